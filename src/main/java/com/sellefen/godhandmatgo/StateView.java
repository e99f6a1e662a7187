/*
 * Declares the methods a screen state implements: lifecycle, update and drawing with an Android
 * Canvas and Paint. It also covers touch press, drag and release at float coordinates, back key,
 * result callbacks with a code and message, an event-readiness check and sub-state switching.
 */
package com.sellefen.godhandmatgo;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface StateView
{
	/**
	 * Result codes 0 to 4 that chargeResult receives. The values must stay distinct.
	 */
	public static final int CONNECTING		= 0;
	public static final int PURCHASE_SUCCESS= 1;
	public static final int PURCHASE_FAIL	= 2;
	public static final int VIDEO_AD_REWARDED	= 3;
	public static final int DATA_LOAD		= 4;
	
	public void init();
	public void destroy();
	public void run();
	public void paint(Canvas g, Paint paint);
	public void pointPressed(float x, float y);
	public void pointDragged(float x, float y);
	public void pointReleased(float x, float y);
	public void chargeResult(int result, String message);
	public void backKeyPressed();
	public boolean isEventPossible();
	public void setSubState(int state);
	public void returnState();
}
