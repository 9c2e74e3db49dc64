package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.view.View;

import com.landezo.theboothpro.Objects.UserProfile;

/**
 * Opens the profile of the row's user when its avatar is tapped; only the user name is passed, not
 * the id.
 */
final class TopMCsAvatarClickListener implements View.OnClickListener {
    final TopMCsListAdapter adapter;
    int position;

    public TopMCsAvatarClickListener(TopMCsListAdapter baseAdapter, int pos) {
        adapter = baseAdapter;
        // Fixed when the row is bound; getView rebinds it on reuse.
        position = pos;
    }

    @Override
    public final void onClick(View v) {
        // The item is looked up at tap time, so if the list changed since binding, this gets
        // whatever now sits at that position. It also replaces activity.userInfo.
        adapter.activity.userInfo = (UserProfile) adapter.items.get(position);
        String username = adapter.activity.userInfo.userName;
        Intent intent = new Intent(adapter.activity.getBaseContext(), ProfileActivity.class);
        intent.putExtra("EXTRA_USER_NAME", username);
        adapter.activity.startActivity(intent);
    }
}
