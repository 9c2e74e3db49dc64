/*
 * Worker thread that fetches the users followed by activity.userName into activity.following,
 * using the same fetchFollowers call as the followers screen with a /Following path, then posts
 * refreshRunnable.
 */
package com.landezo.theboothpro.Activities;

import com.landezo.theboothpro.service.UserServiceClient;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

final class FollowingLoadThread extends Thread {

    final UserFollowingActivity activity;


    FollowingLoadThread(UserFollowingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        try {
            String serviceUrl = "/Following?username=" + activity.userName;
            activity.following = UserServiceClient.fetchFollowers(serviceUrl,
                    activity.appContext);

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Posted whether or not the fetch succeeded; after an exception, following keeps its
        // previous value and the refresh still runs.
        activity.handler.post(activity.refreshRunnable);
    }
}
