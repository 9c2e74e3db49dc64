/*
 * Delays the start of the activity's secondary player: sendBeatDelayed queues a single message,
 * and handleMessage starts the player and stores how far its start lagged behind playStartedAt.
 */
package com.landezo.theboothpro.Activities;

import android.os.Handler;
import android.os.Message;

final class BeatDelayHandler extends Handler
{
	final EditRecordActivity activity;

	BeatDelayHandler(EditRecordActivity editRecordActivity)
	{
		activity = editRecordActivity;
	}

	public final void handleMessage(Message msg)
	{
		activity.lastPlayedAt = System.currentTimeMillis();
		activity.secondaryPlayer.start();
		activity.delayMillis = (activity.lastPlayedAt - activity.playStartedAt);
	}

	public final void sendBeatDelayed(long delayMillis)
	{
		// Drops any start still pending, so repeated calls leave only the latest one queued.
		removeMessages(0);
		sendMessageDelayed(obtainMessage(0), delayMillis);
	}
}
