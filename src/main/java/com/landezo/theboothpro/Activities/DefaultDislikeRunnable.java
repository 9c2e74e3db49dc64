/*
 * Sends a dislike for the selected beat as a POST to beatLikeUrl plus "/Dislike". The request
 * carries Basic authorization from the stored credentials and Base64 user and beat id headers.
 * Exceptions, including network ones, are caught and ignored, and the response is not read.
 */
package com.landezo.theboothpro.Activities;

import android.util.Base64;

import com.landezo.theboothpro.service.UserPreferences;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

final class DefaultDislikeRunnable implements Runnable {
    final DefaultBeatActionListener listener;

    DefaultDislikeRunnable(DefaultBeatActionListener defaultMenuActionListener) {
        this.listener = defaultMenuActionListener;
    }

    @Override
    public final void run() {
        // Index 0 is the API user, 1 its password, and 2 the current user whose vote is recorded.
        String[] userInfo = UserPreferences.getCredentials(this.listener.clickListener.adapter.searchActivity.context);
        String apiUser = userInfo[0];
        String apiPassword = userInfo[1];
        String currentUser = userInfo[2];
        // The beat id is read when the thread runs, from selectedMedia as it stands then.
        int beatId = this.listener.clickListener.adapter.searchActivity.selectedMedia.getBeatId();
        try {
            HttpClient httpClient = new DefaultHttpClient();
            StringBuilder builder = new StringBuilder(String.valueOf(SearchBeatActivity.beatLikeUrl));
            builder.append("/").append("Dislike");
            HttpPost post = new HttpPost(builder.toString());
            builder = new StringBuilder(String.valueOf(apiUser));
            builder.append(":");
            builder.append(apiPassword);
            // For user a and password b, the header value is Basic YTpi.
            post.setHeader("Authorization",
                    new StringBuilder("Basic ").append(Base64.encodeToString(builder.toString().getBytes("UTF-8"), Base64.NO_WRAP)).toString());
            post.setHeader("x-flow-meta-user", Base64.encodeToString(currentUser.getBytes("UTF-8"), Base64.NO_WRAP));
            post.setHeader("x-flow-meta-beatID", Base64.encodeToString(Integer.toString(beatId).getBytes("UTF-8"), Base64.NO_WRAP));

            // This call blocks the worker thread until the server replies or the call fails.
            httpClient.execute(post);
        }
        catch (Exception e) {
        }
    }
}
