/*
 * Hosts the game's full-screen portrait view and connects it to Google Play services: Games
 * sign-in, leaderboards and snapshot cloud saves, AdMob interstitial and rewarded ads, Play
 * Billing for one-time and subscription products, and Firebase Analytics and messaging. onCreate
 * starts each service before startApp attaches the MainView, and it publishes this instance as
 * GameInfo.mainActivity so code outside the activity can call back into it. Billing and reward
 * outcomes go back to the game through the Viewable registered with setViewable. Granted items and
 * subscription dates are written into GameInfo fields and persisted through GameInfo.saveData.
 * Most results arrive later in Task, billing or ad callbacks rather than as return values.
 */
package com.sellefen.godhandmatgo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.sellefen.network.HttpNetwork;
import com.sellefen.network.OnHttpConnectionFinishedListener;
import com.sellefen.utility.Utils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    /**
     * Created in startApp and null until then; onPause, onResume and onBackPressed dereference it,
     * so startApp must have run first.
     */
    private MainView gameView;
    private FrameLayout mainLayout;

    // Firebase 애널리틱스
    private FirebaseAnalytics mFirebaseAnalytics;

    // Google Play Games Service
    private static final int RC_SIGN_IN = 9001;
    /**
     * Request code for the leaderboard screen; onActivityResult has no branch for it, so that
     * screen's result is ignored.
     */
    private static final int RC_UNUSED = 5001;
    /**
     * Request code for the saved-game picker, whose result carries the chosen SnapshotMetadata on
     * to loadSnapshotData.
     */
    private static final int RC_SAVED_GAMES = 9002;

    /**
     * Built once in initGoogleApiClient and reused by the silent, interactive and sign-out flows.
     */
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Set by onConnected and nulled by onDisconnected; isSignedIn counts its presence as part of
     * being signed in.
     */
    private LeaderboardsClient mLeaderboardsClient;
    private PlayersClient mPlayersClient;
    /**
     * Created lazily by showProgressDialog and reused for every later message.
     */
    private ProgressDialog mProgressDialog = null;

    /**
     * Title shown by the saved-game picker, together with the add and delete switches below.
     */
    private final String title_load_game = "저장된 게임";

    private final boolean allowAddButton = false;
    private final boolean allowDelete = true;
    /**
     * Fixed snapshot name that savedGamesUpdate opens, creating it when absent, so every save
     * overwrites the same slot.
     */
    private String mCurrentSaveName = "matgoData";
    /**
     * Non-null only between onConnected and onDisconnected; showSavedGamesUI and the save and load
     * paths need a prior successful sign-in.
     */
    private SnapshotsClient snapshotsClient = null;
    /**
     * Caps the recursion in processSnapshotOpenResult: starting at retryCount 0, up to eleven
     * resolveConflict calls are chained before the task fails.
     */
    private static final int MAX_SNAPSHOT_RESOLVE_RETRIES = 10;

    // 전면 광고 변수
    private InterstitialAd interstitialAd;
    /**
     * Pool of ten interstitial ad unit IDs; interstitialIdIndex picks the one each new
     * InterstitialAd uses.
     */
    private final String[] INTERSTITIAL_ID = new String[]{
            "ca-app-pub-0000000000000000/0000000001", "ca-app-pub-0000000000000000/0000000002",
            "ca-app-pub-0000000000000000/0000000003", "ca-app-pub-0000000000000000/0000000004",
            "ca-app-pub-0000000000000000/0000000005", "ca-app-pub-0000000000000000/0000000006",
            "ca-app-pub-0000000000000000/0000000007", "ca-app-pub-0000000000000000/0000000008",
            "ca-app-pub-0000000000000000/0000000009", "ca-app-pub-0000000000000000/0000000010"
    };
    /**
     * Drawn through Utils.getRandomInt with the pool size when the activity is constructed, and
     * drawn again each time an interstitial is closed.
     */
    private int interstitialIdIndex = Utils.getRandomInt(INTERSTITIAL_ID.length);

    // 보상형 광고 변수
    private RewardedAd gameRewardedAd;
    /**
     * Pool of five rewarded ad unit IDs, indexed by rewardedIdIndex.
     */
    private final String[] REWARDED_ID = new String[]{
            "ca-app-pub-0000000000000000/0000000011", "ca-app-pub-0000000000000000/0000000012",
            "ca-app-pub-0000000000000000/0000000013", "ca-app-pub-0000000000000000/0000000014",
            "ca-app-pub-0000000000000000/0000000015"
    };
    /**
     * Drawn when the activity is constructed and again each time a rewarded ad closes, before the
     * replacement ad is created.
     */
    private int rewardedIdIndex = Utils.getRandomInt(REWARDED_ID.length);

    /**
     * Receives chargeResult calls: 1 for a confirmed purchase, 2 with a message for a failure, and
     * StateView.VIDEO_AD_REWARDED for an earned reward; some billing paths skip it when it is
     * null.
     */
    private Viewable viewerState; // 콜백 함수 구독자 설정

    // Google 인앱 결제
    private BillingClient billingClient = null;
    /**
     * Type of the most recently launched purchase flow; purchasesUpdatedListener uses it to route
     * every purchase in an update to the subscription or one-time handler. It starts as INAPP
     * before any purchase call.
     */
    private String PRODUCT_TYPE = BillingClient.SkuType.INAPP;

    // 상품 리스트 INAPP/SUBS
    private List<SkuDetails> mSkuDetailsListINAPP_item;
    /**
     * Filled by getSkuDetailListSUBS; null until that query succeeds, and purchaseSUBS returns
     * early while it is null.
     */
    private List<SkuDetails> mSkuDetailsListSUBS_item;

    /**
     * The order matters: setContentView must come before startApp looks up R.id.mainView, and the
     * sign-in client must exist before onResume calls signInSilently.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Utils.DebugLog("############# onCreate #############");

        // 세로보기 고정
        try {
            // Requested before super.onCreate; an IllegalStateException here is swallowed so that
            // startup continues.
            super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException e) {
        }

        // 부모 클래스의 초기화 메서드 호출
        super.onCreate(savedInstanceState);

        // res/layout/activity_main.xml에서 설정했던 레이아웃 설정
        setContentView(R.layout.activity_main);
        // 해당 activity가 켜진 상태에서는 슬립모드로 진입하지 않는다.(슬립 방지)
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Applied once now and again on every focus regain in onWindowFocusChanged.
        hideSystemUI();
        // Publishes this instance through GameInfo so code outside the activity can reach its
        // billing, ad, sign-in and save methods.
        GameInfo.mainActivity = this;

        // 폰트 설정
        GameInfo.TEXT_FONT = Typeface.createFromAsset(getAssets(), "fonts/Maplestory-Bold.ttf");

        // onCreate에서 구글 API 초기화
        initGoogleApiClient();
        // onCreate에서 파이어베이스 초기화
        initFirebaseAnalytics();
        // onCreate에서 Google Admob 초기화
        adsInitialize();
        // onCreate에서 Google Play 결제
        billingClientStartConnection();
        // 메인 입장
        startApp();
    }

    @Override
    protected void onDestroy() {
        // Sounds are released before the process is ended below.
        GameInfo.soundManager.releaseSound();

        System.gc();
        // Ends the whole process rather than just the activity, so the next launch starts again
        // from onCreate.
        System.exit(0);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pauses the background music when it is playing and stops sound otherwise, then pauses
        // the game thread until onResume resumes it.
        super.onPause();
        Utils.DebugLog("============ onPause ===========");

        if (GameInfo.soundManager.isPlaying())
            GameInfo.soundManager.pauseBGM();
        else
            GameInfo.soundManager.stopSound();

        gameView.setThreadPause();
    }

    @Override
    protected void onResume() {
        // Runs on every return to the foreground: the game thread resumes, silent sign-in is
        // retried, and the background music restarts.
        super.onResume();
        Utils.DebugLog("============ onResume ===========");
        gameView.setThreadResume();

        // A success rebuilds the Games clients and refreshes player info; a failure clears them,
        // which turns isSignedIn false.
        signInSilently();
        GameInfo.soundManager.startBGM();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Utils.DebugLog("============ onStart ===========");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Utils.DebugLog("============ onStop ===========");
    }

    // 네비게이션 백 버튼 클릭 했을 때
    @Override
    public void onBackPressed() {
        // Skips the default handling, which would finish the activity; the game view handles Back
        // instead.
        gameView.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the interactive sign-in result and the saved-game picker result are acted on;
        // RC_UNUSED and any other codes fall through.
        super.onActivityResult(requestCode, resultCode, data);
        Utils.DebugLog("=== onActivityResult(" + requestCode + "," + resultCode + "," + data + ") ===");

        if (requestCode == RC_SIGN_IN) {
            // getResult(ApiException.class) throws ApiException when sign-in failed or was
            // cancelled, and that path clears the clients through onDisconnected.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                onConnected(account);
            } catch (ApiException apiException) {
                Utils.DebugLog("============ Google sign in failed : " + apiException);
                onDisconnected();
            }
        } else if (requestCode == RC_SAVED_GAMES && data != null
                && data.hasExtra(SnapshotsClient.EXTRA_SNAPSHOT_METADATA)) {
            // Shown here and dismissed in loadSnapshotData's completion listener, whether loading
            // succeeds or fails.
            showProgressDialog("데이터 복구중...");

            // The picker result only reaches this branch when it carries snapshot metadata; that
            // save is then reopened and read by loadSnapshotData.
            SnapshotMetadata snapshotMetadata = data.getParcelableExtra(SnapshotsClient.EXTRA_SNAPSHOT_METADATA);
            loadSnapshotData(snapshotMetadata);
            Utils.DebugLog("============ EXTRA_SNAPSHOT_METADATA");
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Utils.DebugLog("============ onWindowFocusChanged ===========");

        // Reapplied whenever focus returns, so the bars hide again after another window, such as a
        // dialog, has held focus.
        if (hasFocus)
            hideSystemUI();
    }

    /**
     * IMMERSIVE_STICKY lets a swipe reveal the bars for a moment without clearing the flags, and
     * the LAYOUT_* flags lay out content as if the bars were absent, so the view does not shift
     * when they appear.
     */
    private void hideSystemUI() {
        // DecorView를 불러온 후에
        View decorView = getWindow().getDecorView();

        // 상태바와 내비게이션 바를 숨기는 몰입 모드
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
    }


    /**
     * Must run after setContentView, because R.id.mainView is looked up in the inflated layout;
     * the new MainView is added to that FrameLayout as a child.
     */
    private void startApp() {
        // MainView 객체 생성
        gameView = new MainView(this);

        mainLayout = findViewById(R.id.mainView);
        mainLayout.addView(gameView);
    }

    /**
     * mFirebaseAnalytics must be set before any onSend*Event call, since each of them uses it
     * directly. The token fetch completes asynchronously, and when the token differs from
     * GameInfo.fcm_TOKEN only the stored preference is updated; the in-memory field keeps its
     * value.
     */
    private void initFirebaseAnalytics() {
        // firebase 분석
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // 내 FCM 토큰 값 확인
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            Utils.DebugLog("Fetching FCM registration token failed : " + task.getException());
                            return;
                        } else {
                            // Get new FCM registration token
                            String token = task.getResult();

                            Utils.DebugLog("FCM token : " + token);
                            if (!GameInfo.fcm_TOKEN.equals(token))
                                Utils.savePreferences(GameInfo.save_name, "fcm_TOKEN", token);
                        }
                    }
                });
    }

    // [ 사용자정의 이벤트 보내기 ]
    public void onSendCustomEvent(String key, String value) {
        // All three custom helpers log under the same event name, MyCustomEvent, so their entries
        // differ only in the single bundle key: chosen by the caller here, then PRESENCE or
        // AD_VIEW below.
        Bundle bundle = new Bundle();
        bundle.putString(key, value);

        mFirebaseAnalytics.logEvent("MyCustomEvent", bundle);
    }

    // [ PRESENCE ] firebase에 전송
    public void onSendPresenceEvent(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("PRESENCE", value);

        mFirebaseAnalytics.logEvent("MyCustomEvent", bundle);
    }

    // [ AD_VIEW ] firebase에 전송
    public void onSendAdViewEvent(String adName) {
        Bundle bundle = new Bundle();
        bundle.putString("AD_VIEW", adName);

        mFirebaseAnalytics.logEvent("MyCustomEvent", bundle);
    }

    // [ SELECT_ITEM ] firebase에 전송
    public void onSendSelectItemEvent(String value) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, value);

        // Unlike the helpers above, this uses the predefined SELECT_ITEM event with the standard
        // ITEM_NAME parameter.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle);
    }

    /**
     * Must run before the first onResume, whose signInSilently call uses the client built here.
     */
    private void initGoogleApiClient() {
        // 구글 API 셋팅
        mGoogleSignInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                        // Add the APPFOLDER scope for Snapshot support.
                        .requestScopes(Drive.SCOPE_APPFOLDER)
                        .build());
    }

    private void signInSilently() {
        // The activity-scoped listener runs on the main thread and is dropped if the activity
        // stops before the task completes; each branch either rebuilds or clears the three Games
        // clients.
        mGoogleSignInClient.silentSignIn().addOnCompleteListener(this,
                new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(Task<GoogleSignInAccount> task) {
                        if (task.isSuccessful()) {
                            onConnected(task.getResult());
                        } else {
                            // Player will need to sign-in explicitly via UI.
                            onDisconnected();
                        }
                    }
                });
    }

    /**
     * Each Games client is bound to the given account; the player info refresh needs
     * mPlayersClient, so it is called only after all three clients are assigned.
     */
    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        Utils.DebugLog("====== onConnected:" + googleSignInAccount);

        mPlayersClient = Games.getPlayersClient(this, googleSignInAccount);
        mLeaderboardsClient = Games.getLeaderboardsClient(this, googleSignInAccount);
        snapshotsClient = Games.getSnapshotsClient(this, googleSignInAccount);

        googlePlayServicePlayerInfo();
    }

    /**
     * Nulling these makes isSignedIn false and turns leaderboard submission into a no-op; the
     * snapshot methods need a new onConnected before they can be used.
     */
    private void onDisconnected() {
        Utils.DebugLog("====== onDisconnected:");

        mPlayersClient = null;
        mLeaderboardsClient = null;
        snapshotsClient = null;
    }

    public boolean isSignedIn() {
        // Needs both a cached account and the leaderboards client; after googleSignOut the client
        // is null, so this returns false even if an account is still cached.
        return GoogleSignIn.getLastSignedInAccount(this) != null && mLeaderboardsClient != null;
    }

    public void googleSignIn() {
        // The outcome comes back through onActivityResult under RC_SIGN_IN.
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    public void googleSignOut() {
        // onDisconnected runs when the sign-out task completes, whether it succeeded or failed.
        mGoogleSignInClient.signOut().addOnCompleteListener(this,
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        onDisconnected();
                    }
                });
    }

    /**
     * Needs mPlayersClient, so it runs after onConnected. The player ID and display name are
     * written to preferences and GameInfo only when they differ from the cached values, so
     * repeated sign-ins do not rewrite preferences.
     */
    public void googlePlayServicePlayerInfo() {
        mPlayersClient.getCurrentPlayer()
                .addOnSuccessListener(new OnSuccessListener<Player>() {
                    @Override
                    public void onSuccess(Player player) {
                        if (!player.getPlayerId().equals(GameInfo.player_ID)) {
                            Utils.savePreferences(GameInfo.save_name, "player_ID", player.getPlayerId());
                            GameInfo.player_ID = player.getPlayerId();

                            Utils.DebugLog("playerID 갱신");
                        }

                        if (!player.getDisplayName().equals(GameInfo.player_NAME)) {
                            Utils.savePreferences(GameInfo.save_name, "player_NAME", player.getDisplayName());
                            GameInfo.player_NAME = player.getDisplayName();

                            Utils.DebugLog("playerName 갱신");
                        }

                        Utils.DebugLog("playerID : " + GameInfo.player_ID);
                        Utils.DebugLog("playerName : " + GameInfo.player_NAME);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Utils.DebugLog("ERROR_FETCH_PLAYER_PROFILE : " + e);
                    }
                });
    }

    public void submitLeaderboards(int leaderboardId, long score) {
        if (isSignedIn() == true) {
            // leaderboardId is a string resource ID, resolved to the leaderboard key with
            // getString; while signed out the score is dropped without notice.
            mLeaderboardsClient.submitScore(getString(leaderboardId), score);
            Utils.DebugLog("============ 리더보드 등록");
        }
    }

    public void onShowLeaderboardsRequested() {
        if (isSignedIn() == true) {
            // The leaderboard screen is started only when the intent is fetched; a failure is only
            // logged.
            mLeaderboardsClient.getAllLeaderboardsIntent()
                    .addOnSuccessListener(new OnSuccessListener<Intent>() {
                        @Override
                        public void onSuccess(Intent intent) {
                            startActivityForResult(intent, RC_UNUSED);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Utils.DebugLog("============ Google sign in failed : " + e);
                        }
                    });
        } else {
            // When signed out, interactive sign-in starts instead, and the player has to ask for
            // the leaderboards again after signing in.
            googleSignIn();
            return;
        }
    }

    // 저장된 게임 UI 표시
    public void showSavedGamesUI() {
        // Lists at most one save (maxSnapshots 1), with adding disabled and deleting allowed by
        // the fields above; the player's choice arrives in onActivityResult under RC_SAVED_GAMES.
        Task<Intent> intentTask = snapshotsClient.getSelectSnapshotIntent(title_load_game, allowAddButton, allowDelete, 1);

        intentTask.addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
                startActivityForResult(intent, RC_SAVED_GAMES);
            }
        });
    }

    /**
     * Saves data to the fixed-name snapshot in three chained asynchronous steps: open it, creating
     * it if needed; resolve any conflict; then write and commit. The progress dialog is dismissed
     * once the open or the conflict step finishes. Each failure posts the same failure toast, and
     * only a successful commit posts the saved toast.
     */
    public void savedGamesUpdate(final byte[] data) {
        // 스냅샷 열기
        Task<SnapshotsClient.DataOrConflict<Snapshot>> open = snapshotsClient.open(mCurrentSaveName, true);
        // 열린 스냅샷의 충돌 처리 후 데이터 쓰기
        open.addOnCompleteListener(new OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
            @Override
            public void onComplete(@NonNull Task<SnapshotsClient.DataOrConflict<Snapshot>> task) {
                if (!task.isSuccessful()) {
                    dismissProgressDialog();
                    Utils.DebugLog("Error open snapshot : " + task.getException());
                    GameInfo.eventHandler.setMessage(GameInfo.TOAST, "게임 데이터 저장에 실패하였습니다. 잠시 후 다시 시도해 주세요.");
                    return;
                }
                // retryCount starts at 0, so conflicts are resolved up to the
                // MAX_SNAPSHOT_RESOLVE_RETRIES limit before this step fails.
                processSnapshotOpenResult(task.getResult(), 0)
                        .addOnCompleteListener(new OnCompleteListener<Snapshot>() {
                            @Override
                            public void onComplete(@NonNull Task<Snapshot> task) {
                                dismissProgressDialog();

                                if (task.isSuccessful()) {
                                    Utils.DebugLog("Success processSnapshotOpenResult : " + task);
                                    Snapshot snapShot = task.getResult();
                                    // A null snapshot or null data skips the write; an opened
                                    // snapshot is then discarded so it is not left open.
                                    if (snapShot != null && data != null) {
                                        writeSnapshot(snapShot, data)
                                                .addOnCompleteListener(new OnCompleteListener<SnapshotMetadata>() {
                                                    @Override
                                                    public void onComplete(@NonNull Task<SnapshotMetadata> task) {
                                                        if (task.isSuccessful()) {
                                                            GameInfo.eventHandler.setMessage(GameInfo.TOAST, "게임 데이터가 저장 되었습니다.");
                                                            Utils.DebugLog("Success executeSaving");
                                                        } else {
                                                            GameInfo.eventHandler.setMessage(GameInfo.TOAST, "게임 데이터 저장에 실패하였습니다. 잠시 후 다시 시도해 주세요.");
                                                            Utils.DebugLog("Error executeSaving : " + task.getException());
                                                        }
                                                    }
                                                });
                                    } else {
                                        if (snapShot != null) snapshotsClient.discardAndClose(snapShot);
                                        Utils.DebugLog("Error snapshot or data is null");
                                        GameInfo.eventHandler.setMessage(GameInfo.TOAST, "게임 데이터 저장에 실패하였습니다. 잠시 후 다시 시도해 주세요.");
                                    }
                                } else {
                                    Utils.DebugLog("Error processSnapshotOpenResult : " + task.getException());
                                    GameInfo.eventHandler.setMessage(GameInfo.TOAST, "게임 데이터 저장에 실패하였습니다. 잠시 후 다시 시도해 주세요.");
                                }
                            }
                        });
            }
        });
    }

    /**
     * Replaces the snapshot contents with data and commits with an empty metadata change, so the
     * description and cover image stay as they were. The snapshot cannot be used again after
     * commitAndClose.
     */
    private Task<SnapshotMetadata> writeSnapshot(Snapshot snapshot, byte[] data) {
        // 여기서 실제 데이터를 쓰는 기능을 수행한다 = 텍스트파일 저장과 같은.
        snapshot.getSnapshotContents().writeBytes(data);

        SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder()
                .build();

        // commitAndClose와 같은 행위를 통해서만 데이터가 실제 쓰여졌다고 판단한다.
        return snapshotsClient.commitAndClose(snapshot, metadataChange);
    }

    /**
     * Applies the downloaded bytes in a fixed order: hand them to saveData, parse every section
     * with ALL_DATA, then have each player object reread its fields, which would otherwise keep
     * the values from before the restore. The dialog shown by onActivityResult is dismissed first
     * on either outcome.
     */
    private void loadSnapshotData(SnapshotMetadata snapshotMetadata) {
        loadSnapshot(snapshotMetadata).addOnCompleteListener(new OnCompleteListener<byte[]>() {
            @Override
            public void onComplete(@NonNull Task<byte[]> task) {
                dismissProgressDialog();

                if (task.isSuccessful()) {
                    byte[] data = task.getResult();

                    // 다운로드 데이터 설정
                    GameInfo.saveData.setDownloadData(data);

                    // 데이터 읽어오기
                    GameInfo.saveData.dataLoad(SaveData.ALL_DATA);

                    // player 데이터 업데이트
                    for (byte i = 0; i < GameInfo.mainViewer.player.length; i++) {
                        // Each player row has two entries, index 0 and 1, and each rereads its
                        // data using its own row and column.
                        GameInfo.mainViewer.player[i][0].readPlayerData(i, 0);
                        GameInfo.mainViewer.player[i][1].readPlayerData(i, 1);
                    }

                    GameInfo.eventHandler.setMessage(GameInfo.TOAST, "게임 데이터가 복구 되었습니다.");

                    Utils.DebugLog("Success loadSnapshotData");
                } else {
                    Utils.DebugLog("Error loadSnapshotData : " + task.getException());
                }
            }
        });
    }

    private Task<byte[]> loadSnapshot(SnapshotMetadata snapshotMetadata) {
        // Chains open, conflict resolution and a full read into one Task of bytes. A failed open
        // makes task.getResult throw in the next step, and that fails the rest of the chain.
        Task<SnapshotsClient.DataOrConflict<Snapshot>> open = snapshotsClient.open(snapshotMetadata);

        return open.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Utils.DebugLog("Error while opening Snapshot. - " + e);
                    }
                })
                .continueWithTask(new Continuation<SnapshotsClient.DataOrConflict<Snapshot>, Task<Snapshot>>() {
                    @Override
                    public Task<Snapshot> then(@NonNull Task<SnapshotsClient.DataOrConflict<Snapshot>> task) throws Exception {
                        // A conflict on the opened save is resolved, with the same retry limit as
                        // saving, before the contents are read.
                        return processSnapshotOpenResult(task.getResult(), 0);
                    }
                })
                .continueWith(new Continuation<Snapshot, byte[]>() {
                    @Override
                    public byte[] then(@NonNull Task<Snapshot> task) throws Exception {
                        Snapshot snapShot = task.getResult();

                        // Any IOException is logged and rethrown so the returned task fails; in
                        // both cases the finally block discards and closes the snapshot, because a
                        // load never writes anything back.
                        try {
                            // Extract the raw data from the snapshot.
                            return snapShot.getSnapshotContents().readFully();
                        } catch (IOException e) {
                            Utils.DebugLog("Error while reading Snapshot. - " + e);
                            throw e;
                        } finally {
                            snapshotsClient.discardAndClose(snapShot);
                        }
                    }
                });
    }

    /**
     * Yields a task for a usable snapshot. With no conflict, the data is wrapped in an already
     * completed task. With a conflict, the version with the later last-modified time is kept, the
     * conflict is resolved with it, and the new open result is fed back into this method, because
     * resolving can surface another conflict.
     */
    Task<Snapshot> processSnapshotOpenResult(SnapshotsClient.DataOrConflict<Snapshot> result, final int retryCount) {
        Utils.DebugLog("result.isConflict() - " + result.isConflict());
        if (!result.isConflict()) {
            // There was no conflict, so return the result of the source.
            TaskCompletionSource<Snapshot> source = new TaskCompletionSource<>();
            source.setResult(result.getData());
            return source.getTask();
        }

        // There was a conflict.  Try resolving it.
        SnapshotsClient.SnapshotConflict conflict = result.getConflict();

        Snapshot snapshot = conflict.getSnapshot();
        Snapshot conflictSnapshot = conflict.getConflictingSnapshot();

        // Resolve between conflicts by selecting the newest of the conflicting snapshots.
        Snapshot resolvedSnapshot = snapshot.getMetadata().getLastModifiedTimestamp() < conflictSnapshot.getMetadata().getLastModifiedTimestamp()
                ? conflictSnapshot : snapshot;

        return snapshotsClient.resolveConflict(conflict.getConflictId(), resolvedSnapshot)
                .continueWithTask(new Continuation<SnapshotsClient.DataOrConflict<Snapshot>, Task<Snapshot>>() {
                    @Override
                    public Task<Snapshot> then(@NonNull Task<SnapshotsClient.DataOrConflict<Snapshot>> task) throws Exception {
                        // The level reached with retryCount 10 still calls resolveConflict, then
                        // fails here instead of recursing. If resolveConflict itself failed,
                        // task.getResult throws and fails the chain.
                        if (retryCount < MAX_SNAPSHOT_RESOLVE_RETRIES) {
                            // Recursively attempt again
                            return processSnapshotOpenResult(task.getResult(), retryCount + 1);
                        } else {
                            // Give up.
                            throw new Exception("Could not resolve snapshot conflicts");
                        }
                    }
                });
    }

    private void adsInitialize() {
        // Both ad objects are created only in this completion callback, so interstitialAd and
        // gameRewardedAd stay null until initialization finishes.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Utils.DebugLog("============ admob 초기화 성공");

                // Admob 전면 광고
                initInterstitialAd();
                // Admob 비디오 보상 광고
                initRewardedVideoAd();
            }
        });
    }

    /**
     * Builds a new InterstitialAd with the currently selected unit ID and starts loading it.
     * Because onAdClosed draws a new index and calls this again, each shown ad is followed by a
     * freshly loaded one. A failed load is only logged, and showInterstitial asks for another load
     * when nothing is ready.
     */
    private void initInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(INTERSTITIAL_ID[interstitialIdIndex]);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // 광고가 어떤 광고 플랫폼에서 표시되는지 "애드어댑터"로 알 수 있다.
                Utils.DebugLog("AD adapter class name : " + interstitialAd.getResponseInfo().getMediationAdapterClassName());
                Utils.DebugLog("INTERSTITIAL_ID [" + interstitialIdIndex + "] : " + INTERSTITIAL_ID[interstitialIdIndex]);
            }

            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                interstitialIdIndex = Utils.getRandomInt(INTERSTITIAL_ID.length);
                initInterstitialAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // getErrorReason turns the numeric code into a short label, or an empty string for
                // codes it does not list.
                String error = String.format("InterstitialAd onAdFailedToLoad (%s)", getErrorReason(errorCode));
                Utils.DebugLog("message : " + error);
            }
        });
        loadInterstitial();
    }

    /**
     * Reloads into the current interstitialAd, keeping its unit ID.
     */
    public void loadInterstitial() {
        // Load an interstitial.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    public void showInterstitial() {
        // Show the ad if it's ready. Otherwise, load it again.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            // This reload only prepares an ad for a later call; nothing is shown on this one.
            loadInterstitial();
        }
    }

    private void initRewardedVideoAd() {
        gameRewardedAd = createAndLoadRewardedAd();
    }

    /**
     * Returns at once with an ad that is still loading; showRewardedVideo checks isLoaded before
     * showing it. The unit ID is read from rewardedIdIndex when this is called.
     */
    private RewardedAd createAndLoadRewardedAd() {
        final RewardedAd rewardedAd = new RewardedAd(this, REWARDED_ID[rewardedIdIndex]);
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                Utils.DebugLog("createAndLoadRewardedAd 로딩 완료");
                Utils.DebugLog("REWARDED_ID [" + rewardedIdIndex + "] : " + REWARDED_ID[rewardedIdIndex]);
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError adError) {
                // Ad failed to load.
                Utils.DebugLog("onRewardedAdFailedToLoad : "+adError.getMessage());
            }
        };

        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);

        return rewardedAd;
    }

    // 결과를 전달받을 콜백 구독자 설정
    public void setViewable(Viewable viewerState) {
        // Replaces any earlier subscriber; only the latest one receives chargeResult calls from
        // billing and rewarded ads.
        this.viewerState = viewerState;
    }

    /**
     * viewerState must be set before an ad is shown, because the reward callback calls it
     * directly. When no ad is ready, the player gets a toast and a new ad replaces gameRewardedAd,
     * even if the previous one was still loading.
     */
    public void showRewardedVideo() {
        if (gameRewardedAd.isLoaded()) {
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    Utils.DebugLog("onRewardedAdOpened");
                    // Ad opened.
                }

                @Override
                public void onRewardedAdClosed() {
                    // Ad closed.
                    // Load the next rewarded ad.
                    rewardedIdIndex = Utils.getRandomInt(REWARDED_ID.length);
                    gameRewardedAd = createAndLoadRewardedAd();
                }

                @Override
                public void onUserEarnedReward(RewardItem reward) {
                    // User earned reward.
                    viewerState.chargeResult(StateView.VIDEO_AD_REWARDED, "");
                }

                @Override
                public void onRewardedAdFailedToShow(AdError adError) {
                    Utils.DebugLog("onRewardedAdFailedToShow : "+adError.getMessage());
                    // Ad failed to display
                }
            };
            gameRewardedAd.show(MainActivity.this, adCallback);
        } else {
            GameInfo.eventHandler.setMessage(GameInfo.TOAST, "비디오광고가 로딩중 입니다. 잠시만 기다려주세요!");
            // 광고 강제 로드 실행
            initRewardedVideoAd();
        }
    }

    // in-app의 상품 정보 목록 가져오기
    public List<SkuDetails> getINAPP_item() {
        // Returns the stored list itself, or null until getSkuDetailListINAPP succeeds.
        return mSkuDetailsListINAPP_item;
    }

    // sub의 상품 정보 목록 가져오기
    public List<SkuDetails> getSUBS_item() {
        // Returns the stored list itself, or null until getSkuDetailListSUBS succeeds.
        return mSkuDetailsListSUBS_item;
    }

    /**
     * Connects to Play Billing. Once connected, it refreshes both product lists, replays purchased
     * one-time items that were not consumed, and reconciles the subscription state kept in
     * GameInfo with what Play reports. A disconnect is only logged.
     */
    private void billingClientStartConnection() {
        // Establish connection to billing client
        // 1. instance a client
        if (billingClient == null) {
            // enablePendingPurchases lets a purchase arrive in the PENDING state, which the
            // handlers below report as a failure.
            billingClient = BillingClient.newBuilder(this)
                    .setListener(purchasesUpdatedListener)
                    .enablePendingPurchases() // Not used for subscriptions.
                    .build();
        }

        // 2. Implement a listener that will be notified of purchases updates
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    Utils.DebugLog("구글 결제 서버에 접속을 성공하였습니다.");

                    // 상품 리스트 불러오기 (상품 정보 목록(SkuDetails))
                    getSkuDetailListINAPP();
                    getSkuDetailListSUBS();

                    // 6. 만약의 상품 창이 죽었을 경우, 결제완료된 항목에 대해서 다시 소비 처리를 할 수 있도록 한다.
                    Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
                    List<Purchase> allItems = purchasesResult.getPurchasesList();
                    for (int i = 0; i < allItems.size(); i++) {
                        if (allItems.get(i).getPurchaseState() == Purchase.PurchaseState.PURCHASED)
                            handlePurchaseINAPP(allItems.get(i));
                    }

                    // 정기결제 확인
                    Purchase.PurchasesResult subsPurchAlls_query_result = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
                    // Only the first subscription returned is examined; it counts when its package
                    // name is this app's and its product ID is BILLING_SUBS_ID[0].
                    List<Purchase> subsPurchAlls_queryList = subsPurchAlls_query_result.getPurchasesList();
                    Utils.DebugLog("구독상품 갯수 : " + subsPurchAlls_queryList.size());
                    if (subsPurchAlls_queryList.size() > 0) {
                        Purchase subsPurch = subsPurchAlls_queryList.get(0);
                        Utils.DebugLog("구독상품 : " + subsPurch.getOriginalJson());
                        BillingStateVO billingStateVO = new Gson().fromJson(subsPurch.getOriginalJson(), BillingStateVO.class);

                        boolean isCheckSUBS = false;
                        if (getPackageName().equals(billingStateVO.getPackageName()) == true && GameInfo.BILLING_SUBS_ID[0].equals(billingStateVO.getProductId()) == true)
                            isCheckSUBS = true;

                        Utils.DebugLog("GameInfo.flatRateBuyDay.getValue() : "+GameInfo.flatRateBuyDay.getValue());
                        Utils.DebugLog("Buy date : "+Utils.convertString2DateFormat(""+GameInfo.flatRateBuyDay.getValue(), "s", "yyyy-MM-dd HH:mm"));
                        Utils.DebugLog("GameInfo.flatRateExpiryDay.getValue() : "+GameInfo.flatRateExpiryDay.getValue());
                        Utils.DebugLog("expiry date : "+Utils.convertString2DateFormat(""+GameInfo.flatRateExpiryDay.getValue(), "s", "yyyy-MM-dd HH:mm"));
                        Utils.DebugLog("Utils.getNowTimeSec() : "+Utils.getNowTimeSec());
                        Utils.DebugLog("now date : "+Utils.convertString2DateFormat(""+Utils.getNowTimeSec(), "s", "yyyy-MM-dd HH:mm"));

                        // 서버 -> 구글만료시간체크 -> 게임데이터->이용권시간체크후 갱신하자.
                        if (isCheckSUBS == true && ( Utils.getNowTimeSec() > GameInfo.flatRateExpiryDay.getValue() || GameInfo.flatRate.getValue() == 0 )) {
                            new HttpNetwork().sendData(GameInfo.SUB_PURCHASE_REQUEST_URL
                                            , subPurchaseCheck(GameInfo.player_ID, billingStateVO.getOrderId(), billingStateVO.getPackageName(), billingStateVO.getProductId(), billingStateVO.getPurchaseToken()),
                                    new OnHttpConnectionFinishedListener() {
                                        @Override
                                        public void onSuccess(String result) {
                                            Utils.DebugLog("월정액 갱신 성공 : " + result);
                                            try {
                                                JSONObject jsonObject = new JSONObject(result);
                                                String result_code = jsonObject.getString("result_code");
                                                String result_msg = jsonObject.getString("result_msg");

                                                // 검증 결과가 정상이면 월정액 기간을 갱신한다.
                                                if (result_code.equals("200")) {
                                                    // The fixed localtime offset is added to both server
                                                    // values before they are stored. flatRate is then
                                                    // set to 1, the monthly package items are granted,
                                                    // and everything is saved locally and to the server.
                                                    int localtime = 32400;

                                                    GameInfo.flatRateBuyDay.setValue(localtime + jsonObject.getInt("startTimeMillis"));
                                                    GameInfo.flatRateExpiryDay.setValue(localtime + jsonObject.getInt("expiryTimeMillis"));
                                                    GameInfo.flatRate.setValue(1L);

                                                    // 이용권 구매 상품 지급
                                                    for (int i = 0; i < GameInfo.PACKAGE_ITEM_COUNT[0].length; i++)
                                                        GameInfo.mainViewer.addItemCount(i + 1, GameInfo.PACKAGE_ITEM_COUNT[0][i]);
                                                    GameInfo.saveData.dataSave(1); // 데이터 로컬 저장
                                                    GameInfo.saveData.dataSave(2); // 데이터 서버 저장
                                                }
                                            } catch (JSONException e) {
                                                Utils.DebugLog("json 오류 : " + e);
                                            }
                                        }

                                        @Override
                                        public void onFail(String result) {
                                            Utils.DebugLog("월정액 갱신 오류 : " + result);
                                        }
                                    });
                        }
                    } else {
                        // flatRateBuy 데이터 초기화
                        Utils.DebugLog("월정액 초기화");
                        // With no subscription on the account, an active flat rate is cleared, and
                        // the zeroed dates are saved locally only.
                        if (GameInfo.flatRate.getValue() == 1L) {
                            GameInfo.flatRate.setValue(0L);
                            GameInfo.flatRateBuyDay.setValue(0L);
                            GameInfo.flatRateExpiryDay.setValue(0L);
                            GameInfo.saveData.dataSave(1); // 데이터 로컬 저장
                        }
                    }
                } else {
                    Utils.DebugLog("구글 결제 서버에 접속에 실패 하였습니다.\n오류코드 : "+billingResult.getResponseCode());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Utils.DebugLog("구글 결제 서버와 접속이 끊어졌습니다.");
            }
        });
    }

    // 정기결제 상품 리스트 불러와서 저장하기
    private void getSkuDetailListSUBS() {
        // The query runs asynchronously, so the list can still be null right after connecting; an
        // error or a null response leaves the previous list in place.
        List<String> skuList = new ArrayList<>();

        for (int i=0;i<GameInfo.BILLING_SUBS_ID.length;i++)
            skuList.add(GameInfo.BILLING_SUBS_ID[i]);

        // 상품 리스트 상세정보(SkuDetails)를 조회하기 위해서는 querySkuDetailsAsync()를 호출해야 함
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(@NonNull BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        // 응답을 받은 후 ResponseCode 처리를 해야 함
                        int responseCode = billingResult.getResponseCode();
                        switch (responseCode) {
                            case BillingClient.BillingResponseCode.OK:
                                if (skuDetailsList == null) {
                                    Utils.DebugLog("(정기결제) 상품 정보가 존재하지 않습니다.");
                                    return;
                                } else {
                                    Utils.DebugLog("(정기결제) 응답 받은 데이터 숫자: " + skuDetailsList.size());
                                    mSkuDetailsListSUBS_item = skuDetailsList;
                                }
                                break;
                            default:
                                Utils.DebugLog("(정기결제) 상품 정보를 가지고 오던 중 오류가 발생했습니다.\n오류코드: " + responseCode);
                                return;
                        }
                    }
                });
    }

    // 일회성 상품 리스트 불러와서 저장하기
    private void getSkuDetailListINAPP() {
        // Same flow as getSkuDetailListSUBS, but for one-time products, storing into
        // mSkuDetailsListINAPP_item.
        List<String> skuList = new ArrayList<>();

        for (int i=0;i<GameInfo.BILLING_INAPP_ID.length;i++)
            skuList.add(GameInfo.BILLING_INAPP_ID[i]);

        // 상품 리스트 상세정보(SkuDetails)를 조회하기 위해서는 querySkuDetailsAsync()를 호출해야 함
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(@NonNull BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        // 응답을 받은 후 ResponseCode 처리를 해야 함
                        int responseCode = billingResult.getResponseCode();
                        switch (responseCode) {
                            case BillingClient.BillingResponseCode.OK:
                                if (skuDetailsList == null) {
                                    Utils.DebugLog("(일회성) 상품 정보가 존재하지 않습니다.");
                                    return;
                                } else {
                                    Utils.DebugLog("(일회성) 응답 받은 데이터 숫자: " + skuDetailsList.size());
                                    mSkuDetailsListINAPP_item = skuDetailsList;
                                }
                                break;
                            default:
                                Utils.DebugLog("(일회성) 상품 정보를 가지고 오던 중 오류가 발생했습니다.\n오류코드: " + responseCode);
                                return;
                        }
                    }
                });
    }

    // 3. 아래와 같이 purchasesUpdatedListener를 정의한다.
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        // Receives the results of launchBillingFlow. Each purchase in an OK batch is routed by
        // PRODUCT_TYPE, so it follows the most recent purchaseINAPP or purchaseSUBS call. User
        // cancellation and every other code report chargeResult 2 with a message that includes the
        // response code.
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            // 결제 성공
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                Utils.DebugLog("결제에 성공했으며, 아래에 구매한 상품들이 나열됨");
                for (Purchase purchase : purchases) {
                    Utils.DebugLog("purchases: " + purchases);
                    // 마지막으로 요청한 결제 종류에 따라 처리한다.
                    switch (PRODUCT_TYPE) {
                        // 정기결제 아이템 회수
                        case BillingClient.SkuType.SUBS:
                            handlePurchaseSUBS(purchase);
                            break;
                        // 일회성 아이템 회수
                        case BillingClient.SkuType.INAPP:
                            handlePurchaseINAPP(purchase);
                            break;
                    }
                }
            }
            // 결제 취소
            else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                // Handle an error caused by a user cancelling the purchase flow.
                Utils.DebugLog("사용자에 의해 결제취소");
                viewerState.chargeResult(2,"사용자에 의해 결제취소");
            } else {
                Utils.DebugLog("결제가 취소 되었습니다. 종료코드: " + billingResult.getResponseCode());
                // Handle any other error codes.
                switch (billingResult.getResponseCode()) {
                    case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                        break;
                    case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                        break;
                }
                viewerState.chargeResult(2,"결제가 취소 되었습니다./종료코드: " + billingResult.getResponseCode());
            }
        }
    };

    // 일회성 상품 서버 검증 요청 결과 처리
    private OnHttpConnectionFinishedListener onHttpConnectionFinishedListener = new OnHttpConnectionFinishedListener() {
        // Handles the server's verdict on a one-time purchase. With result_code 200,
        // month_purchase is stored and the product is granted through directPurchase, or, when a
        // viewer is registered and the product equals GameInfo.billingID, only chargeResult(1) is
        // called and nothing is granted here. Example: billingID x and product y grant y directly.
        // Other codes, malformed JSON and transport failures report 2 when a viewer is set.
        @Override
        public void onSuccess(String result) {
            Utils.DebugLog("과금 검증 요청 결과 : " + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                String result_code = jsonObject.getString("result_code");
                String result_msg = jsonObject.getString("result_msg");

                if (result_code.equals("200")) {
                    String product_id = jsonObject.getString("product_id");
                    GameInfo.month_purchase = jsonObject.getInt("month_purchase");

                    // 시작시 복구된 구매(상점이 기다리는 상품이 아님)는 여기서 지급한다.
                    if (viewerState == null || !product_id.equals(GameInfo.billingID)) {
                        directPurchase(product_id);
                    } else {
                        // 상품 결제 성공
                        viewerState.chargeResult(1,"");
                    }
                } else if (viewerState != null) {
                    viewerState.chargeResult(2,"상품 구매에 실패하였습니다./비정상 구매 (오류코드 : " + result_code + ")/" + result_msg);
                }
            } catch (JSONException e) {
                Utils.DebugLog("json 오류 : " + e);
                if (viewerState != null)
                    viewerState.chargeResult(2,"상품 구매에 실패하였습니다./json 오류 : " + e);
            }
        }

        @Override
        public void onFail(String result) {
            Utils.DebugLog("과금 검증 요청 에러 : " + result);
            if (viewerState != null)
                viewerState.chargeResult(2,"상품 구매에 실패하였습니다./과금 검증 요청 에러 : " + result);
        }
    };

    // 정기결제를 위한 콜백 함수 생성
    public void purchaseSUBS(String code) {
        // Launches the purchase sheet only for a SKU found in the fetched subscription list; a
        // missing list or an unknown code returns with no feedback. PRODUCT_TYPE is set before
        // launching so the update listener sends the result to handlePurchaseSUBS. The launch code
        // is only logged; the real outcome arrives in purchasesUpdatedListener.
        Utils.DebugLog("purchaseSUBS 과금 코드 : " + code);

        // 상품 리스트가 제대로 불러오지 못했을 때 구매 요청 메시지 요청 하지 않도록 방어 코드
        if (mSkuDetailsListSUBS_item == null)
            return;

        SkuDetails skuDetail = null;
        for (int i = 0; i < mSkuDetailsListSUBS_item.size(); i++) {
            if (mSkuDetailsListSUBS_item.get(i).getSku().equals(code)) {
                skuDetail = mSkuDetailsListSUBS_item.get(i);
                break;
            }
        }

        // 요청한 상품이 목록에 없으면 결제 요청을 하지 않는다.
        if (skuDetail == null)
            return;

        // 결제 요청 및 성공, 실패 상황에 대한 콜백 처리 리스너 필요
        PRODUCT_TYPE = BillingClient.SkuType.SUBS;
        // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetail)
                .build();
        int responseCode = billingClient.launchBillingFlow(this, flowParams).getResponseCode();

        Utils.DebugLog("purchaseSUBS 결과 코드 : " + responseCode);
    }

    // 일회성을 위한 콜백 함수 생성
    public void purchaseINAPP(String code) {
        // Same steps as purchaseSUBS for one-time products, so results are routed to
        // handlePurchaseINAPP.
        Utils.DebugLog("purchaseINAPP 과금 코드 : " + code);

        // 상품 리스트가 제대로 불러오지 못했을 때 구매 요청 메시지 요청 하지 않도록 방어 코드
        if (mSkuDetailsListINAPP_item == null)
            return;

        SkuDetails skuDetail = null;
        for (int i = 0; i < mSkuDetailsListINAPP_item.size(); i++) {
            if (mSkuDetailsListINAPP_item.get(i).getSku().equals(code)) {
                skuDetail = mSkuDetailsListINAPP_item.get(i);
                break;
            }
        }

        // 요청한 상품이 목록에 없으면 결제 요청을 하지 않는다.
        if (skuDetail == null)
            return;

        // 결제 요청 및 성공, 실패 상황에 대한 콜백 처리 리스너 필요
        PRODUCT_TYPE = BillingClient.SkuType.INAPP;
        // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync()
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetail)
                .build();
        int responseCode = billingClient.launchBillingFlow(this, flowParams).getResponseCode();

        Utils.DebugLog("purchaseINAPP 결과 코드 : " + responseCode);
    }

    // 일회성 결제완료시 콜백 함수로 처리값 전송
    // 4. 주로 인앱결제가 완료되었을때 자동으로 호출되는 메서드.
    //    리스너에서 실제 인앱결제에 대한 처리가 필요한 부분. 소비 처리 후 서버에 구매 검증을 요청한다.
    private void handlePurchaseINAPP(final Purchase purchase) {
        // Copied into a final local so the consume callback can parse it later. The item is
        // granted only after the server answers 200 in onHttpConnectionFinishedListener, not when
        // consumption succeeds.
        final String purchase_json = purchase.getOriginalJson();
        Utils.DebugLog("일회성 상품 결제 정보 => " + purchase_json);

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Grant entitlement to the user.

            // 소비 처리
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    // Consuming makes the product purchasable again, and the verification request
                    // is sent only after Play confirms the consume.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        Utils.DebugLog("일회성 상품을 성공적으로 소모하였습니다. 소모된 상품 => " + purchaseToken);

                        // 소비 성공 후 서버에 구매 검증 요청
                        BillingStateVO billingStateVO = new Gson().fromJson(purchase_json, BillingStateVO.class);
                        HttpNetwork.getInstance().sendData(GameInfo.IAP_PURCHASE_REQUEST_URL
                                , iapPurchaseCheck(GameInfo.player_ID, billingStateVO.getPackageName(), billingStateVO.getProductId(), billingStateVO.getPurchaseToken()), onHttpConnectionFinishedListener);
                    } else {
                        Utils.DebugLog("일회성 상품 소모에 실패하였습니다. 오류코드 ("+billingResult.getResponseCode()+"), 대상 상품 코드: " + purchaseToken);
                        viewerState.chargeResult(2,"상품 구매에 실패하였습니다./(오류코드 : "+billingResult.getResponseCode()+")");
                    }
                }
            };

            billingClient.consumeAsync(consumeParams, listener);

        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            // 대기중인 거래에 대해서는 현재 앱의 UI에 과금면제를 표시해서는 안 됩니다. 나중에 상태가 바뀔 수 있는 거래입니다.
            Utils.DebugLog("일회성 상품 소모에 실패하였습니다. 대기중인 거래");
            viewerState.chargeResult(2,"상품 구매에 실패하였습니다./대기중인 거래");
        } else {
            Utils.DebugLog("일회성 상품 소모에 실패하였습니다. 기타 오류 (오류코드 : "+purchase.getPurchaseState()+")");
            viewerState.chargeResult(2,"상품 구매에 실패하였습니다./(오류코드 : "+purchase.getPurchaseState()+")");
        }
    }

    // 정기결제 결제완료시 콜백 함수로 처리값 전송
    private void handlePurchaseSUBS(Purchase purchase) {
        // Acknowledges a purchased subscription that is not yet acknowledged; an already
        // acknowledged one gets no callback at all. After acknowledgement the product is granted
        // immediately, through directPurchase when no viewer is registered or chargeResult 1
        // otherwise.
        final String purchase_json = purchase.getOriginalJson();
        Utils.DebugLog("정기결제 상품 결제 정보 => " + purchase_json);

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                // Grant entitlement to the user.
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();

                AcknowledgePurchaseResponseListener listener = new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            Utils.DebugLog("정기결제 상품을 성공적으로 소모하였습니다.");

                            if (viewerState == null) {
                                directPurchase(purchase.getSku());
                            } else {
                                // 상품 결제 성공
                                viewerState.chargeResult(1,"");
                            }

                            // serial No값 기반을 처리를 서버에서 진행한다.
                            BillingStateVO billingStateVO = new Gson().fromJson(purchase_json, BillingStateVO.class);
                            // This server check follows the grant and only rewrites the buy and
                            // expiry dates; its failure callback does nothing.
                            HttpNetwork.getInstance().sendData(GameInfo.SUB_PURCHASE_REQUEST_URL
                                            , subPurchaseCheck(GameInfo.player_ID, billingStateVO.getOrderId(), billingStateVO.getPackageName(), billingStateVO.getProductId(), billingStateVO.getPurchaseToken()),
                                    new OnHttpConnectionFinishedListener() {
                                        @Override
                                        public void onSuccess(String result) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(result);
                                                String result_code = jsonObject.getString("result_code");
                                                String result_msg = jsonObject.getString("result_msg");

                                                // 검증 결과가 정상이면 월정액 기간을 저장한다.
                                                if (result_code.equals("200")) {
                                                    // Same offset as the renewal path in
                                                    // billingClientStartConnection, but flatRate is left
                                                    // unchanged and only a local save follows.
                                                    int localtime = 32400;

                                                    GameInfo.flatRateBuyDay.setValue(localtime + jsonObject.getInt("startTimeMillis"));
                                                    GameInfo.flatRateExpiryDay.setValue(localtime + jsonObject.getInt("expiryTimeMillis"));
                                                    GameInfo.saveData.dataSave(1); // 데이터 로컬 저장
                                                }
                                            } catch (JSONException e) {
                                                Utils.DebugLog("json 오류 : " + e);
                                            }
                                        }

                                        @Override
                                        public void onFail(String result) {
                                        }
                                    });
                        } else {
                            Utils.DebugLog("정기결제 상품 소모에 실패하였습니다. 오류코드 ("+billingResult.getResponseCode()+")");
                            viewerState.chargeResult(2,"상품 구매에 실패하였습니다./(오류코드 : "+billingResult.getResponseCode()+")");
                        }
                    }
                };

                billingClient.acknowledgePurchase(acknowledgePurchaseParams, listener);
            }
        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            // 대기중인 거래에 대해서는 현재 앱의 UI에 과금면제를 표시해서는 안 됩니다. 나중에 상태가 바뀔 수 있는 거래입니다.
            Utils.DebugLog("정기결제 상품 소모에 실패하였습니다. 대기중인 거래");
            viewerState.chargeResult(2,"상품 구매에 실패하였습니다./대기중인 거래");
        } else {
            Utils.DebugLog("정기결제 상품 소모에 실패하였습니다. 기타 오류 (오류코드 : "+purchase.getPurchaseState()+")");
            viewerState.chargeResult(2,"상품 구매에 실패하였습니다./(오류코드 : "+purchase.getPurchaseState()+")");
        }
    }

    // 구매한 상품 지급
    private void directPurchase(String pid) {
        // Grants a product by its ID straight into GameInfo, then saves locally and to the server.
        // An unknown ID matches no case, so nothing is granted, but both saves still run.
        int nowSecDate = Utils.getNowTimeSec(); // 현재 초 단위의 날짜

        switch (pid) {
            // Monthly plan: flat rate on, bought now, expires 30 days later; with now at 1,000,000
            // the expiry is 3,592,000. The monthly package items are added as well.
            case "godhandsmatgo_monthly_30": // 월간 정액제
                GameInfo.flatRate.setValue(1L);
                GameInfo.flatRateBuyDay.setValue(nowSecDate); // 현재 초 단위의 날짜
                GameInfo.flatRateExpiryDay.setValue(nowSecDate + 2592000); // 30일 더하기

                for (int i = 0; i < GameInfo.PACKAGE_ITEM_COUNT[0].length; i++)
                    GameInfo.mainViewer.addItemCount(i + 1, GameInfo.PACKAGE_ITEM_COUNT[0][i]);
                break;

            // Term products set the auto-play and ad-removal buy times only while they are unset
            // (0), so a second purchase keeps the first start time and just lengthens both terms,
            // by TERM_ITEM_COUNT row 1 column 0 for 7 or column 1 for 30.
            case "godhandsmatgo_term_7":
                if (GameInfo.autoPlayBuyDay.getValue() == 0L) GameInfo.autoPlayBuyDay.setValue(nowSecDate);
                if (GameInfo.adRemoveBuyDay.getValue() == 0L) GameInfo.adRemoveBuyDay.setValue(nowSecDate);
                GameInfo.autoPlayTerm.addValue(GameInfo.TERM_ITEM_COUNT[1][0]);
                GameInfo.adRemoveTerm.addValue(GameInfo.TERM_ITEM_COUNT[1][0]);
                break;
            case "godhandsmatgo_term_30":
                if (GameInfo.autoPlayBuyDay.getValue() == 0L) GameInfo.autoPlayBuyDay.setValue(nowSecDate);
                if (GameInfo.adRemoveBuyDay.getValue() == 0L) GameInfo.adRemoveBuyDay.setValue(nowSecDate);
                GameInfo.autoPlayTerm.addValue(GameInfo.TERM_ITEM_COUNT[1][1]);
                GameInfo.adRemoveTerm.addValue(GameInfo.TERM_ITEM_COUNT[1][1]);
                break;

            // Packages add each count in their PACKAGE_ITEM_COUNT row to the item with the same
            // index: row 0 for 50, row 1 for 20, row 2 for 10.
            case "godhandsmatgo_package_50":
                for (int i = 0; i < GameInfo.PACKAGE_ITEM_COUNT[0].length; i++) GameInfo.mainViewer.addItemCount(i, GameInfo.PACKAGE_ITEM_COUNT[0][i]);
                break;
            case "godhandsmatgo_package_20":
                for (int i = 0; i < GameInfo.PACKAGE_ITEM_COUNT[1].length; i++) GameInfo.mainViewer.addItemCount(i, GameInfo.PACKAGE_ITEM_COUNT[1][i]);
                break;
            case "godhandsmatgo_package_10":
                for (int i = 0; i < GameInfo.PACKAGE_ITEM_COUNT[2].length; i++) GameInfo.mainViewer.addItemCount(i, GameInfo.PACKAGE_ITEM_COUNT[2][i]);
                break;


            // Single-item products: itemN maps to item index N-1, and the _10, _20 and _50
            // suffixes pick ITEM_COUNT columns 0, 1 and 2.
            case "godhandsmatgo_item1_10":
                GameInfo.mainViewer.addItemCount(0, GameInfo.ITEM_COUNT[0][0]);
                break;
            case "godhandsmatgo_item1_20":
                GameInfo.mainViewer.addItemCount(0, GameInfo.ITEM_COUNT[0][1]);
                break;
            case "godhandsmatgo_item1_50":
                GameInfo.mainViewer.addItemCount(0, GameInfo.ITEM_COUNT[0][2]);
                break;

            case "godhandsmatgo_item2_10":
                GameInfo.mainViewer.addItemCount(1, GameInfo.ITEM_COUNT[1][0]);
                break;
            case "godhandsmatgo_item2_20":
                GameInfo.mainViewer.addItemCount(1, GameInfo.ITEM_COUNT[1][1]);
                break;
            case "godhandsmatgo_item2_50":
                GameInfo.mainViewer.addItemCount(1, GameInfo.ITEM_COUNT[1][2]);
                break;

            case "godhandsmatgo_item3_10":
                GameInfo.mainViewer.addItemCount(2, GameInfo.ITEM_COUNT[2][0]);
                break;
            case "godhandsmatgo_item3_20":
                GameInfo.mainViewer.addItemCount(2, GameInfo.ITEM_COUNT[2][1]);
                break;
            case "godhandsmatgo_item3_50":
                GameInfo.mainViewer.addItemCount(2, GameInfo.ITEM_COUNT[2][2]);
                break;

            case "godhandsmatgo_item4_10":
                GameInfo.mainViewer.addItemCount(3, GameInfo.ITEM_COUNT[3][0]);
                break;
            case "godhandsmatgo_item4_20":
                GameInfo.mainViewer.addItemCount(3, GameInfo.ITEM_COUNT[3][1]);
                break;
            case "godhandsmatgo_item4_50":
                GameInfo.mainViewer.addItemCount(3, GameInfo.ITEM_COUNT[3][2]);
                break;
        }

        // Both saves run for every product ID, including IDs that granted nothing.
        GameInfo.saveData.dataSave(1);  // 로컬 저장
        GameInfo.saveData.dataSave(2); // 서버 저장
    }

    //일회성: product_id + purchaseToken 전달
    private String iapPurchaseCheck(String player_ID, String packageName, String productId, String purchase_token) {
        //검증을 위한 조건들
        JSONObject jsonObjectCheckData = new JSONObject();

        // 키 값, PlayerID, packageName, productID, purchaseToken
        try {
            // Builds the one-time verification body with user_id, package_name, product_id and
            // purchase_token; if a put throws, the stack trace is printed and the keys added so
            // far are still returned.
            jsonObjectCheckData.put("user_id", player_ID);

            jsonObjectCheckData.put("package_name", packageName);
            jsonObjectCheckData.put("product_id", productId);
            jsonObjectCheckData.put("purchase_token", purchase_token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObjectCheckData.toString();
    }

    //정기결제 : 구독번호 + product_id +purchaseToken +구독결제번호 전달
    private String subPurchaseCheck(String playerID, String orderId, String packageName, String productId, String purchaseToken) {
        //검증을 위한 조건들
        JSONObject jsonObjectCheckData = new JSONObject();

        // 키 값, PlayerID, OrderId, packageName, productID, purchaseToken
        try {
            // Same body as iapPurchaseCheck plus order_id, which the subscription check needs.
            jsonObjectCheckData.put("user_id", playerID);
            jsonObjectCheckData.put("order_id", orderId);

            jsonObjectCheckData.put("package_name", packageName);
            jsonObjectCheckData.put("product_id", productId);
            jsonObjectCheckData.put("purchase_token", purchaseToken);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObjectCheckData.toString();
    }

    /**
     * Wraps a plain-text ACTION_SEND in a chooser, so the player picks the target app each time.
     */
    public void shareGameLink(String title, String description) {
        // 공유하기
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");        // 텍스트 공유
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, title);    // 타이틀
        sharingIntent.putExtra(Intent.EXTRA_TEXT, description); // 내용

        startActivity(Intent.createChooser(sharingIntent, "공유하기"));
    }

    // 웹 링크 열기
    public void goWEBLINK(String url) {
        // Hands url to whichever app handles ACTION_VIEW for it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));

        startActivity(intent);
    }

    /**
     * Creates the indeterminate spinner dialog once and reuses it; a call while it is already
     * showing only changes the text.
     */
    public void showProgressDialog(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true); // 스피너로
        }

        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        // Does nothing when the dialog was never created or is already hidden, so failure paths
        // can call it without checking.
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }

    /**
     * Maps the four listed AdRequest error codes to short labels for the load-failure log; any
     * other code gives an empty string.
     */
    private String getErrorReason(int errorCode) {
        String reason;
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                reason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                reason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                reason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                reason = "No fill";
                break;
            default:
                reason = "";
        }
        return reason;
    }
}
