/*
 * Posts a dislike for the selected beat to likeUrl plus "/Dislike" with Basic authentication. It
 * runs on a worker thread started by OwnBeatMenuItemListener. The login, password and user name
 * come from stored preferences, in that order in the array. The user and beat id are sent as
 * Base64-encoded headers. Any exception, including a network failure, is caught and ignored, and
 * the response is discarded.
 */
package com.landezo.theboothpro.Activities;

import android.util.Base64;

import com.landezo.theboothpro.service.UserPreferences;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

final class OwnDislikeRunnable implements Runnable
{
	final OwnBeatMenuItemListener listener;
	
	OwnDislikeRunnable(OwnBeatMenuItemListener listener)
	{
		this.listener = listener;
	}
	
    public void run() 
    {
		String[] credentials = UserPreferences.getCredentials(this.listener.menu.adapter.activity.context);
		String login = credentials[0];
		String password = credentials[1];
		String user = credentials[2];
		// The beat id comes from selectedBeat as it stands when the thread starts running.
		int beatId = this.listener.menu.adapter.activity.selectedBeat.getBeatId();
    	try 
		{
			HttpClient httpClient = new DefaultHttpClient();
    		String url = UserBeatsActivity.likeUrl + "/" + "Dislike";
    		HttpPost httpPost = new HttpPost(url);
			// Basic auth with login:password, Base64-encoded as UTF-8 with NO_WRAP.
			httpPost.setHeader("Authorization",new StringBuilder("Basic ").append(Base64.encodeToString(new StringBuilder(String.valueOf(login)).append(":").append(password).toString().getBytes("UTF-8"), Base64.NO_WRAP)).toString());
			// The header carries the Base64 of the user name's UTF-8 bytes.
			httpPost.setHeader("x-flow-meta-user", Base64.encodeToString(user.getBytes("UTF-8"), Base64.NO_WRAP));
			httpPost.setHeader("x-flow-meta-beatID", Base64.encodeToString(Integer.toString(beatId).getBytes("UTF-8"), Base64.NO_WRAP));
			
			httpClient.execute(httpPost);
		}
		catch (Exception e) 
		{
		}
	}
}
