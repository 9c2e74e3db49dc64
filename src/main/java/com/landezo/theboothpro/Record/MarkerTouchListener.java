/*
 * Callbacks a MarkerView raises: touch down, drag and up at a screen x, left or right nudges by a
 * growing step, key release, and gaining focus.
 */
package com.landezo.theboothpro.Record;

/**
 * Receives the touches and keys on a MarkerView.
 */
public interface MarkerTouchListener {

	void onMarkerTouchDown(float x);

	void onMarkerDrag(MarkerView marker, float x);

	void onMarkerTouchUp(MarkerView marker);

	void onMarkerNudgeBack(MarkerView marker, int increment);

	void onMarkerNudgeForward(MarkerView marker, int increment);

	void onMarkerRelease();

	void onMarkerCentered(MarkerView marker);
}
