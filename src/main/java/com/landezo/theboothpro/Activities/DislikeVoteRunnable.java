/*
 * Sends a dislike vote for the flows activity's current flow, on the worker thread that
 * FlowMenuListener starts. It reads the stored credentials and POSTs to flowLikeUrl plus
 * "/Dislike". The request carries a Basic Authorization header and two custom headers holding the
 * user value and the flow id, each Base64-encoded from UTF-8 bytes with NO_WRAP so no newline gets
 * into a header value.
 */
package com.landezo.theboothpro.Activities;

import android.util.Base64;

import com.landezo.theboothpro.service.UserPreferences;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

final class DislikeVoteRunnable implements Runnable {
	final FlowMenuListener owner;

	DislikeVoteRunnable(FlowMenuListener quickActionClickListener) {
		owner = quickActionClickListener;
	}

	@Override
	public final void run() {
		final String[] userInfo =
				UserPreferences.getCredentials(owner.owner.owner.activity.context);
		String username = userInfo[0];
		String password = userInfo[1];
		String user = userInfo[2];
		// The id is read when the thread runs, so it follows whatever currentFlow holds at that
		// moment.
		int flowID = owner.owner.owner.activity.currentFlow.getId();
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost =
					new HttpPost(FlowsActivity.flowLikeUrl + "/" + "Dislike");

			httpPost
					.setHeader("Authorization",
							"Basic "
									+ Base64.encodeToString((username + ":" + password).getBytes("UTF-8"),
											Base64.NO_WRAP));
			httpPost.setHeader("x-flow-meta-user",
					Base64.encodeToString((user).getBytes("UTF-8"), Base64.NO_WRAP));
			httpPost.setHeader("x-flow-meta-flowID", Base64.encodeToString(
					(Integer.toString(flowID)).getBytes("UTF-8"), Base64.NO_WRAP));
			// The response is never read and every exception is dropped, so the caller gets no
			// result either way.
			httpClient.execute(httpPost);
		} catch (Exception e) {
		}
	}
}
