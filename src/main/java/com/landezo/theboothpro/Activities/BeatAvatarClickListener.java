/*
 * Opens the uploader's profile when a result row's avatar is tapped. It marks that row's beat as
 * selectedMedia on the search activity, then starts ProfileActivity with the beat's username.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.view.View;

import com.landezo.theboothpro.Objects.Beat;

final class BeatAvatarClickListener implements View.OnClickListener {
    final SearchBeatAdapter adapter;
    int position;

    public BeatAvatarClickListener(SearchBeatAdapter searchBeatAdapter, int searchPosition) {
        this.adapter = searchBeatAdapter;
        this.position = searchPosition;
    }

    @Override
    public final void onClick(View view) {
        // selectedMedia is set again on click because getView overwrites it with each row it
        // binds.
        this.adapter.searchActivity.selectedMedia = (Beat)this.adapter.beats.get(this.position);
        String username = this.adapter.searchActivity.selectedMedia.username;

        Intent i = new Intent(this.adapter.searchActivity.getBaseContext(), ProfileActivity.class);
        i.putExtra("EXTRA_USER_NAME", username);
        this.adapter.searchActivity.startActivity(i);
    }
}
