/*
 * Fetches the activity's beat off the UI thread through FlowsServiceClient, then posts the
 * activity's record runnable to its handler. A failed fetch is only printed and leaves beat as it
 * was.
 */
package com.landezo.theboothpro.Activities;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

import com.landezo.theboothpro.service.FlowsServiceClient;

final class BeatFetchThread extends Thread {
	final RecordActivity activity;

	BeatFetchThread(final RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			// The id is appended to the path as is: beatId 42 gives "/beats?id=42".
			this.activity.beat = FlowsServiceClient.fetchBeat("/beats?id=" + this.activity.beatId, this.activity.appContext);
		} catch (final ClientProtocolException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		} catch (final JSONException e) {
			e.printStackTrace();
		}
		// This runs on every path, so the record runnable runs even when the fetch threw and beat
		// was not set.
		this.activity.handler.post(this.activity.recordRunnable);
	}

}
