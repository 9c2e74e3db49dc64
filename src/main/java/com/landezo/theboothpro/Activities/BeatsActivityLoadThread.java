/*
 * Fetches the beats list from "/beats" on a background thread into the activity's beats field. It
 * then posts the activity's updateRunnable to its handler so the result is handled on the
 * handler's thread.
 */
package com.landezo.theboothpro.Activities;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

import com.landezo.theboothpro.service.FlowsServiceClient;

final class BeatsActivityLoadThread extends Thread {
    final BeatsActivity activity;

    BeatsActivityLoadThread(BeatsActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public final void run() {
        try {
            activity.beats = FlowsServiceClient.fetchBeats("/beats", activity.context);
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
        
        // Posted even when the fetch threw, so beats may still hold its earlier value when the
        // runnable runs.
        activity.handler.post(activity.updateRunnable);
    }
}
