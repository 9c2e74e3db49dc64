/*
 * Loads a user's profile off the UI thread and then hands control back to the activity. The thread
 * GETs JSON from userUrlBase followed by the caller's user, a slash and activity.userName, and
 * fills activity.profile from it. It then downloads the avatar into profileBitmap and copies the
 * follower count. Finally it posts updateTask through the activity's uiHandler, whether or not the
 * load succeeded.
 */
package com.landezo.theboothpro.Activities;

import android.util.Base64;

import com.landezo.theboothpro.Objects.UserProfile;
import com.landezo.theboothpro.service.UserPreferences;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

final class ProfileActivityLoadThread extends Thread {
    final ProfileActivity activity;

    ProfileActivityLoadThread(ProfileActivity profileActivity) {
        activity = profileActivity;
    }

    @Override
    public final void run() {
        try {
            String[] credentials = UserPreferences.getCredentials(activity.context);
            String apiKey = credentials[0];
            String apiSecret = credentials[1];
            String apiUser = credentials[2];
            // Index 0 and 1 are the Basic auth pair, and index 2 is the caller's user, which forms
            // the first path segment before the profile's user name.
            HttpGet request = new HttpGet(new StringBuilder(String.valueOf(ProfileActivity.userUrlBase)).append(apiUser).append("/").append(activity.userName).toString());
            // Basic auth from key and secret; NO_WRAP leaves out line breaks so the header
            // stays on one line.
            request.setHeader("Authorization", "Basic " + Base64.encodeToString(new StringBuilder(String.valueOf(apiKey)).append(":").append(apiSecret).toString().getBytes("UTF-8"), Base64.NO_WRAP));
            request.setHeader("Accept", "application/json");
            request.setHeader("Content-type", "application/json");
            JSONObject json = new JSONObject(EntityUtils.toString(new DefaultHttpClient().execute(request).getEntity(), "UTF-8"));
            // All nine keys must be present or getInt/getBoolean/get throws and the catch skips
            // the rest. A JSON null read with get().toString() becomes the text "null".
            activity.profile = new UserProfile(json.get("UserName").toString(), json.get("DisplayName").toString(), json.get("ImageName").toString(), json.getInt("FlowsCount"), json.getInt("BeatsCount"), json.getInt("FollowersCount"), json.getInt("FollowingCount"), json.getBoolean("isFollowing"), json.get("Bio").toString());
            activity.profileBitmap = ProfileActivity.downloadBitmap(activity.profile.imageName);
            // Holds the follower count that the follow toggle changes.
            activity.followerTotal = activity.profile.followerCount;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try so the UI is updated after failure too; profile and profileBitmap then
        // keep whatever values they held before.
        activity.uiHandler.post(activity.updateTask);
    }
}
