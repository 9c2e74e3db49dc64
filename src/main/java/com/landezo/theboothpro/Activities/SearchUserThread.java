/*
 * Runs a user search for the activity's searchQuery on a background thread. When done, it posts
 * loadRunnable to uiHandler, whether the request succeeded or not.
 */
package com.landezo.theboothpro.Activities;

import java.io.IOException;
import java.net.URLEncoder;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

import com.landezo.theboothpro.service.UserServiceClient;

final class SearchUserThread extends Thread {
    final SearchUserActivity activity;

    SearchUserThread(SearchUserActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public final void run() {
        try {
            // Encodes the query in place as UTF-8 and turns "+" into "%20", so "mc joe" is sent as
            // user=mc%20joe. searchQuery keeps this encoded form afterwards.
            activity.searchQuery = URLEncoder.encode(activity.searchQuery, "UTF-8").replace("+", "%20");
            activity.users = UserServiceClient.searchUsers("/users/search?user=" + activity.searchQuery, activity.context);
        }
        catch (ClientProtocolException cpe) {
            cpe.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        
        // If the search threw, users keeps whatever it held before this run.
        activity.uiHandler.post(activity.loadRunnable);
    }
}
