/*
 * Thread that fetches the newest beats from the flows service into activity.beatList, then posts
 * updateTask to the UI handler.
 */
package com.landezo.theboothpro.Activities;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

import com.landezo.theboothpro.service.FlowsServiceClient;

final class NewestBeatsFetchThread extends Thread 
{
	final NewestBeatsActivity activity;

	NewestBeatsFetchThread(NewestBeatsActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public final void run() 
	{
		// A caught network or JSON failure is only printed; beatList keeps its previous contents
		// and updateTask still runs.
		try
		{
			// Retrieve beats for target search
			activity.beatList = FlowsServiceClient.fetchBeats("/beats/NewestBeats", activity.context);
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
		
		// Perform post-search UI updates 
		activity.uiHandler.post(activity.updateTask);
	}
}
