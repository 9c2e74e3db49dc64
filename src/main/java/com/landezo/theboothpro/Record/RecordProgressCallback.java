package com.landezo.theboothpro.Record;

/**
 * Told how far a recording has been read; returning false stops the reading.
 */
public interface RecordProgressCallback {

	/**
	 * A false answer ends the reading early; true lets it go on.
	 */
	boolean onProgress(double fractionComplete);
}
