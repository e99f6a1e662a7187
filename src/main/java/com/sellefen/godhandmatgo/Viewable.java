/*
 * Declares a smaller screen contract: lifecycle, update, Canvas drawing, touch events, result
 * callbacks, and a key press that carries no arguments.
 */
package com.sellefen.godhandmatgo;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface Viewable 
{
	public void chargeResult(int result, String message);
	public void init();
	public void destroy();
	public void run();
	public void paint(Canvas g, Paint paint);
	public void keyPressed();
	public void pointPressed(float x, float y);
	public void pointDragged(float x, float y);
	public void pointReleased(float x, float y);
}
