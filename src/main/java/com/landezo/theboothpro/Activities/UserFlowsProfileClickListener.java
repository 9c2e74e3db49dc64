/*
 * Opens the profile of the user behind one flow row. On click it stores the Flow at the bound
 * position as the activity's selectedFlow, then starts ProfileActivity with that flow's user name.
 * The position is fixed at construction and indexes the adapter's flows list.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.view.View;

final class UserFlowsProfileClickListener implements View.OnClickListener {

    final UserFlowsListAdapter owner;
    int position;

    public UserFlowsProfileClickListener(
            UserFlowsListAdapter adapter,
            int pos) {

        owner = adapter;
        position = pos;

    }

    @Override
    public final void onClick(View v) {

        //Get clicked flow
        owner.activity.selectedFlow = (com.landezo.theboothpro.Objects.Flow) owner.flows.get(position);

        String user = owner.activity.selectedFlow.getUsername();

        // Go to the user's profile
        Intent intent = new Intent(owner.activity.getBaseContext(),
                ProfileActivity.class);
        intent.putExtra("EXTRA_USER_NAME", user);
        owner.activity.startActivity(intent);
    }
}
