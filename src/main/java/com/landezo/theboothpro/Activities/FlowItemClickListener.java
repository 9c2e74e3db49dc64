/*
 * Handles a tap on a flow: it puts the screen into a loading state, stops any current playback and
 * starts playing the chosen flow.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;
import android.widget.AdapterView;

import com.landezo.theboothpro.Objects.Flow;

final class FlowItemClickListener implements AdapterView.OnItemClickListener {
	
	final FlowsActivity activity;

	@Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) 
    {
		// The progress bar stays visible until AudioPlaybackRunnable hides it.
		FlowsActivity.actionBar.setProgressBarVisibility(View.VISIBLE);
		// Clearing ready means that if preparation fails, AudioPlaybackRunnable leaves the
		// transport buttons disabled.
		this.activity.ready = false;
        Flow flow = (Flow) this.activity.flows.get(position);
        
        this.activity.trackName.setText(flow.getTitle());
        this.activity.trackArtist.setText(flow.getDisplayName());
        // The beat ID is kept for RecordClickListener, which passes it to the recorder.
        this.activity.selectedBeatId = flow.getBeatId();

		// All four buttons stay disabled until preparation finishes, so none of them can act on a
		// player that is being replaced.
		this.activity.stopButton.setEnabled(false);
		this.activity.playButton.setEnabled(false);
		this.activity.pauseButton.setEnabled(false);
		this.activity.recordButton.setEnabled(false);

        // The old player is stopped before a new one is started, so two flows never play at once.
        if (FlowsActivity.mediaPlayer != null) {
		    FlowsActivity.stopPlayer();
		}
		FlowsActivity.playFlow(this.activity, flow.flowUrl);
    }
	
	FlowItemClickListener(final FlowsActivity a) {
	    super();
	    this.activity = a;
    }
}
