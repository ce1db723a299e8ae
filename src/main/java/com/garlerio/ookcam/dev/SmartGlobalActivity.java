/*
 * Loads a layout with window flags applied and closes itself when the user flings from left to
 * right. onCreate sizes the swipe thresholds from the display and builds a GestureDetector around
 * SwipeGestureListener. dispatchTouchEvent feeds every touch to that detector before normal
 * dispatch, so the swipe is seen even when a child view consumes the touch. onTouchEvent uses a
 * second detector with the activity as its listener.
 */
package com.garlerio.ookcam.dev;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import ec.WindowHelper;

public class SmartGlobalActivity extends Activity 
implements 
		GestureDetector.OnGestureListener{
	
	private SwipeGestureListener swipeListener;
	private GestureDetector gestureDetector;
	private GestureDetector touchDetector = new GestureDetector(this);
	/**
	 * Starting values only; onCreate replaces both with sizes derived from the display.
	 */
	private int swipeMinDistance = 100;
    private int swipeMaxOffset = 20;
	
	private int statusBarColor;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector's result is ignored; the super call alone decides whether the event was
		// consumed.
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

    // closes the activity on a mostly horizontal left-to-right swipe
    public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener 
    {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) 
        {
            float xLineStart = e1.getX();
            float xLineEnd = e2.getX(); 
            float yLineStart = e1.getY();
            float yLineEnd = e2.getY();
            float xOffset = xLineStart - xLineEnd;
            float yOffset = yLineStart - yLineEnd;
            // Turns yOffset into the absolute vertical drift of the fling.
            if (yOffset <= 0)
            	yOffset =  yLineEnd - yLineStart;
            // Only a rightward fling can close the screen; here xOffset is negative, so xLen ends
            // up as xLineEnd minus xLineStart.
            if (xLineStart < xLineEnd) {
                float xLen = 0;
                if (xOffset > 0)
                    xLen = xOffset;
                else 
                	xLen = xLineEnd - xLineStart;
                // Example on a 1080x1920 display: the thresholds are 360 and 480, so a fling from
                // x 100 to x 600 with 50 pixels of vertical drift gives 500 > 360 and 50 < 480,
                // and the activity finishes.
                if ( xLen > swipeMinDistance && yOffset < swipeMaxOffset)
                {
                	finish();
                }
            } 
            return super.onFling(e1, e2, velocityX, velocityY);
        }

    }
    

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowHelper.applyWindowFlags(this);
        setContentView(2131558430);
        statusBarColor = getResources().getColor(2131100215);
        setStatusBarColor(statusBarColor);
        
        //swipe operation parameters 
        swipeMinDistance = getWindowManager().getDefaultDisplay().getWidth() / 3;
        swipeMaxOffset = getWindowManager().getDefaultDisplay().getHeight() / 4;
        swipeListener = new SwipeGestureListener();
        gestureDetector = new GestureDetector(this, swipeListener);

    }

	public void setStatusBarColor(int colorId) {
	}

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
      super.onRestoreInstanceState(savedInstanceState);
      // Reapplies the color read in onCreate after state is restored.
      setStatusBarColor(statusBarColor);
    }

	@Override 
    protected void onDestroy() { 
        super.onDestroy(); 
    } 

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
    public void onResume() { 
        super.onResume(); 
    } 

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	protected void onStop() { 
        super.onStop(); 
    } 

	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		return touchDetector.onTouchEvent(event);
	}
}
