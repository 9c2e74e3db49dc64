/*
 * Sends a dislike for the selected flow from the thread that UserFlowsLikedActionListener starts,
 * after the user has already liked it. The POST target is flowLikeUrl followed by /Dislike.
 * Credential indexes 0 and 1 become the Basic login, and index 2 and the flow id become Base64
 * headers. The server reply is discarded, and any exception is silently caught.
 */
package com.landezo.theboothpro.Activities;

import android.util.Base64;

import com.landezo.theboothpro.service.UserPreferences;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

final class UserFlowsLikedDislikeRunnable implements Runnable {
	UserFlowsLikedDislikeRunnable(UserFlowsLikedActionListener clickListener) {
		super();
		this.listener = clickListener;
	}
	
	final UserFlowsLikedActionListener listener;
	
	public final void run() {
		String action = "Dislike";
		String[] userCredentials = UserPreferences.getCredentials(this.listener.menu.adapter.activity.appContext);
	   	String username = userCredentials[0];
	   	String password = userCredentials[1];
	   	String user = userCredentials[2];
	   	// Fetched when the thread runs, so whichever flow is selected then is the one voted on.
	   	int flowID = this.listener.menu.adapter.activity.selectedFlow.getId();
	    	
	   	try {
        	HttpClient httpclient = new DefaultHttpClient();
        	HttpPost httppost = new HttpPost(new StringBuilder().append(UserFlowsActivity.flowLikeUrl).append("/").append(action).toString());
        	String loginInfo = new StringBuilder().append(username).append(":").append(password).toString();
            httppost.setHeader("Authorization", "Basic " + Base64.encodeToString(loginInfo.getBytes("UTF-8"),Base64.NO_WRAP));
            httppost.setHeader("x-flow-meta-user",Base64.encodeToString(user.getBytes("UTF-8"),Base64.NO_WRAP));
            httppost.setHeader("x-flow-meta-flowID",Base64.encodeToString(Integer.toString(flowID).getBytes("UTF-8"),Base64.NO_WRAP));
           	httpclient.execute(httppost);
        } catch (Exception e) {
        }
	}
}
