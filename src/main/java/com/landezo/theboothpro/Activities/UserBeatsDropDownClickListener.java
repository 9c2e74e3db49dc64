/*
 * Opens a row's pop-up menu in two steps. First, the click stores the anchor view and the row's
 * beat on the activity. Then a worker thread fetches the user's current vote on that beat and
 * posts showMenuRunnable to this listener's handler, which builds and shows the menu. The handler
 * is created in the constructor, so it is bound to the thread that ran getView.
 */
package com.landezo.theboothpro.Activities;

import android.os.Handler;
import android.util.Base64;
import android.view.View;

import com.landezo.theboothpro.Objects.UserVote;
import com.landezo.theboothpro.service.UserPreferences;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

final class UserBeatsDropDownClickListener implements View.OnClickListener
{
	public UserBeatsDropDownClickListener(UserBeatsAdapter adapter,int position)
	{
		this.adapter = adapter;
		this.handler = new Handler();
	    this.showMenuRunnable = new UserBeatsShowMenuRunnable(this);
		this.position=position;
	}
	
	public final void onClick(View view)
	{
		this.anchorView = view;
		// selectedBeat is set before the thread starts because the vote fetch and every menu
		// action read it, not the stored position.
		this.adapter.activity.selectedBeat = this.adapter.beats.get(position);
		new UserBeatsVoteFetchThread(this).start();
	}
	
	/**
	 * Runs on a background thread. It returns the Like and DisLike values as liked and disliked flags, or
	 * null on any failure.
	 */
	UserVote fetchVotes(int beatID)
	{
		String[] credentials = UserPreferences.getCredentials(this.adapter.activity.context);
		String me = credentials[0];
		String password = credentials[1];
		String user = credentials[2];
		UserVote votes;
		
		try
		{
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(UserBeatsActivity.likeUrl);
			// NO_WRAP keeps line breaks out of the header value.
			httpGet.setHeader("Authorization","Basic " + Base64.encodeToString((me+":"+password).getBytes("UTF-8"), Base64.NO_WRAP));
			httpGet.setHeader("x-flow-meta-user", Base64.encodeToString(user.getBytes("UTF-8"), Base64.NO_WRAP));
			httpGet.setHeader("x-flow-meta-beatID", Base64.encodeToString(Integer.toString(beatID).getBytes("UTF-8"), Base64.NO_WRAP));
			// Basic auth, user and beat id headers match those sent by the like and dislike POSTs.
			httpGet.setHeader("Accept", "application/json");
			httpGet.setHeader("Content-type", "application/json");
			HttpResponse httpResponse = httpClient.execute(httpGet);
			String responseText = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
			JSONObject jsonObject = new JSONObject(responseText);

			// A body such as {"Like":1,"DisLike":0} gives UserVote(1, 0), which the menu runnable
			// treats as liked. A missing field or a non-JSON body throws, and the method returns
			// null.
			votes = new UserVote(jsonObject.getInt("Like"), jsonObject.getInt("DisLike"));
		}
		catch (Exception e)
		{			
			votes = null;
		}

		return votes;
	}
	
	int position;
	final UserBeatsAdapter adapter;
    View anchorView;
    final Handler handler;
    final Runnable showMenuRunnable;
}
