/*
 * Fetches the top flows off the UI thread into activity.flows and then hands control back to the
 * UI thread.
 */
package com.landezo.theboothpro.Activities;

import com.landezo.theboothpro.service.FlowsServiceClient;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

final class FlowsLoaderThread extends Thread {
	
	final FlowsActivity activity;
	
	@Override
    public final void run()
    {
        try {
            // On any of the three errors below the stack trace is printed and activity.flows keeps
            // its previous value.
            this.activity.flows = FlowsServiceClient.fetchFlows("/flows/TopFlows", this.activity.context);
        }
        catch (final ClientProtocolException e) {
            e.printStackTrace();
        }
        catch (final IOException e2) {
            e2.printStackTrace();
        }
        catch (final JSONException e3) {
            e3.printStackTrace();
        }
        // refreshTask is posted whether or not the fetch succeeded, so the UI thread always runs
        // it.
        this.activity.uiHandler.post(this.activity.refreshTask);
    }


	
	FlowsLoaderThread(final FlowsActivity a) {
	    super();
	    this.activity = a;
    }

}
