/*
 * Loads the tapped beat into the player screen. It shows the progress bar, marks the beat not
 * loaded, fills name and artist, disables the four transport buttons, stops any playback and
 * requests the beat's URL.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;
import android.widget.AdapterView;

import com.landezo.theboothpro.Objects.Beat;

final class BeatsItemClickListener implements AdapterView.OnItemClickListener {
    final BeatsActivity activity;

    BeatsItemClickListener(BeatsActivity beatsActivity) {
        this.activity = beatsActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View v, int position, long id) {
        BeatsActivity.actionBar.setProgressBarVisibility(View.VISIBLE);
        this.activity.loaded = false;
        Beat beat = (Beat)this.activity.beats.get(position);
        this.activity.trackNameView.setText(beat.name);
        this.activity.trackArtistView.setText(beat.displayName);
        // This stores the beat's server id, not its list position.
        this.activity.selectedIndex = beat.beatId;
        // All four buttons are disabled so no control acts on the previous beat while the new one
        // loads.
        this.activity.stopButton.setEnabled(false);
        this.activity.playButton.setEnabled(false);
        this.activity.pauseButton.setEnabled(false);
        this.activity.recordButton.setEnabled(false);
        if(BeatsActivity.mediaPlayer != null) {
            BeatsActivity.stopPlayback();
        }
        this.activity.startBeatRequest(beat.getBeatUrl());
    }
}
