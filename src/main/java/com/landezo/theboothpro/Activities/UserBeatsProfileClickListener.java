/*
 * Opens ProfileActivity for the uploader of the tapped row's beat, passing the username as
 * EXTRA_USER_NAME.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.view.View;

final class UserBeatsProfileClickListener implements View.OnClickListener
{
	public UserBeatsProfileClickListener(UserBeatsAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position=position;
	}
	
	final UserBeatsAdapter adapter;
	int position;
	
	public final void onClick(View view)
	{
		// selectedBeat is reset from this row's position because getView leaves it at whichever
		// row was bound last.
		adapter.activity.selectedBeat=adapter.beats.get(position);
		String userName = this.adapter.activity.selectedBeat.username;
		Intent intent = new Intent(this.adapter.activity.getBaseContext(), ProfileActivity.class);
		intent.putExtra("EXTRA_USER_NAME", userName);
		this.adapter.activity.startActivity(intent);
	}
}
