/*
 * Per-row click handler that stores the tapped beat as the activity's currentBeat, then starts
 * FetchVotesThread. That thread calls fetchVotes over HTTP and posts showMenuTask through handler.
 * Because handler is bound to the thread that created this listener, the menu is built there and
 * anchored at the clicked view.
 */
package com.landezo.theboothpro.Activities;

import android.os.Handler;
import android.util.Base64;
import android.view.View;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import com.landezo.theboothpro.Objects.UserVote;
import com.landezo.theboothpro.service.UserPreferences;

final class NewestBeatsDropDownClickListener implements View.OnClickListener {
	public NewestBeatsDropDownClickListener(BeatsListAdapter beatsListAdapter, int pos) {
		owner = beatsListAdapter;
		handler = new Handler();
		showMenuTask = new ShowActionMenuTask(this);
		position = pos;
	}

	/**
	 * Blocking GET to beatLikeUrl with the same Basic auth and meta headers as the vote tasks; it
	 * parses the Like and DisLike integers from the JSON body. It returns null on any failure,
	 * such as a network error, a missing key or a non-JSON body, and ShowActionMenuTask then shows
	 * the menu for an unvoted beat.
	 */
	final UserVote fetchVotes(int beatid) {

		UserVote votes;

		String[] credentials = UserPreferences
				.getCredentials(this.owner.activity.context);
		String uname = credentials[0], pwd = credentials[1], flowID = credentials[2];

		try {
			// create the http client
			HttpClient httpClient = new DefaultHttpClient();

			HttpGet get = new HttpGet(NewestBeatsActivity.beatLikeUrl);
			StringBuilder authInfo = new StringBuilder();
			authInfo.append(uname);
			authInfo.append(":");
			authInfo.append(pwd);

			String encoded = Base64.encodeToString(authInfo.toString()
					.getBytes("UTF-8"), Base64.NO_WRAP);

			get.setHeader("Authorization", "Basic " + encoded);

			String encodedFlowInfo = Base64.encodeToString(
					flowID.getBytes("UTF-8"), Base64.NO_WRAP);
			get.setHeader("x-flow-meta-user", encodedFlowInfo);
			String encodedBeatInfo = Base64.encodeToString(Integer
					.toString(beatid).getBytes("UTF-8"), Base64.NO_WRAP);
			get.setHeader("x-flow-meta-beatID", encodedBeatInfo);

			get.setHeader("Accept", "application/json");
			get.setHeader("Content-type", "application/json");

			HttpResponse response = httpClient.execute(get);

			String json = EntityUtils.toString(response.getEntity(), "UTF-8");

			JSONObject voteResponse = new JSONObject(json);
			
			// ShowActionMenuTask reads them back in that order.
			votes = new UserVote(voteResponse.getInt("Like"),
					voteResponse.getInt("DisLike"));

		}

		catch (Exception e) {
			votes = null;
		}

		return votes;
	}

	@Override
	public final void onClick(View view) {
		anchorView=view;
		// position is fixed at construction, so the beat is looked up in the adapter's list at
		// click time.
		owner.activity.currentBeat = owner.beats.get(position);
		Thread t = new FetchVotesThread(this);
		t.start();


	}

	View anchorView;
	final BeatsListAdapter owner;
	final Handler handler;
	final Runnable showMenuTask;

	int position;

}
