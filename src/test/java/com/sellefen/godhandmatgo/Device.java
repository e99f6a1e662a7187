package com.sellefen.godhandmatgo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.android.gms.games.SnapshotsClient;
import com.sellefen.matgo.WhaToo;
import com.sellefen.server.GameServer;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

/**
 * The host's part of a device, for runs and tests under Robolectric: a 720x1280 surface behind
 * MainView's holder (the game's own MainThread draws into it), the stand-in game server on the
 * loopback address that -Dmatgo.api.url names, touches, the back key, answers to activities
 * started for a result, toasts and screenshots. Tests that use it run with
 * {@code @Config(qualifiers = Device.SCREEN, shadows = Device.Surface.class)} and native graphics.
 */
public class Device {
	/** A 720x1280 px display, so a touch at (x, y) is the game's (x, y). */
	public static final String SCREEN = "w360dp-h640dp-xhdpi";

	static Screen screen;

	/** The surface the device gives: a canvas on a bitmap, shown (copied) on each post. */
	public static class Screen extends ShadowSurfaceView.FakeSurfaceHolder {
		private final Bitmap back = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		private final Bitmap shown = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		private final Canvas canvas = new Canvas(back);
		volatile long frames;

		@Override public Canvas lockCanvas() { return canvas; }
		@Override public Canvas lockCanvas(Rect dirty) { return canvas; }
		@Override public Rect getSurfaceFrame() { return new Rect(0, 0, 720, 1280); }

		@Override public void unlockCanvasAndPost(Canvas c) {
			synchronized (shown) {
				new Canvas(shown).drawBitmap(back, 0, 0, null);
			}
			frames++;
		}

		Bitmap copy() {
			synchronized (shown) {
				return shown.copy(Bitmap.Config.ARGB_8888, false);
			}
		}
	}

	/** Hands MainView the device's surface instead of Robolectric's canvas-less one. */
	@Implements(SurfaceView.class)
	public static class Surface extends ShadowSurfaceView {
		@Override @Implementation
		protected SurfaceHolder getHolder() {
			return screen;
		}
	}

	public final MainActivity activity;
	public final GameServer server;
	private final List<String> toasts = new ArrayList<>();
	private int toastsSeen;

	private Device(MainActivity activity, GameServer server) {
		this.activity = activity;
		this.server = server;
	}

	/** Starts the server and the app, and gives MainView its surface: MainThread then runs the frames. */
	public static Device start() throws Exception {
		return start(new Properties());
	}

	/** The same, with the server's settings (matgo.server.*, see GameServer). */
	public static Device start(Properties settings) throws Exception {
		URI api = URI.create(GameInfo.API_MAIN_URL);
		GameServer server = new GameServer(api.getHost(), api.getPort(), settings);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowToast.reset();
		screen = new Screen();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (SurfaceHolder.Callback cb : screen.getCallbacks()) {
			cb.surfaceCreated(screen);
			cb.surfaceChanged(screen, PixelFormat.RGBA_8888, 720, 1280);
		}
		return new Device(activity, server);
	}

	/** Ends the game thread (the surface goes away) and the server; fails if a frame threw. */
	public void stop() {
		for (SurfaceHolder.Callback cb : screen.getCallbacks())
			cb.surfaceDestroyed(screen);
		server.stop();
		for (ShadowLog.LogItem frame : ShadowLog.getLogsForTag("MainThread"))
			throw new AssertionError("a frame threw", frame.throwable);
	}

	/** Lets ms of real time pass while the main looper runs what is posted to it (toasts, answers). */
	public void waitMs(long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		do {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			while (toastsSeen < ShadowToast.shownToastCount()) {
				toastsSeen++;
				String text = ShadowToast.getTextOfLatestToast();
				toasts.add(text);
				System.out.println("toast: " + text);
			}
			startedWithoutResult();
		} while (System.currentTimeMillis() < end);
	}

	/** Prints each activity that the app started without a result (a link, the share sheet): its action and address or text. */
	private void startedWithoutResult() {
		ShadowActivity shadow = shadowOf(activity);
		while (shadow.peekNextStartedActivityForResult() != null && shadow.peekNextStartedActivityForResult().requestCode < 0) {
			Intent i = shadow.getNextStartedActivityForResult().intent, inner = i.getParcelableExtra(Intent.EXTRA_INTENT);
			if (inner != null)
				i = inner;
			System.out.println("started: " + i.getAction() + " " + (i.getData() != null ? i.getDataString() : i.getStringExtra(Intent.EXTRA_TEXT)));
		}
	}

	/** Waits until the game has drawn n more frames (it reads at most one press a frame). */
	public void frames(int n) throws InterruptedException {
		long until = screen.frames + n;
		long end = System.currentTimeMillis() + 60000;
		while (screen.frames < until && System.currentTimeMillis() < end)
			waitMs(5);
	}

