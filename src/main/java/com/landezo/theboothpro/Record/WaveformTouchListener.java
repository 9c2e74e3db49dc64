package com.landezo.theboothpro.Record;

/**
 * Receives the touches on a WaveformView, and each time it has been drawn.
 */
public interface WaveformTouchListener {

	/**
	 * x is relative to the waveform view, unlike the raw screen x a marker reports.
	 */
	void onWaveformTouchDown(float x);

	void onWaveformDrag(float x);

	void onWaveformTouchUp();

	void onWaveformFling(float velocityX);

	/**
	 * Called after every draw of the view.
	 */
	void onLayoutChanged();
}
