/*
 * Dislike vote sent from the menu shown for a liked beat. It builds a POST to beatLikeUrl +
 * "/Dislike" and authenticates with a Basic header made from the stored login and password. The
 * user and beat ID go in Base64 encoded headers; the response is discarded and exceptions in the
 * try are silently caught.
 */
package com.landezo.theboothpro.Activities;

import android.util.Base64;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

import com.landezo.theboothpro.service.UserPreferences;

final class NewestBeatsLikedDislikeTask implements Runnable {
	NewestBeatsLikedDislikeTask(NewestBeatsLikedMenuListener likedMenuListener) {
		owner = likedMenuListener;
	}

	@Override
	public final void run() {
		String voteType = "Dislike";

		String[] credentials = UserPreferences
				.getCredentials(this.owner.owner.owner.activity.context);
		// Credential order is login, password, user.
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

			// For login "a" and password "b" this header is "Basic YTpi", the Base64 of "a:b".
			post.setHeader("Authorization", "Basic " + encoded);

			String encodedFlowInfo = Base64.encodeToString(
					user.getBytes("UTF-8"), Base64.NO_WRAP);
			post.setHeader("x-flow-meta-user", encodedFlowInfo);
			// The user and the beat ID are sent Base64 encoded in x-flow-meta headers.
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
