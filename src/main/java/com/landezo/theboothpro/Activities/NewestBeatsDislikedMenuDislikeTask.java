/*
 * Sends a dislike vote for the current beat from the menu shown when the beat is already disliked.
 * It POSTs to beatLikeUrl + "/Dislike" with Basic auth from stored credentials and Base64 encoded
 * x-flow-meta-user and x-flow-meta-beatID headers. The response and any exception raised inside
 * the try are discarded.
 */
package com.landezo.theboothpro.Activities;

import android.util.Base64;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

import com.landezo.theboothpro.service.UserPreferences;

final class NewestBeatsDislikedMenuDislikeTask implements Runnable {
	NewestBeatsDislikedMenuDislikeTask(NewestBeatsDislikedMenuListener beatActionItemListener) {
		owner = beatActionItemListener;

	}

	@Override
	public final void run() {

		String voteType = "Dislike";

		String[] credentials = UserPreferences
				.getCredentials(this.owner.owner.owner.activity.context);
		// Index 0 is the login, 1 the password and 2 the user sent in the meta header; fewer than
		// three entries throws before the try.
		String uname = credentials[0], pwd = credentials[1], user = credentials[2];

		int beatid;
		beatid = owner.owner.owner.activity.currentBeat.getBeatId();

		try {
			// create the http client
			HttpClient httpClient = new DefaultHttpClient();

			HttpPost post = new HttpPost(NewestBeatsActivity.beatLikeUrl + "/"
					+ voteType);
			StringBuilder authInfo = new StringBuilder();
			authInfo.append(uname);
			authInfo.append(":");
			authInfo.append(pwd);

			String encoded = Base64.encodeToString(authInfo.toString()
					.getBytes("UTF-8"), Base64.NO_WRAP);

			post.setHeader("Authorization", "Basic " + encoded);

			String encodedFlowInfo = Base64.encodeToString(
					user.getBytes("UTF-8"), Base64.NO_WRAP);
			post.setHeader("x-flow-meta-user", encodedFlowInfo);
			String encodedBeatInfo = Base64.encodeToString(Integer
					.toString(beatid).getBytes("UTF-8"), Base64.NO_WRAP);
			post.setHeader("x-flow-meta-beatID", encodedBeatInfo);

			httpClient.execute(post);

		}

		catch (Exception e) {
		}
	}

	final NewestBeatsDislikedMenuListener owner;
}
