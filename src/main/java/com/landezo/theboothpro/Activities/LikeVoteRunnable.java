/*
 * Sends a like vote for the current flow from the full menu, on a thread that FlowMenuListener
 * starts. It POSTs to flowLikeUrl plus "/Like" with Basic auth built from the stored username and
 * password. Credential slot 2 and the flow id go as Base64 UTF-8 headers without line wrapping.
 */
package com.landezo.theboothpro.Activities;

import android.util.Base64;

import com.landezo.theboothpro.service.UserPreferences;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

final class LikeVoteRunnable implements Runnable {
	final FlowMenuListener owner;

	LikeVoteRunnable(FlowMenuListener quickActionClickListener) {
		owner = quickActionClickListener;
	}

	@Override
	public final void run() {
		final String[] userInfo =
				UserPreferences.getCredentials(owner.owner.owner.activity.context);
		String username = userInfo[0];
		String password = userInfo[1];
		String userFlowID = userInfo[2];
		// The id is taken at run time from currentFlow, which getView and the click listeners also
		// write.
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
			// Nothing inspects the response, and the empty catch hides every failure.
			httpClient.execute(httpPost);
		} catch (Exception e) {
		}
	}
}
