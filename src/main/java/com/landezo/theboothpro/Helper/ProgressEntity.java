/*
 * Streams an upload body while counting bytes: writeTo wraps the destination stream, so each write
 * passes through and then reports the running total to the listener, if one is set.
 */
package com.landezo.theboothpro.Helper;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.InputStreamEntity;

/**
 * An upload body read from a stream that tells its ProgressListener the bytes written so far.
 */
public class ProgressEntity extends InputStreamEntity {

	private ProgressListener listener;

	public ProgressEntity(InputStream in, long length) {
		super(in, length);
	}

	public void setProgressListener(ProgressListener listener) {
		this.listener = listener;
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		super.writeTo(new FilterOutputStream(out) {
			private int written = 0;

			// Overridden so a block reaches the wrapped stream in one call and is reported once;
			// FilterOutputStream's own version would write it byte by byte.
			@Override
			public void write(byte[] b, int off, int len) throws IOException {
				out.write(b, off, len);
				report(len);
			}

			@Override
			public void write(int b) throws IOException {
				out.write(b);
				report(1);
			}

			private void report(int len) {
				// The total spans all writes of one writeTo call, e.g. blocks of 4096 and 1000
				// bytes report 4096, then 5096.
				written += len;
				if (listener != null) {
					listener.onProgress(written);
				}
			}
		});
	}
}
