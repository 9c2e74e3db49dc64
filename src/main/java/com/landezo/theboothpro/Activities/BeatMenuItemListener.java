/*
 * Handles taps on the beat pop-up menu shown for a beat the user has not voted on. Every action
 * uses the activity's selectedBeat, which the drop-down click sets before the menu opens. Action
 * ids 1 to 6 open the recorder, like, dislike, share, open comments and download. The like and
 * dislike requests each run on a new thread, so the UI thread never waits on the network.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;

import com.landezo.theboothpro.Helper.ShareHelper;
import com.landezo.theboothpro.Helper.TrackDownloader;

import net.londatiga.android.QuickAction;

final class BeatMenuItemListener implements QuickAction.OnActionItemClickListener
{
	BeatMenuItemListener(UserBeatsDropDownClickListener menu)
	{
		this.menu = menu;
	}
	
	final UserBeatsDropDownClickListener menu;
	
	@Override
	public void onItemClick(QuickAction source, int pos, int actionId)
	{
		// The beat's URL and id go in as extras so RecordActivity opens on this beat.
		if (actionId == 1)
		{
			String beatUri = this.menu.adapter.activity.selectedBeat.getBeatUrl();
			int beatId = this.menu.adapter.activity.selectedBeat.getBeatId();
			Intent intent = new Intent(this.menu.adapter.activity.getBaseContext(), RecordActivity.class);
			intent.putExtra("EXTRA_BEAT_URI", beatUri);
			intent.putExtra("EXTRA_BEAT_ID", beatId);
			this.menu.adapter.activity.startActivity(intent);
		}
		
		if (actionId == 2)
		{
			// This runs on its own thread because HttpClient.execute blocks until the server
			// answers.
			Thread thread = new Thread(new UserBeatsLikeRunnable(this));
			thread.start();
		}

		if (actionId == 3)
		{
			Thread thread = new Thread(new DislikeRunnable(this));
			thread.start();
		}
		
		if (actionId == 4)
		{
			ShareHelper.share(this.menu.adapter.activity.selectedBeat.getBeatUrl(), this.menu.adapter.activity.selectedBeat.displayName, this.menu.adapter.activity.selectedBeat.name, this.menu.adapter.activity);
		}
		
		if (actionId == 5)
		{
			UserBeatsActivity.openComments(this.menu.adapter.activity);
		}
		
		if (actionId == 6)
		{
			new TrackDownloader(this.menu.adapter.activity.selectedBeat.getBeatUrl(), this.menu.adapter.activity.selectedBeat.name, this.menu.adapter.activity);
		}
	}
}
