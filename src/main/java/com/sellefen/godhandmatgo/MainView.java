/*
 * A SurfaceView that hosts the game's render thread and forwards input to the shared
 * GameInfo.mainViewer. init fixes the surface buffer at GameInfo.lcdWidth by lcdHeight and builds
 * a MainThread. It fills the GameInfo globals, starts sound loading and then creates the
 * MainViewer. The surface callbacks start the thread when a surface exists and stop and join it
 * when the surface goes away. viewerRun and viewerDraw delegate to the viewer's run and paint. Key
 * and touch events pass straight through to the viewer.
 */
package com.sellefen.godhandmatgo;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.sellefen.utility.ShieldData;
import com.sellefen.utility.SoundManager;
import com.sellefen.utility.Utils;

public class MainView extends SurfaceView implements SurfaceHolder.Callback {
    private MainThread thread;


    public MainView(Context context) {
        super(context);
        init(context);
    }

    public MainView(Context context, AttributeSet set) {
        super(context, set);
        init(context);
    }

    public MainView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        init(context);
    }

    /**
     * Order matters here. loadSound uses GameInfo.soundManager, and the MainViewer constructor's
     * background thread calls GameInfo.saveData.dataLoad, so both must come after initialize has
     * assigned those globals.
     */
    private void init(Context context) {
        getHolder().addCallback(this);
        getHolder().setFixedSize(GameInfo.lcdWidth, GameInfo.lcdHeight);
        setFocusable(true);
        setFocusableInTouchMode(true);

        thread = new MainThread(getHolder(), this);

        initialize(context);
        loadSound();

        GameInfo.mainViewer = new MainViewer(context);
    }


    private void initialize(Context context) {
        //asset메니저 저장
        Utils.assetManager = context.getResources().getAssets();
        //soundManager 메모리 할당
        GameInfo.soundManager = SoundManager.getInstance(context);
        //저장데이터 할당
        GameInfo.saveData = SaveData.getInstance();

        GameInfo.eventHandler = new EventHandler();
        //아이템 할당
        for (int i = 0; i < GameInfo.shieldItem_count.length; i++) {
            GameInfo.shieldItem_count[i] = new ShieldData();
        }
        //광고 보상 할당
        for (int i = 0; i < GameInfo.getADItem.length; i++) {
            GameInfo.getADItem[i] = new ShieldData();
        }
    }

    private void loadSound() {
        GameInfo.soundManager.loadFirstEffect(GameInfo.FirstEffect);
        new Thread(new Runnable() {
            @Override
            public void run() {
                GameInfo.soundManager.loadEffect(GameInfo.Effect);
            }
        }).start();
    }


    /**
     * A Java Thread cannot be started twice. After surfaceDestroyed has joined the old thread, its
     * state is TERMINATED, so a fresh MainThread is built for the new holder. The else branch
     * starts the thread that was created in init and has not run yet.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (thread.getState() == Thread.State.TERMINATED) {
            thread = new MainThread(holder, this);
            thread.setThreadRunning(true);
            thread.start();
        } else {
            thread.setThreadRunning(true);
            thread.start();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The fixed buffer size is applied again on each change, and the viewer's centre point and
        // touch scale factors are recomputed from it.
        getHolder().setFixedSize(GameInfo.lcdWidth, GameInfo.lcdHeight);
        GameInfo.mainViewer.setScreenInfo(GameInfo.lcdWidth, GameInfo.lcdHeight);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The run flag is cleared first so the loop can exit. join then blocks until the thread
        // has finished drawing, before the surface is released. An interrupt during the wait is
        // only printed.
        thread.setThreadRunning(false);

        try {
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void viewerRun() {
        GameInfo.mainViewer.run();
    }

    public void viewerDraw(Canvas canvas) {
        GameInfo.mainViewer.paint(canvas);
    }

    public void onBackPressed() {
        GameInfo.mainViewer.keyPressed(KeyEvent.KEYCODE_BACK);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        GameInfo.mainViewer.keyPressed(keyCode);

        // Returning true reports every key as handled by this view, whatever the viewer did with
        // it.
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        GameInfo.mainViewer.keyReleased(keyCode);

        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw view coordinates are passed on, and MainViewer divides them by its scale factors.
        // Only DOWN, UP and MOVE are forwarded; other actions are dropped but still reported as
        // handled, so the view keeps receiving the rest of each gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            GameInfo.mainViewer.pointPressed(event.getX(), event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            GameInfo.mainViewer.pointReleased(event.getX(), event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            GameInfo.mainViewer.pointDragged(event.getX(), event.getY());
        }

        return true;
    }


    //스레드 일시정지
    public void setThreadPause() {
        thread.setThreadPause();
    }

    //스레드 진행
    public void setThreadResume() {
        thread.setThreadResume();
    }


}
