/*
 * Posts a like vote for the activity's current beat to beatLikeUrl + "/Like". The request carries
 * a Basic Authorization header built from login:password plus Base64 encoded user and beat ID
 * headers. BeatActionItemListener starts it on its own thread; the response is ignored and
 * exceptions in the try are dropped.
 */
package com.landezo.theboothpro.Activities;

import android.util.Base64;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

import com.landezo.theboothpro.service.UserPreferences;

final class LikeVoteTask implements Runnable {
	LikeVoteTask(BeatActionItemListener beatActionItemListener) {
		owner = beatActionItemListener;

	}

	@Override
	public final void run() {

		String voteType = "Like";

		String[] credentials = UserPreferences
				.getCredentials(this.owner.owner.owner.activity.context);
		// The credential array needs at least three entries; a shorter one throws here, outside
		// the try, and ends the thread.
		String uname = credentials[0], pwd = credentials[1], flowID = credentials[2];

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

			// For login "a" and password "b" the value is "Basic YTpi", the Base64 of "a:b".
			post.setHeader("Authorization", "Basic " + encoded);

			String encodedFlowInfo = Base64.encodeToString(
					flowID.getBytes("UTF-8"), Base64.NO_WRAP);
			post.setHeader("x-flow-meta-user", encodedFlowInfo);
			String encodedBeatInfo = Base64.encodeToString(Integer
					.toString(beatid).getBytes("UTF-8"), Base64.NO_WRAP);
			post.setHeader("x-flow-meta-beatID", encodedBeatInfo);

			httpClient.execute(post);

		}

		catch (Exception e) {
		}
	}

	final BeatActionItemListener owner;
}
