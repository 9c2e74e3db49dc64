/*
 * Opens ProfileActivity for the tapped top-producer row, passing the user name as EXTRA_USER_NAME
 * and also storing that profile in the activity's producer field.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.view.View;

import com.landezo.theboothpro.Objects.UserProfile;

final class TopProdAvatarClickListener implements View.OnClickListener {
    final TopUserAdapter adapter;
    int position;

    public TopProdAvatarClickListener(TopUserAdapter topUserAdapter, int pos) {
        adapter = topUserAdapter;
        position = pos;
    }

    @Override
    public final void onClick(View v) {
        // Looks up the user by the position captured when the row was bound.
        adapter.activity.producer = (UserProfile) adapter.users.get(position);
        String profileName = adapter.activity.producer.userName;
        Intent profileIntent = new Intent(adapter.activity.getBaseContext(), ProfileActivity.class);
        profileIntent.putExtra("EXTRA_USER_NAME", profileName);
        adapter.activity.startActivity(profileIntent);
    }
}
