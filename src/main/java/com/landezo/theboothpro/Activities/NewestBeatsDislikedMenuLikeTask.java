/*
 * Sends a like vote from the menu shown for a disliked beat: a POST to beatLikeUrl + "/Like" with
 * Basic auth built from the stored login and password and Base64 encoded user and beat ID headers.
 * NewestBeatsDislikedMenuListener runs it on a new thread; it ignores the response and swallows
 * exceptions in the try.
 */
package com.landezo.theboothpro.Activities;

import android.util.Base64;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

import com.landezo.theboothpro.service.UserPreferences;

final class NewestBeatsDislikedMenuLikeTask implements Runnable {
	NewestBeatsDislikedMenuLikeTask(NewestBeatsDislikedMenuListener beatActionItemListener) {
		owner = beatActionItemListener;

	}

	@Override
	public final void run() {

		String voteType = "Like";

		String[] credentials = UserPreferences
				.getCredentials(this.owner.owner.owner.activity.context);
		String uname = credentials[0], pwd = credentials[1], user = credentials[2];

		int beatid;
		// currentBeat is read on this background thread and holds whichever beat the last
		// drop-down or profile click stored.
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
