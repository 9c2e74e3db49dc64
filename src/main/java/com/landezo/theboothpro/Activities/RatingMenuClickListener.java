/*
 * Opens the rating menu for one list row. A click records the row's flow as the activity's
 * selected flow and starts FetchRatingsThread, which calls fetchRatings off the main thread and
 * posts showMenuRunnable through handler to build and show the menu at the clicked view.
 * fetchRatings sends a GET with a Basic login and Base64 user and flow id headers, and turns the
 * JSON reply into a UserVote.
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

final class RatingMenuClickListener implements View.OnClickListener {
	public RatingMenuClickListener(UserFlowsListAdapter adapter, int position) {
		this.adapter = adapter;
		// Created in the constructor, so it is bound to the looper of the thread that runs
		// getView, and the background fetch can post back to it.
		this.handler = new Handler();
  	    this.showMenuRunnable = new ShowRatingMenuRunnable(this);
  	    this.position = position;
	}
	
	final UserFlowsListAdapter adapter;
	/**
	 * Set on each click and used by ShowRatingMenuRunnable as the anchor for the menu.
	 */
	View view;
	final Handler handler;
	final Runnable showMenuRunnable;
	int position;
	
	public final void onClick(android.view.View v) {
		this.view = v;
		// Set again here because getView overwrites selectedFlow with each row it draws.
		this.adapter.activity.selectedFlow = (Flow) this.adapter.flows.get(position);
	   	Thread t = new FetchRatingsThread(this);
	   	t.start();
	}
	
	/**
	 * Returns like and dislike counts in a UserVote, or null on any failure.
	 */
	final UserVote fetchRatings(int flowID) {
		String[] userCredentials = UserPreferences.getCredentials(this.adapter.activity.appContext);
	   	String username = userCredentials[0];
	   	String password = userCredentials[1];
	   	String user = userCredentials[2];
	   	UserVote votes = null;
	   	
	   	try {
        	HttpClient httpclient = new DefaultHttpClient();
        	HttpGet httpget = new HttpGet(UserFlowsActivity.flowLikeUrl);
        	
        	// Indexes 0 and 1 are joined as user:password for the Basic Authorization header;
        	// index 2 goes in the user header.
        	String loginInfo = new StringBuilder().append(username).append(":").append(password).toString();
            httpget.setHeader("Authorization", "Basic " + Base64.encodeToString(loginInfo.getBytes("UTF-8"),Base64.NO_WRAP));
            httpget.setHeader("x-flow-meta-user",Base64.encodeToString(user.getBytes("UTF-8"),Base64.NO_WRAP));
            httpget.setHeader("x-flow-meta-flowID",Base64.encodeToString(Integer.toString(flowID).getBytes("UTF-8"),Base64.NO_WRAP));
            httpget.setHeader("Accept","application/json");
			httpget.setHeader("Content-type","application/json");
			
            HttpResponse response = httpclient.execute(httpget);
            String getResponse = EntityUtils.toString(response.getEntity(),"UTF-8");
            JSONObject jo = new JSONObject(getResponse);
            // The reply must hold integer fields Like and DisLike; a missing field or a body that
            // is not JSON throws and ends in the catch.
            votes = new UserVote(jo.getInt("Like"), jo.getInt("DisLike"));
        } catch (Exception e) {
        	votes = null;
        }
	   	
	    return votes;
	}
}
