package com.landezo.theboothpro.Helper;

/**
 * Told how many bytes of an upload body have been written so far.
 */
public interface ProgressListener {
	/**
	 * bytesWritten is the running total, not the size of the last write.
	 */
	void onProgress(int bytesWritten);
}
