/*
 * Fetches beats from "/beats/recordRandom" on a background thread into activity.beats, then posts
 * updateRunnable to the activity's handler. On any caught failure the stack trace is printed,
 * beats keeps its previous value, and the update is still posted.
 */
package com.landezo.theboothpro.Activities;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

import com.landezo.theboothpro.service.FlowsServiceClient;

final class RandomBeatsFetchThread extends Thread {
    final RecordBeatsActivity activity;

    RandomBeatsFetchThread(RecordBeatsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            activity.beats = FlowsServiceClient.fetchBeats("/beats/recordRandom", activity.appContext);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.handler.post(activity.updateRunnable);
    }
}
