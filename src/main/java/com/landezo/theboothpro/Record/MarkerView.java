/*
 * Forwards touches, focus and arrow keys on a trim marker to its MarkerTouchListener, passing
 * itself so one listener can serve several markers. Touch positions are raw screen x, which does
 * not shift when the marker view itself is moved during a drag.
 */
package com.landezo.theboothpro.Record;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A trim marker over the waveform: reports its drags, its focus and the left/right keys to a
 * MarkerTouchListener. A held key nudges further with each repeat.
 */
public class MarkerView extends ImageView {

	private MarkerTouchListener listener;

	public MarkerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(true);
	}

	public void setListener(MarkerTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			requestFocus();
			listener.onMarkerTouchDown(event.getRawX());
			break;
		case MotionEvent.ACTION_MOVE:
			listener.onMarkerDrag(this, event.getRawX());
			break;
		case MotionEvent.ACTION_UP:
			listener.onMarkerTouchUp(this);
			break;
		}
		// Every touch is consumed, so the move and up events keep arriving after the down.
		return true;
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
		// Skipped while no listener is set; the touch and key handlers call the listener
		// unchecked, so setListener must come before them.
		if (gainFocus && listener != null)
			listener.onMarkerCentered(this);
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Grows with auto-repeat: the first press gives 1, and the fifth repeat of a held key
		// gives 6.
		int increment = 1 + event.getRepeatCount();
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			listener.onMarkerNudgeBack(this, increment);
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			listener.onMarkerNudgeForward(this, increment);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Called for every key released, not only the two arrows.
		listener.onMarkerRelease();
		return super.onKeyUp(keyCode, event);
	}
}
