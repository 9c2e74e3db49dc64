/*
 * Handles a tap on a search result. It shows the beat's name and artist, keeps its id for
 * recording and disables the playback and record buttons. It then stops any existing player and
 * starts a preview of the beat's URL.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;
import android.widget.AdapterView;

import com.landezo.theboothpro.Objects.Beat;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {
  final SearchBeatActivity owner;

  SearchItemClickListener(SearchBeatActivity activity) {
    this.owner = activity;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    this.owner.sendLoadingBroadcast(Boolean.valueOf(false));
    // loading is cleared first, so a true value left by an earlier preview cannot enable controls
    // for this one before it starts.
    this.owner.loading = false;
    Beat beat = (Beat)this.owner.beats.get(position);
    this.owner.trackNameView.setText(beat.name);
    this.owner.trackArtistView.setText(beat.displayName);
    this.owner.selectedBeatId = beat.beatId;
    this.owner.stopButton.setEnabled(false);
    this.owner.playButton.setEnabled(false);
    this.owner.pauseButton.setEnabled(false);
    this.owner.recordButton.setEnabled(false);
    // The old player is stopped only when one exists; on the first tap it is still null.
    if(SearchBeatActivity.mediaPlayer != null) {
      SearchBeatActivity.stopPlayer();
    }

    SearchBeatActivity.playBeat(this.owner, beat.getBeatUrl());
  }
}
