/*
 * Runs the game loop on its own thread. While running and not paused, it locks the surface canvas,
 * runs one MainView update and one draw under the holder's lock, posts the canvas, and sleeps out
 * the rest of a 20 ms frame.
 */
package com.sellefen.godhandmatgo;

import android.graphics.Canvas;
import android.util.Log;
import android.view.SurfaceHolder;

public class MainThread extends Thread {
	private static long targetFrameInterval = 20;

	private SurfaceHolder surfaceHolder;
	private MainView mainView;
	private volatile boolean isPause = false;
	/**
	 * Starts false, so setThreadRunning(true) must come before start or run returns at once.
	 */
	private volatile boolean isRun;
	

	public MainThread(SurfaceHolder surfaceHolder, MainView mainView) {
		this.surfaceHolder = surfaceHolder;
		this.mainView = mainView;
	}

	@Override
	public void run() {

		while (isRun) {
			Canvas c = null;
			try {
				if (isPause) { sleep(targetFrameInterval); continue; }
				c = surfaceHolder.lockCanvas(null);
				long startTime = System.currentTimeMillis();
				synchronized (surfaceHolder) {
					mainView.viewerRun();
					mainView.viewerDraw(c);
				}
				long elapsed = System.currentTimeMillis() - startTime;
				// A 7 ms frame sleeps 13 ms, while a frame over 20 ms does not sleep; time spent
				// waiting in lockCanvas is not counted.
				if (elapsed < targetFrameInterval)
					sleep((targetFrameInterval - (elapsed)));
			} catch (Exception e) {
				// A failed frame is logged and the loop goes on, and finally still posts any
				// canvas that was locked.
				Log.e("MainThread", "frame failed", e);
			} finally {
				if (c != null)
					surfaceHolder.unlockCanvasAndPost(c);
			}
		}
	}

	public void setThreadRunning(boolean flag) {
		this.isRun = flag;
	}
	
	public void setThreadPause() {
		this.isPause = true;
	}
	public void setThreadResume() {
		this.isPause = false;
	}

}
