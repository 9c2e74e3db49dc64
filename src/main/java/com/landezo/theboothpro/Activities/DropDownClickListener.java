package com.landezo.theboothpro.Activities;

import android.os.Handler;
import android.util.Base64;
import android.view.View;

import com.landezo.theboothpro.Objects.UserVote;
import com.landezo.theboothpro.Objects.Flow;
import com.landezo.theboothpro.service.UserPreferences;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Handles a tap on a row's drop-down arrow: it fetches the user's vote state off the main thread,
 * then shows the matching menu.
 */
final class DropDownClickListener implements View.OnClickListener {
	final Handler handler;
	final Runnable updateRunnable;
	View anchorView;
	int position;
	final FlowsListAdapter owner;

	public DropDownClickListener(FlowsListAdapter adapter, int flowsIntPos) {
		owner = adapter;
		// Created on the main thread when getView runs, so posts from the worker thread run back
		// on the UI thread.
		handler = new Handler();
		updateRunnable = new MenuShowRunnable(this);
		position = flowsIntPos;

	}

	@Override
	public final void onClick(View v) {
		anchorView = v;
		// Resets the shared currentFlow to this row, since getView may have moved it to another
		// row.
		owner.activity.currentFlow = (Flow) owner.flows.get(position);
		final VoteFetchThread voteThread =
						new VoteFetchThread(this);
		voteThread.start();
	}

	/**
	 * Blocking network call; it must run off the main thread. It returns null on any failure,
	 * including a missing Like or DisLike key.
	 */
	final UserVote fetchVotes(int trackId) {
		final String[] arrayOfString = UserPreferences.getCredentials(owner.activity.context);
		// The credential array is read by index as user, password, then the value sent as the meta
		// user header.
		String str1 = arrayOfString[0];
		String str2 = arrayOfString[1];
		String likeUserStr = arrayOfString[2];
		UserVote localDatum;
		try {
			HttpClient localDefaultHttpClient = new DefaultHttpClient();
			HttpGet localHttpPost = new HttpGet(FlowsActivity.flowLikeUrl);
			// Basic auth sends user:password as Base64 with no line breaks; for example "a:b"
			// becomes "YTpi".
			localHttpPost.setHeader(
					"Authorization",
					"Basic "
							+ Base64.encodeToString((str1 + ":" + str2).getBytes("UTF-8"),
									Base64.NO_WRAP));
			localHttpPost.setHeader("x-flow-meta-user",
					Base64.encodeToString(likeUserStr.getBytes("UTF-8"), Base64.NO_WRAP));
			// The flow id is sent as Base64 of its decimal text, so 42 is sent as "NDI=".
			localHttpPost.setHeader("x-flow-meta-flowID",
					Base64.encodeToString(Integer.toString(trackId).getBytes("UTF-8"), Base64.NO_WRAP));
			localHttpPost.setHeader("Accept", "application/json");
			localHttpPost.setHeader("Content-type", "application/json");
			HttpResponse localHttpResponse = localDefaultHttpClient.execute(localHttpPost);
			String test = EntityUtils.toString(localHttpResponse.getEntity(), "UTF-8");
			JSONObject localJSONObject = new JSONObject(test);

			localDatum =
					new UserVote(localJSONObject.getInt("Like"),
							localJSONObject.getInt("DisLike"));
			localHttpResponse.getStatusLine();
			String test3 = localHttpResponse.getStatusLine().toString();

		} catch (Exception e) {
			String testError = e.toString();
			localDatum = null;
		}

		return localDatum;
	}

}
