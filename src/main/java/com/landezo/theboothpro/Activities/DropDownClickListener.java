/*
 * Handles a tap on a flow row's drop-down icon. onClick records the tapped view and the row's
 * flow, then starts FlowsVoteFetchThread. That thread calls fetchVotes to read the user's vote
 * state for the flow, then posts updateRunnable (a MenuShowRunnable) through handler. The runnable
 * builds the action menu and shows it at anchorView.
 */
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

final class DropDownClickListener implements View.OnClickListener {
	/**
	 * Created with the no-argument constructor, so it posts to the looper of the thread that
	 * constructs this listener, where the menu is then shown.
	 */
	final Handler handler;
	final Runnable updateRunnable;
	View anchorView;
	int position;
	final FlowsListAdapter owner;

	public DropDownClickListener(FlowsListAdapter adapter, int position) {
		owner = adapter;
		handler = new Handler();
		updateRunnable = new MenuShowRunnable(this);
		this.position = position;

	}

	@Override
	public final void onClick(View v) {
		// Must be set before the fetch thread starts, because MenuShowRunnable anchors the menu to
		// this view.
		anchorView = v;
		// getView overwrites currentFlow for every bound row, so the flow is reselected here by
		// the captured position before the fetch reads its id.
		owner.activity.currentFlow = (Flow) owner.flows.get(position);
		final FlowsVoteFetchThread voteThread =
						new FlowsVoteFetchThread(this);
		voteThread.start();
	}

	/**
	 * Issues a GET with the same auth and Base64 meta headers as the vote posts, then parses the
	 * body as JSON. Returns null on any failure, such as a network error, a non-JSON body or a
	 * missing key.
	 */
	final UserVote fetchVotes(int trackId) {
		final String[] credentials = UserPreferences.getCredentials(owner.activity.context);
		String username = credentials[0];
		String password = credentials[1];
		String user = credentials[2];
		UserVote votes;
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(FlowsActivity.flowLikeUrl);
			httpGet.setHeader(
					"Authorization",
					"Basic "
							+ Base64.encodeToString((username + ":" + password).getBytes("UTF-8"),
									Base64.NO_WRAP));
			httpGet.setHeader("x-flow-meta-user",
					Base64.encodeToString(user.getBytes("UTF-8"), Base64.NO_WRAP));
			httpGet.setHeader("x-flow-meta-flowID",
					Base64.encodeToString(Integer.toString(trackId).getBytes("UTF-8"), Base64.NO_WRAP));
			httpGet.setHeader("Accept", "application/json");
			httpGet.setHeader("Content-type", "application/json");
			HttpResponse response = httpClient.execute(httpGet);
			JSONObject json = new JSONObject(EntityUtils.toString(response.getEntity(), "UTF-8"));

			// The dislike key is read as "DisLike", with a capital L, and must match the server's
			// field exactly.
			votes =
					new UserVote(json.getInt("Like"),
							json.getInt("DisLike"));

		} catch (Exception e) {
			votes = null;
		}

		return votes;
	}

}
