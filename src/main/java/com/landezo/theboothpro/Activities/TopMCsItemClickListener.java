/*
 * Row click handler for the top-MCs list. It stores the clicked user in the activity's userInfo
 * and opens ProfileActivity with that user's id and name.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.landezo.theboothpro.Objects.UserProfile;

final class TopMCsItemClickListener implements AdapterView.OnItemClickListener {
    final TopMCsActivity activity;

    TopMCsItemClickListener(TopMCsActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes topUsers directly, so the list view's rows must match topUsers in
        // order.
        activity.userInfo = (UserProfile) activity.topUsers.get(position);

        Intent intent = new Intent(activity.getBaseContext(), ProfileActivity.class);
        intent.putExtra("EXTRA_USER_ID", activity.userInfo.id);
        intent.putExtra("EXTRA_USER_NAME", activity.userInfo.userName);
        activity.startActivity(intent);
    }
}
