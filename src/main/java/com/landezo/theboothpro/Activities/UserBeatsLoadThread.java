/*
 * On a worker thread, fetches the beats uploaded by the activity's userName through
 * FlowsServiceClient and stores them in activity.beats. It then posts refreshTask to the
 * activity's handler so the list is refreshed on that handler's thread.
 */
package com.landezo.theboothpro.Activities;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

import com.landezo.theboothpro.service.FlowsServiceClient;

final class UserBeatsLoadThread extends Thread
{
    public final void run()
    {
		try 
		{
			activity.beats = FlowsServiceClient.fetchBeats("/beatsbyuser?username=" + activity.userName, this.activity.context);
		}
		catch (ClientProtocolException e)
		{
			e.printStackTrace();
		}
		catch (IOException e) 
		{
			e.printStackTrace();
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		
		// This line also runs after any of the caught failures, leaving beats at its earlier
		// value.
		this.activity.handler.post(this.activity.refreshTask);
    }

	UserBeatsLoadThread(UserBeatsActivity activity)
	{
		this.activity = activity;
	}

    final UserBeatsActivity activity;
}
