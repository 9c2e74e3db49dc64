/*
 * Fetches the top-MCs list from "/users/Top100MCs" into topUsers on a background thread. It then
 * posts loadRunnable to uiHandler to show the result.
 */
package com.landezo.theboothpro.Activities;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

import com.landezo.theboothpro.service.UserServiceClient;

final class TopMCsThread extends Thread {
    final TopMCsActivity activity;

    TopMCsThread(TopMCsActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public final void run() {
        try {
            activity.topUsers = UserServiceClient.fetchUsers("/users/Top100MCs", activity.context);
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

        // Reached after any caught failure too, with topUsers still holding its previous value.
        activity.uiHandler.post(activity.loadRunnable);
    }
}
