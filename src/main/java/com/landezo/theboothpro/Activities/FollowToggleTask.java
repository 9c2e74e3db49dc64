/*
 * Toggles whether the signed-in user follows the profile shown in ProfileActivity. onPreExecute
 * shows a loading label. doInBackground POSTs to followUrl with Basic credentials and two Base64
 * headers, and flips activity.following when the server answers 200. onPostExecute then updates
 * the button, label and follower count from the flag as already flipped. activity.following is
 * written on the worker thread and read on the UI thread after it.
 */
package com.landezo.theboothpro.Activities;

import android.os.AsyncTask;
import android.util.Base64;
import android.widget.TextView;

import com.landezo.theboothpro.R;
import com.landezo.theboothpro.Helper.NetworkHelper;
import com.landezo.theboothpro.service.UserPreferences;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

final class FollowToggleTask extends AsyncTask<Object, Object, Integer> {
	final ProfileActivity activity;
	
	FollowToggleTask(final ProfileActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected final void onPreExecute() {
		try {
			activity.followLabel.setText(R.string.loading);
		} catch (Exception e) {
			e.printStackTrace();
			// If setting the text fails, the label view is looked up again for later use. No
			// loading text is shown in that case.
			activity.followLabel = (TextView) activity.findViewById(R.id.lbl_follow);
		}
	}

	@Override
	protected final Integer doInBackground(final Object... params) {
		return sendFollowRequest();
	}

	@Override
	protected final void onPostExecute(final Integer responseCode) {
		// Only an HTTP 200 changes the follow state; any other status or a failed request
		// (status 0) puts the label back and reports the failure.
		if (responseCode == HttpStatus.SC_OK) {
			// following was already flipped in the background, so true here means the request has
			// just followed the user. The assignment keeps that value.
			if (activity.following) {
				activity.followButton.setText(R.string.unfollow);
				activity.followLabel.setText(R.string.isFollowing);
				activity.following = true;
				// followerTotal is used as the follower count: it goes up by one on follow and down by
				// one on unfollow.
				activity.followerTotal++;
				activity.followerCount.setText(Integer.toString(activity.followerTotal));
			} else {
				activity.followButton.setText(R.string.follow);
				activity.followLabel.setText(R.string.notFollowing);
				activity.following = false;
				activity.followerTotal--;
				activity.followerCount.setText(Integer.toString(activity.followerTotal));
			}
		} else {
			activity.followLabel.setText(activity.following ? R.string.isFollowing : R.string.notFollowing);
			NetworkHelper.showNoConnectionMessage(activity);
		}
	}
	
	private Integer sendFollowRequest() {
		// getCredentials must return at least three entries, read as user, password and tag. These
		// reads sit outside the try, so a short or null array throws from doInBackground.
		String[] credentials = UserPreferences.getCredentials(activity.context);
		
		String user = credentials[0];
		String password = credentials[1];
		String tag = credentials[2];
		// This stays 0 when the request throws, and onPostExecute handles 0 like any other non-200
		// status.
		int returnStatus = 0;

		try {
			final HttpClient httpClient = new DefaultHttpClient();
			final HttpPost httpPost = new HttpPost(ProfileActivity.followUrl);
			// The Basic value is Base64 of "user:password" in UTF-8 with NO_WRAP, so no line break
			// enters the header. For example, "ann:pw" becomes "YW5uOnB3".
			final String identifyingString = user + ":" + password;
			byte[] encodedIdentifier = identifyingString.getBytes("UTF-8");
			final String encodedString = Base64.encodeToString(
					encodedIdentifier, Base64.NO_WRAP);
			httpPost.setHeader("Authorization", "Basic " + encodedString);
			// The tag and the viewed profile's userName travel Base64-encoded in custom headers,
			// so any characters fit in a header value.
			final String signature = Base64.encodeToString(
					tag.getBytes("UTF-8"), Base64.NO_WRAP);
			httpPost.setHeader("x-flow-meta-user", signature);
			final String followedUser = Base64.encodeToString(activity.userName.getBytes("UTF-8"), Base64.NO_WRAP);
			httpPost.setHeader("x-flow-meta-following", followedUser);
			
			// The request runs synchronously on the worker thread. Only the status code is used,
			// and the body is not read.
			final HttpResponse httpResponse = httpClient.execute(httpPost);
			returnStatus = httpResponse.getStatusLine().getStatusCode();
			// The flag is flipped only when the server took the toggle (200), before
			// onPostExecute reads it.
			if (returnStatus == HttpStatus.SC_OK) {
				if (activity.following) {
					activity.following = false;
				} else {
					activity.following = true;
				}
			}
			
		} catch (Exception e) {
		}
		return returnStatus;
	}

}
