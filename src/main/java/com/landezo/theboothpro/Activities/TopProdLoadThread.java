/*
 * Fetches the producers list from "/users/Top100Producers" into products on a background thread.
 * It then posts loadTask to the activity's handler to show the result.
 */
package com.landezo.theboothpro.Activities;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

import com.landezo.theboothpro.service.UserServiceClient;

final class TopProdLoadThread extends Thread {
    final TopProdActivity activity;

    TopProdLoadThread(TopProdActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public final void run() {
        try {
            activity.products = UserServiceClient.fetchUsers("/users/Top100Producers", activity.context);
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

        // Also posted after a caught failure, with products left at its previous value.
        activity.handler.post(activity.loadTask);
    }
}
