/*
 * Opens ProfileActivity for the poster of the tapped row, passing that flow's username as the
 * "EXTRA_USER_NAME" extra.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.view.View;

import com.landezo.theboothpro.Objects.Flow;

final class OpenProfileClickListener implements View.OnClickListener {
    final FlowsAdapter adapter;
    int position;

    public OpenProfileClickListener(FlowsAdapter flowsAdapter, int pos) {
        adapter = flowsAdapter;
        position = pos;
    }

    @Override
    public final void onClick(View v) {
        // Re-read by position because getView overwrites selectedFlow for whichever row it drew
        // last.
        adapter.activity.selectedFlow = (Flow) adapter.flows.get(position);
        String user = adapter.activity.selectedFlow.getUsername();
        Intent intent = new Intent(adapter.activity.getBaseContext(), ProfileActivity.class);
        intent.putExtra("EXTRA_USER_NAME", user);
        adapter.activity.startActivity(intent);
    }
}
