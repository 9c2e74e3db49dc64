/*
 * Runs on the UI thread after PlaybackThread. If playback started, it enables record, stop and
 * pause, hides the progress bar and shows the pause button; otherwise it hides the progress bar
 * and re-enables the list.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;

final class PlaybackUiRunnable implements Runnable
{
    final PlaybackThread thread;

    PlaybackUiRunnable(PlaybackThread thread)
    {
        this.thread = thread;
    }

    // Updates UI post audio fetch
    @Override
    public final void run()
    {
        if(thread.activity.playbackStarted)
        {
	        thread.activity.recordButton.setEnabled(true);
	        thread.activity.stopButton.setEnabled(true);
	        thread.activity.pauseButton.setEnabled(true);
	        NewestBeatsActivity.actionBar.setProgressBarVisibility(View.INVISIBLE);
	        
	        // The switcher flips only when play is showing, so one already on pause is not toggled
	        // back.
	        if(thread.activity.playButton == thread.activity.playPauseSwitcher.getCurrentView())
	        {
	        	thread.activity.playPauseSwitcher.showNext();
	        }
        }
        else
        {
        	NewestBeatsActivity.actionBar.setProgressBarVisibility(View.INVISIBLE);
            thread.activity.listView.setEnabled(true);
        }
    }
}
