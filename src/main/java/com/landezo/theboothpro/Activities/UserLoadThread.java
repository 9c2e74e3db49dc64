/*
 * Runs on its own thread. It fetches UserProfile entries from /users/UpandComing, wraps each one
 * as an UpcomingUser, and replaces activity.users in one assignment once all are built. On a
 * network or JSON error, users keeps its previous value.
 */
package com.landezo.theboothpro.Activities;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

import com.landezo.theboothpro.Objects.UpcomingUser;
import com.landezo.theboothpro.Objects.UserProfile;
import com.landezo.theboothpro.service.UserServiceClient;

/**
 * Fetches the up-and-coming users off the UI thread, then posts uiUpdater through the activity's
 * handler.
 */
final class UserLoadThread extends Thread {
    final UpandComingActivity activity;

    UserLoadThread(UpandComingActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public final void run() {
        try {
            ArrayList profiles = UserServiceClient.fetchUsers("/users/UpandComing", activity.context);
            ArrayList<UpcomingUser> loaded = new ArrayList<UpcomingUser>();
            for (int i = 0; i < profiles.size(); i++)
                loaded.add(new UpcomingUser((UserProfile) profiles.get(i)));
            // Assigned only after the loop, so users is replaced by a complete list, never one
            // still being filled.
            activity.users = loaded;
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

        // Sits outside the try, so it is posted on success and after any of the three caught
        // exceptions. Any other exception ends the thread without posting.
        activity.handler.post(activity.uiUpdater);
    }
}
