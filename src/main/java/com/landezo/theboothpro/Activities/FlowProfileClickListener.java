/*
 * Opens ProfileActivity for the author of the flow at the row position captured when the row was
 * bound, passing that author's username as EXTRA_USER_NAME.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.view.View;

import com.landezo.theboothpro.Objects.Flow;

public final class FlowProfileClickListener implements View.OnClickListener {
	final FlowsListAdapter owner;
	int position;

	public FlowProfileClickListener(FlowsListAdapter adapter, int pos) {
		owner = adapter;
		position = pos;
	}

	@Override
	public final void onClick(View v) {
		// Resets currentFlow from the captured position, because getView leaves it pointing at
		// whichever row was bound last.
		owner.activity.currentFlow = (Flow) owner.flows.get(position);
		String username = owner.activity.currentFlow.getUsername();
		Intent intent = new Intent(owner.activity.getBaseContext(), ProfileActivity.class);
		intent.putExtra("EXTRA_USER_NAME", username);
		owner.activity.startActivity(intent);
	}

}
