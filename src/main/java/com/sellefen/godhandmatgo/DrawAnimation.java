/*
 * Plays a frame-by-frame sprite animation. init stores the images, frame table and mode,
 * startAnimation turns it on, and each draw call paints the current frame at the given point,
 * advancing to the next frame every aniSpeed+1 calls. NORMAL mode stops after its last frame.
 * REPEAT and MOVE loop back to repeatStartFramePosition, and MOVE also adds per-frame offsets from
 * moveData until an end point is crossed.
 */
package com.sellefen.godhandmatgo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.sellefen.utility.Utils_Draw;

public class DrawAnimation {
	final static int NORMAL = 0;
	final static int REPEAT = 1;
	final static int MOVE = 2;

	private Bitmap aniImg[];
	private int aniData[][];
	private int moveData[][];
	private int frameCount = 0;
	private int aniCount = 0,aniSpeed = 0;
	private int endFramePosition,repeatStartFramePosition;
	private int mode;
	private float moveX,moveY,endX,endY;
	private int direction;
	private boolean isRepeatDraw,isDraw,isMoveEnd;
	private boolean reverse = false;

	/**
	 * Resets the counters, offsets, reversal and isDraw, so startAnimation is needed again after
	 * this. moveData is kept, and in MOVE mode setMoveData must be called before the first draw.
	 */
	public void init(Bitmap aniImg[],int aniData[][],int mode,int repeatStartFramePosition,int aniSpeed ) {
		frameCount = 0;
		reverse = false;
		isDraw = false;
		moveX = 0.0f;
		moveY = 0.0f;
		aniCount = 0;
		this.aniImg = aniImg;
		this.aniData = aniData;
		this.mode = mode;
		this.aniSpeed = aniSpeed;

		switch(mode) {
		case NORMAL :
			isRepeatDraw = false;
			this.repeatStartFramePosition = 0;
			break;
		case REPEAT :
		case MOVE :
			isRepeatDraw = true;
			this.repeatStartFramePosition = repeatStartFramePosition;
			break;
		}
		endFramePosition = aniData.length;
	}

	/**
	 * Restarts at frame 0 but keeps aniCount, mode and the repeat start, which must still lie
	 * inside the new table.
	 */
	public void setAniData(int aniData[][] ) {
		frameCount = 0;
		this.aniData = aniData;
		endFramePosition = aniData.length;
	}	
	public void setFrameCount(int frameCount)
	{
		this.frameCount = frameCount;
	}

	public void setRepeatStartFramePosition(int repeatStartFramePosition)
	{
		this.repeatStartFramePosition = repeatStartFramePosition;
	}

	public void setReverse(boolean reverse)
	{
		this.reverse = reverse;
	}
	public boolean isReverse()
	{
		return reverse;
	}

	public void startAnimation() {
		isDraw = true;
	}
	public void stopAnimation() {
		isDraw = false;
	}
	public void setMoveData(int moveData[][],int x,int y,int direction,boolean isMoveEnd) {
		this.moveData = moveData;
		endX = x;
		endY = y;
		this.direction = direction;
		this.isMoveEnd = isMoveEnd;
	}
	public void initMovePosition()
	{
		moveX = 0.0f;
		moveY = 0.0f;
		frameCount = 0;
	}
	public void draw(Canvas canvas,Paint paint,float x,float y) {
		if(isDraw) {
			// Each aniData row is a layer count followed by four ints per layer: image index, x
			// offset, y offset and alpha, where 0 leaves the paint's alpha unchanged. For example,
			// {2, 0,10,5,0, 3,-4,0,128} draws aniImg[0] at (x+10, y+5) and aniImg[3] at (x-4, y)
			// with alpha 128.
			for(int i = 0;i < aniData[frameCount][0]; i++) {
				if(aniData[frameCount][i*4+4] > 0)
					paint.setAlpha(aniData[frameCount][i*4+4]);
				// When reversed, the x offset is subtracted instead of added, so the layer above
				// lands at x-10, and drawImageHandle is given scales -1 and 1.
				if(reverse)
					Utils_Draw.drawImageHandle(canvas, paint, aniImg[aniData[frameCount][i*4+1]], x - aniData[frameCount][i*4+2] + moveX, y + aniData[frameCount][i*4+3] + moveY,0,0.0f,-1.0f,1.0f);
				else
					Utils_Draw.drawImage(canvas, paint, aniImg[aniData[frameCount][i*4+1]], x + aniData[frameCount][i*4+2] + moveX, y + aniData[frameCount][i*4+3] + moveY, 0);
				
				if(aniData[frameCount][i*4+4] > 0)
					paint.setAlpha(255);
			}
			// With aniSpeed 2, the frame advances on every third draw call, and moveData is
			// applied at the same moment.
			if(++aniCount > aniSpeed) {
				aniCount = 0;
				if(mode == MOVE)
				{
					moveX += moveData[frameCount][0];
					moveY += moveData[frameCount][1];
					boolean moveEndCheck = false;
					// the move ends as soon as either axis passes its end point
					switch(direction)
					{
					case 0: if(moveX >= endX || moveY >= endY) moveEndCheck = true; break;
					case 1: if(moveX >= endX || moveY <= endY) moveEndCheck = true;  break;
					case 2: if(moveX <= endX || moveY >= endY) moveEndCheck = true;  break;
					case 3: if(moveX <= endX || moveY <= endY) moveEndCheck = true;  break;
					}
					if(moveEndCheck)
					{
						moveX = 0.0f;
						moveY = 0.0f;

						// Without isMoveEnd, the offsets restart from zero and the frames keep
						// playing.
						if(isMoveEnd) {
							frameCount = 0;
							isDraw = false;
							return;
						}
					}
				}
				if(++frameCount >= endFramePosition) {
					if(isRepeatDraw)
						frameCount = repeatStartFramePosition;
					else{
						frameCount = 0;
						isDraw = false;
					}
				}
			}
		}
	}
}
