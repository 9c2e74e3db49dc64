/*
 * Draws a take as one vertical line per frame from the AudioProcessor's frame gains, starting at
 * the scroll offset, colouring frames inside the selection and marking the playback frame. One
 * pixel is one frame, so every conversion between seconds, milliseconds and pixels goes through
 * the processor's sample rate and samples per frame. Touches and flings go to the
 * WaveformTouchListener, which is also called after each draw.
 */
package com.landezo.theboothpro.Record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a take's waveform, one column per frame, with the selection between the markers, the
 * playback position, and a scroll offset; turns pixels into time and back, and reports touches
 * and flings to a WaveformTouchListener.
 */
public class WaveformView extends View {

	private final Paint selectedPaint = new Paint();
	private final Paint unselectedPaint = new Paint();
	private final Paint playbackPaint = new Paint();
	private final GestureDetector gestureDetector;

	private WaveformTouchListener listener;
	private AudioProcessor soundFile;
	private float density = 1.0f;
	private int selectionStart;
	private int selectionEnd;
	private int offset;
	private int playbackPosition = -1;

	public WaveformView(Context context, AttributeSet attrs) {
		super(context, attrs);
		selectedPaint.setColor(Color.rgb(255, 204, 0));
		unselectedPaint.setColor(Color.GRAY);
		playbackPaint.setColor(Color.WHITE);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				listener.onWaveformFling(velocityX);
				return true;
			}
		});
	}

	public void setListener(WaveformTouchListener listener) {
		this.listener = listener;
	}

	public void setSoundFile(AudioProcessor soundFile) {
		this.soundFile = soundFile;
	}

	public void setDensity(float density) {
		this.density = density;
	}

	/** The last pixel: one per frame. */
	public int getMaxPosition() {
		// Zero until a sound file is set.
		return soundFile == null ? 0 : soundFile.getNumFrames();
	}

	public int secondsToPixels(double seconds) {
		return secondsToFrames(seconds);
	}

	public int secondsToFrames(double seconds) {
		// Rounds to the nearest frame: at 44100 samples a second and 1024 samples per frame, 2 s
		// gives 88200 / 1024 = 86.13, plus 0.5, truncated to 86. Needs a sound file set.
		return (int) (seconds * soundFile.getSampleRate() / soundFile.getSamplesPerFrame() + 0.5);
	}

	public int pixelsToMillis(int pixels) {
		// The inverse in milliseconds: 86 pixels at the same rates give 86 × 1000 × 1024 / 44100 =
		// 1996.9, rounded to 1997.
		return (int) (pixels * 1000.0 * soundFile.getSamplesPerFrame() / soundFile.getSampleRate() + 0.5);
	}

	public int millisToPixels(int millis) {
		return (int) (millis * 0.001 * soundFile.getSampleRate() / soundFile.getSamplesPerFrame() + 0.5);
	}

	public void setPositions(int start, int end, int offset) {
		selectionStart = start;
		selectionEnd = end;
		this.offset = offset;
	}

	public void setPlaybackPosition(int position) {
		playbackPosition = position;
	}

	public int getScrollPosition() {
		return offset;
	}

	public void setScrollPosition(int offset) {
		this.offset = offset;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees every event first; when it consumes one as a fling, no plain down,
		// drag or up callback is sent for that event.
		if (gestureDetector.onTouchEvent(event))
			return true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			listener.onWaveformTouchDown(event.getX());
			break;
		case MotionEvent.ACTION_MOVE:
			listener.onWaveformDrag(event.getX());
			break;
		case MotionEvent.ACTION_UP:
			listener.onWaveformTouchUp();
			break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (soundFile == null)
			return;
		int[] gains = soundFile.getFrameGains();
		int height = getMeasuredHeight();
		int center = height / 2;
		// A gain of 128 reaches from the centre to 2 density-scaled pixels short of the edge:
		// height 200 and density 2 give scale (100 - 4) / 128 = 0.75.
		float scale = (center - 2 * density) / 128f;
		// Stops at the last frame when the take ends inside the view; with an offset past the end
		// the width is negative and nothing is drawn.
		int width = Math.min(getMeasuredWidth(), getMaxPosition() - offset);
		for (int x = 0; x < width; x++) {
			int frame = offset + x;
			// Half-open selection: the frame at selectionEnd is drawn unselected.
			Paint paint = frame >= selectionStart && frame < selectionEnd ? selectedPaint : unselectedPaint;
			float h = gains[frame] * scale;
			canvas.drawLine(x, center - h, x, center + 1 + h, paint);
			if (frame == playbackPosition)
				canvas.drawLine(x, 0, x, height, playbackPaint);
		}
		if (listener != null)
			listener.onLayoutChanged();
	}
}
