/*
 * Sends a like for the flow currently in activity.selectedFlow on whatever thread runs it;
 * LikedMenuClickListener starts it on a new thread. The endpoint is flowLikeUrl with "/Like"
 * appended. The response is not read, and any exception inside the try is caught and dropped.
 */
package com.landezo.theboothpro.Activities;

import android.util.Base64;

import com.landezo.theboothpro.service.UserPreferences;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

final class LikedLikeRunnable implements Runnable {
    final LikedMenuClickListener owner;

    LikedLikeRunnable(LikedMenuClickListener likedMenuClickListener) {
        owner = likedMenuClickListener;
    }

    @Override
    public final void run() {
        // Index 0 and 1 form the Basic auth pair and index 2 is the user header. These reads and
        // getId run before the try, so a failure here is not caught and ends the thread.
        String[] credentials = UserPreferences.getCredentials(owner.owner.adapter.activity.context);
        String apiKey = credentials[0];
        String apiSecret = credentials[1];
        String apiUser = credentials[2];
        int flowId = owner.owner.adapter.activity.selectedFlow.getId();
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost postRequest = new HttpPost(new StringBuilder(String.valueOf(NewestFlowsActivity.flowLikeUrl)).append("/").append("Like").toString());
            // Basic auth from key and secret; NO_WRAP leaves out line breaks so the header
            // stays on one line.
            postRequest.setHeader("Authorization", "Basic " + Base64.encodeToString(new StringBuilder(String.valueOf(apiKey)).append(":").append(apiSecret).toString().getBytes("UTF-8"), Base64.NO_WRAP));
            postRequest.setHeader("x-flow-meta-user", Base64.encodeToString(apiUser.getBytes("UTF-8"), Base64.NO_WRAP));
            // The flow is sent as its id, Base64-encoded like the user header.
            postRequest.setHeader("x-flow-meta-flowID", Base64.encodeToString(Integer.toString(flowId).getBytes("UTF-8"), Base64.NO_WRAP));
            httpClient.execute(postRequest);
        } catch (Exception e) {
        }
    }
}
