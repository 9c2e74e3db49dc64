/*
 * Worker thread that fetches the followers of activity.userName, stores them in activity.followers
 * and then posts refreshRunnable to the activity's handler.
 */
package com.landezo.theboothpro.Activities;

import com.landezo.theboothpro.service.UserServiceClient;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

final class FollowersLoadThread extends Thread {

    final UserFollowersActivity activity;


    FollowersLoadThread(UserFollowersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        try {
            String serviceUrl = "/Followers?username=" + activity.userName;
            activity.followers = UserServiceClient.fetchFollowers(serviceUrl,
                    activity.appContext);

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Posted whether or not the fetch succeeded; after an exception, followers keeps its
        // previous value and the refresh still runs.
        activity.handler.post(activity.refreshRunnable);
    }
}
