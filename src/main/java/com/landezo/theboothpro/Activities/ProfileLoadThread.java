/*
 * Fetches a user's profile as JSON using Basic authentication, builds a UserProfile and downloads
 * its image, all on a background thread. Whether or not this succeeds, it then posts refreshTask
 * to the handler so the views update there.
 */
package com.landezo.theboothpro.Activities;

import android.util.Base64;

import com.landezo.theboothpro.Objects.UserProfile;
import com.landezo.theboothpro.service.UserPreferences;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

final class ProfileLoadThread extends Thread
{
	final EditProfileActivity activity;

	ProfileLoadThread(EditProfileActivity editProfileActivity)
	{
		activity = editProfileActivity;
	}

	public final void run()
	{
		try
		{
			// Credentials come back as an array holding the username, password and user id, in
			// that order.
			String[] cred = UserPreferences.getCredentials(activity.context);
			String username = cred[0];
			String password = cred[1];
			String userId = cred[2];
			HttpGet get = new HttpGet(EditProfileActivity.usersUrl + userId +"/"+this.activity.userName);
	        // The header carries the Base64 of "username:password" in UTF-8; NO_WRAP keeps the
	        // encoded text on one line.
	        get.setHeader("Authorization", "Basic "+Base64.encodeToString (new String(username + ":" + password).getBytes("UTF-8"), Base64.NO_WRAP));
	        get.setHeader("Accept", "application/json");
	        get.setHeader("Content-type", "application/json");
	         
	        DefaultHttpClient httpClient = new DefaultHttpClient();
	        HttpResponse response = httpClient.execute(get);
	 
	        String responseString = EntityUtils.toString(response.getEntity(), "UTF-8");

			JSONObject job = new JSONObject(responseString);
			// A missing key or a non-numeric count makes JSONObject throw. That skips the bitmap
			// download and leaves profile unchanged.
			activity.profile = new UserProfile(job.get("UserName").toString(), job.get("DisplayName").toString(), job.get("ImageName").toString(), 
											   job.getInt("FlowsCount"), job.getInt("BeatsCount"), job.getInt("FollowersCount"), 
											   job.getInt("FollowingCount"), job.getBoolean("isFollowing"), job.get("Bio").toString());
			activity.profileBitmap = EditProfileActivity.downloadBitmap(activity.profile.imageUrl);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		this.activity.handler.post(this.activity.refreshTask);
	}
}