	private void touch(int action, float x, float y) throws InterruptedException {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		((ViewGroup) activity.findViewById(R.id.mainView)).getChildAt(0).dispatchTouchEvent(e);
		e.recycle();
		frames(2);
	}

	public void tap(float x, float y) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void drag(float x1, float y1, float x2, float y2) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 5; i++)
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	public void back() throws InterruptedException {
		activity.onBackPressed();
		frames(2);
	}

	/**
	 * Answers the activity that the app started for a result, as its user would: OK chooses (the
	 * account; on the saved-games screen the newest save), CANCELED backs out. False if none waits.
	 */
	public boolean answer(boolean ok) {
		startedWithoutResult();
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		if (started == null)
			return false;
		Intent data = null;
		if (ok) {
			data = new Intent();
			ArrayList<android.os.Parcelable> saves = started.intent.getParcelableArrayListExtra(SnapshotsClient.EXTRA_SNAPSHOT_METADATA_LIST);
			if (saves != null && !saves.isEmpty())
				data.putExtra(SnapshotsClient.EXTRA_SNAPSHOT_METADATA, saves.get(0));
		}
		shadowOf(activity).receiveResult(started.intent, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
		return true;
	}

	/** Lets the game run until cond holds; fails after ms of real time. */
	public void until(String what, BooleanSupplier cond, long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what);
			waitMs(20);
		}
	}

	/** From a new install to the intro's main screen: the sign-in prompt (yes and OK, or no), the install reward. */
	public ViewerPlay toIntro(boolean signIn) throws InterruptedException {
		until("the sign-in prompt", () -> screen() != null && state() == 18, 30000);
		if (signIn) {
			tap(480, 800);
			until("the sign-in screen", () -> answer(true), 5000);
		} else {
			tap(240, 800);
		}
		until("the install reward", () -> state() == 9, 15000);
		tap(360, 1035);
		until("the intro", () -> state() == 10, 5000);
		return viewer();
	}

	/**
	 * Deals these hands (10 cards each, mine and the computer's) instead of shuffled ones: while
	 * the deal (PUSH) runs, between two frames, swaps them into the hands' places in the deck it
	 * deals from; the floor and the pile keep the rest in shuffled order.
	 */
	public void deal(int[] mine, int[] his) throws InterruptedException {
		ViewerPlay v = viewer();
		until("the deal", () -> {
			synchronized (screen) {
				if (screen() != v.s_PUSH || state() != 0)
					return false;
				byte[] deck = (byte[]) field(v.matGoPlay.gamePae, "mix_pae");
				for (int i = 0; i < 20; i++) {
					// the dealer's (winner's) hand is dealt from 32-36 and 46-50, the other's from 27-31 and 41-45
					int at = ((i < 10) == (WhaToo.winner == 0) ? 32 : 27) + (i % 10 < 5 ? i % 10 : 9 + i % 10);
					int c = i < 10 ? mine[i] : his[i - 10], from = 0;
					while (deck[from] != c)
						from++;
					deck[from] = deck[at];
					deck[at] = (byte) c;
				}
				for (int t = 0; t < 7; t++)
					v.matGoPlay.gamePae.distribute(t);
				return true;
			}
		}, 30000);
	}

	/** Deals hands with no president, one card of a month each, so that no month lies whole on the floor. */
	public void dealNoPresident() throws InterruptedException {
		deal(new int[] {0, 4, 8, 12, 16, 20, 24, 28, 32, 36}, new int[] {40, 44, 1, 5, 9, 13, 17, 21, 25, 29});
	}

	/** The money of a player (0 me, 1 the computer) of the normal mode, in 냥. */
	public static long money(int who) {
		int[] m = GameInfo.mainViewer.player[0][who].money.getMoney();
		long sum = 0;
		for (int i = m.length - 1; i >= 0; i--)
			sum = sum * 10000 + m[i];
		return sum;
	}

	/** The screen's object (MainViewer's ViewerPlay), once loading has made it. */
	public ViewerPlay viewer() {
		return (ViewerPlay) field(GameInfo.mainViewer, "viewerState");
	}

	/** The screen (PlayState) that runs now, or null while loading. */
	public StateView screen() {
		ViewerPlay v = viewer();
		return v == null ? null : (StateView) field(v, "stateView");
	}

	/** The sub-state of that screen (its private state field). */
	public int state() {
		return (Integer) field(screen(), "state");
	}

	static Object field(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public List<String> toasts() {
		return toasts;
	}

	public Bitmap screenshot() {
		return screen.copy();
	}

	/** Once the game has drawn what changed (two more frames), the screen to NAME.png in -Dshots (target/play). */
	public File shot(String name) throws Exception {
		frames(2);
		return screenshot(new File(System.getProperty("shots", "target/play"), name + ".png"));
	}

	public File screenshot(File file) throws Exception {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			screenshot().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
