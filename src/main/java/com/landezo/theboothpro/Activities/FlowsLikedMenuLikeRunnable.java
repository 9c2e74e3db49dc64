/*
 * Sends a like vote for the current flow from the menu built when the like flag is 1, on the
 * thread that FlowsLikedMenuListener starts. It reads the stored credentials and POSTs to
 * flowLikeUrl plus "/Like" with a Basic Authorization header and Base64 UTF-8 user and flow id
 * headers.
 */
package com.landezo.theboothpro.Activities;

import android.util.Base64;

import com.landezo.theboothpro.service.UserPreferences;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

final class FlowsLikedMenuLikeRunnable implements Runnable {
	final FlowsLikedMenuListener owner;

	FlowsLikedMenuLikeRunnable(FlowsLikedMenuListener quickActionClickListener) {
		this.owner = quickActionClickListener;
	}

	@Override
	public final void run() {

		final String[] userInfo =
				UserPreferences.getCredentials(owner.owner.owner.activity.context);
		String username = userInfo[0];
		String password = userInfo[1];
		// Credential slot 2 is sent as the x-flow-meta-user header value.
		String userFlowID = userInfo[2];
		int flowID = owner.owner.owner.activity.currentFlow.getId();
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost =
					new HttpPost(FlowsActivity.flowLikeUrl + "/" + "Like");

			httpPost
					.setHeader("Authorization",
							"Basic "
									+ Base64.encodeToString((username + ":" + password).getBytes("UTF-8"),
											Base64.NO_WRAP));
			httpPost.setHeader("x-flow-meta-user",
					Base64.encodeToString((userFlowID).getBytes("UTF-8"), Base64.NO_WRAP));
			httpPost.setHeader("x-flow-meta-flowID", Base64.encodeToString(
					(Integer.toString(flowID)).getBytes("UTF-8"), Base64.NO_WRAP));

			// The result is discarded and any exception is swallowed, so the vote may silently not
			// register.
			httpClient.execute(httpPost);

		} catch (Exception e) {
		}
	}
}
