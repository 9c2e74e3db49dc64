/*
 * Sends a like from the menu shown for a beat the user already liked. It is a POST to beatLikeUrl
 * plus "/Like", authorized with Basic credentials, with the user and beat id as Base64 headers.
 * Failures are caught and ignored, and the reply body is not read.
 */
package com.landezo.theboothpro.Activities;

import android.util.Base64;

import com.landezo.theboothpro.service.UserPreferences;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

final class SearchBeatLikedLikeRunnable implements Runnable {
    final LikedBeatActionListener listener;

    SearchBeatLikedLikeRunnable(LikedBeatActionListener likedMenuActionListener) {
        this.listener = likedMenuActionListener;
    }

    @Override
    public final void run() {
        // Index 0 is the API user, 1 the API password, and 2 the user the vote belongs to.
        String[] userInfo = UserPreferences.getCredentials(this.listener.clickListener.adapter.searchActivity.context);
        String apiUser = userInfo[0];
        String apiPassword = userInfo[1];
        String currentUser = userInfo[2];
        int beatId = this.listener.clickListener.adapter.searchActivity.selectedMedia.getBeatId();
        try {
            HttpClient httpClient = new DefaultHttpClient();
            StringBuilder builder = new StringBuilder(String.valueOf(SearchBeatActivity.beatLikeUrl));
            builder.append("/").append("Like");
            HttpPost post = new HttpPost(builder.toString());
            builder = new StringBuilder(String.valueOf(apiUser));
            builder.append(":");
            builder.append(apiPassword);
            // NO_WRAP keeps each encoded value on a single line, which a header needs; user a and
            // password b yield Basic YTpi.
            post.setHeader("Authorization",
                    new StringBuilder("Basic ").append(Base64.encodeToString(builder.toString().getBytes("UTF-8"), Base64.NO_WRAP)).toString());
            post.setHeader("x-flow-meta-user", Base64.encodeToString(currentUser.getBytes("UTF-8"), Base64.NO_WRAP));
            post.setHeader("x-flow-meta-beatID", Base64.encodeToString(Integer.toString(beatId).getBytes("UTF-8"), Base64.NO_WRAP));

            // This runs on the worker thread started by LikedBeatActionListener.
            httpClient.execute(post);
            return;
        }
        catch (Exception e) {
            return;
        }
    }
}
