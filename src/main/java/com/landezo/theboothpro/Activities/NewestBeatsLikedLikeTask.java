/*
 * Like vote sent from the menu shown for a liked beat, started on its own thread by
 * NewestBeatsLikedMenuListener. It POSTs to beatLikeUrl + "/Like" with Basic auth and Base64
 * encoded x-flow-meta-user and x-flow-meta-beatID headers. It never reads the response and drops
 * any exception caught in the try.
 */
package com.landezo.theboothpro.Activities;

import android.util.Base64;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

import com.landezo.theboothpro.service.UserPreferences;

final class NewestBeatsLikedLikeTask implements Runnable {
	NewestBeatsLikedLikeTask(NewestBeatsLikedMenuListener likedMenuListener) {
		owner = likedMenuListener;
	}

	@Override
	public final void run() {

		String voteType = "Like";

		String[] credentials = UserPreferences
				.getCredentials(this.owner.owner.owner.activity.context);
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
			// The int beat ID becomes decimal text before encoding, so ID 7 is sent as the Base64
			// of "7".
			String encodedBeatInfo = Base64.encodeToString(Integer
					.toString(beatid).getBytes("UTF-8"), Base64.NO_WRAP);
			post.setHeader("x-flow-meta-beatID", encodedBeatInfo);

			httpClient.execute(post);
		}

		catch (Exception e) {
		}
	}

	final NewestBeatsLikedMenuListener owner;
}
