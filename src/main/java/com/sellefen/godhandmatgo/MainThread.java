package com.sellefen.godhandmatgo;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class MainThread extends Thread {
	private static long targetFrameInterval = 20;

	private SurfaceHolder surfaceHolder;
	private MainView mainView;
	private boolean isPause = false;
	private boolean isRun;
	

	public MainThread(SurfaceHolder surfaceHolder, MainView mainView) {
		this.surfaceHolder = surfaceHolder;
		this.mainView = mainView;
	}

	@Override
	public void run() {

		while (isRun) {
			Canvas c = null;
			try {
				c = surfaceHolder.lockCanvas(null);
				long startTime = System.currentTimeMillis();
				synchronized (surfaceHolder) {
					mainView.viewerRun();
					mainView.viewerDraw(c);
				}
				long endTime = System.currentTimeMillis() - startTime;
				if ((targetFrameInterval - endTime) < targetFrameInterval)
					sleep((targetFrameInterval - (endTime)));
			} catch (Exception e) {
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
