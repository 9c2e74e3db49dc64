/*
 * Row click handler that records the beat at its fixed position as currentBeat and opens
 * ProfileActivity with that beat's username in EXTRA_USER_NAME.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.view.View;

final class ProfileClickListener implements View.OnClickListener {
	public ProfileClickListener(BeatsListAdapter beatsListAdapter, int pos) {
		owner = beatsListAdapter;
		position = pos;
	}

	@Override
	public final void onClick(View view) {
		// Setting currentBeat here also changes which beat later menu actions act on.
		owner.activity.currentBeat = owner.beats.get(position);
		String userProfile = owner.activity.currentBeat.username;

		Intent intent = new Intent(owner.activity.getBaseContext(),
				ProfileActivity.class);
		intent.putExtra("EXTRA_USER_NAME", userProfile);
		owner.activity.startActivity(intent);

	}

	final BeatsListAdapter owner;

	int position;

}
