package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.landezo.theboothpro.Objects.UserProfile;

/**
 * Row click handler for search results. It stores the clicked user in the activity's userInfo and
 * opens ProfileActivity with that user's id and name.
 */
final class UserItemClickListener implements AdapterView.OnItemClickListener {
    final SearchUserActivity activity;

    UserItemClickListener(SearchUserActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the activity's users list, so the list view's rows must match that list
        // in order.
        activity.userInfo = (UserProfile) activity.users.get(position);

        Intent intent = new Intent(activity.getBaseContext(), ProfileActivity.class);
        intent.putExtra("EXTRA_USER_ID", activity.userInfo.id);
        intent.putExtra("EXTRA_USER_NAME", activity.userInfo.userName);
        activity.startActivity(intent);
    }
}
