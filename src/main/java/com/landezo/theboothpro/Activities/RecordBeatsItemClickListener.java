/*
 * Handles a tap on a beat row: shows the beat's name and display name, stores its id in
 * selectedBeatId for the record button, stops any existing player and hands the beat URL to
 * playBeat. The transport buttons stay disabled here until PlaybackFinishedRunnable re-enables
 * them.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;
import android.widget.AdapterView;

import com.landezo.theboothpro.Objects.Beat;

final class RecordBeatsItemClickListener implements AdapterView.OnItemClickListener {
    final RecordBeatsActivity activity;

    RecordBeatsItemClickListener(RecordBeatsActivity recordBeatsActivity) {
        this.activity = recordBeatsActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View v, int index, long id) {
        // Disables every control until RecordBeatsPlayerThread finishes. loading=false marks the
        // playback as not started yet.
        RecordBeatsActivity.actionBar.setProgressBarVisibility(View.VISIBLE);
        activity.loading = false;
        Beat beat = (Beat) activity.beats.get(index);
        activity.trackNameView.setText(beat.name);
        activity.trackArtistView.setText(beat.displayName);
        activity.selectedBeatId = beat.beatId;
        activity.stopButton.setEnabled(false);
        activity.playButton.setEnabled(false);
        activity.pauseButton.setEnabled(false);
        activity.recordButton.setEnabled(false);
        // beatPlayer is static and stays null until a first beat has been played.
        if (RecordBeatsActivity.beatPlayer != null) {
            RecordBeatsActivity.stopPlayer();
        }
        String beatUrl = beat.getBeatUrl();
        RecordBeatsActivity.playBeat(activity, beatUrl);
    }
}
