/*
 * Sends a deactivation POST for one beat on a background thread, then posts a reload of the beat
 * list to the activity's handler. The auth token, the user and the beat id each go Base64-encoded
 * in headers, and there is no request body. The response is not read and any exception is caught
 * without action, so the list reloads whether or not the server accepted the request.
 */
package com.landezo.theboothpro.Activities;

import android.util.Base64;

import com.landezo.theboothpro.Objects.AppConfig;
import com.landezo.theboothpro.Objects.Beat;
import com.landezo.theboothpro.service.UserPreferences;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

final class DeactivateBeatThread extends Thread {
    final UserBeatsActivity activity;
    private final Beat beat;

    DeactivateBeatThread(UserBeatsActivity userBeatsActivity, Beat beat) {
        super();
        this.activity = userBeatsActivity;
        this.beat = beat;
    }

    @Override
    public final void run() {
        // Indices 1 and 2 are read as auth token and user. This runs outside the try, so a short
        // array ends the thread before any reload is posted.
        String[] credentials = UserPreferences.getCredentials(this.activity.context);
        String authToken = credentials[1];
        String user = credentials[2];
        int beatId = this.beat.getBeatId();
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost deactivateRequest = new HttpPost(AppConfig.baseUrl + "/FlowsService/flowsservice.svc/beats/deactivatebeat");
            deactivateRequest.setHeader("x-auth", Base64.encodeToString(authToken.getBytes("UTF-8"), Base64.NO_WRAP));
            deactivateRequest.setHeader("x-flow-meta-user", Base64.encodeToString(user.getBytes("UTF-8"), Base64.NO_WRAP));
            // The id is sent as its decimal string, for example 42 becomes "42" before encoding.
            deactivateRequest.setHeader("x-flow-meta-beatID", Base64.encodeToString(Integer.toString(beatId).getBytes("UTF-8"), Base64.NO_WRAP));
            httpClient.execute(deactivateRequest);
        } catch (Exception e) {
        }
        // Posted after success or failure alike.
        this.activity.handler.post(new DeactivateBeatRunnable(this));
    }
}
