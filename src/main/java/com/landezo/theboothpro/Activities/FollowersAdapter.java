/*
 * Binds each UserProfile in items to a recycled follower row that shows the display name, follower
 * and following counts, and an avatar button. getView inflates a row only when no convertView is
 * passed, and caches its child views in a FollowersViewHolder kept as the row's tag. Later binds
 * reuse that holder and only refill the values. Avatar images go through one ImageLoader per
 * adapter, and each bind attaches a new FollowersAvatarClickListener for the current position.
 */
package com.landezo.theboothpro.Activities;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landezo.theboothpro.Helper.ImageLoader;
import com.landezo.theboothpro.Helper.TintableButton;
import com.landezo.theboothpro.Objects.UserProfile;
import com.landezo.theboothpro.R;

import java.util.ArrayList;

public final class FollowersAdapter extends ArrayAdapter implements
        View.OnClickListener {

    private Activity context;
    ArrayList items;
    final UserFollowersActivity activity;
    public ImageLoader imageLoader;


    public FollowersAdapter(UserFollowersActivity activity,
                            Activity context, ArrayList items) {
        // The same list object is given to ArrayAdapter and kept in items, so getView and the
        // avatar listener index the list the adapter counts.
        super(context, R.layout.user_follow_list_item, items);
        this.activity = activity;
        this.items = items;
        this.context = context;

        imageLoader = new ImageLoader(this.context.getApplicationContext());

    }

    @Override
    public final View getView(int position, View convertView,
                              ViewGroup parent) {
        View row = convertView;
        FollowersViewHolder holder = null;
        // A null convertView means there is no row to recycle; only then is the layout inflated
        // and its views looked up.
        if (row == null) {
            LayoutInflater inflater = ((LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            row = inflater.inflate(R.layout.user_follow_list_item, null);
            holder = new FollowersViewHolder(this);
            holder.username = ((TextView) row.findViewById(R.id.username));
            holder.avatar = ((TintableButton) row.findViewById(R.id.avatar));
            holder.avatar.setClickable(true);
            holder.arrow = ((ImageView) row.findViewById(R.id.arrow));
            holder.numFollowers = ((TextView) row
                    .findViewById(R.id.num_followers));
            holder.numFollowing = ((TextView) row
                    .findViewById(R.id.num_following));

            row.setTag(holder);
        } else {
            holder = (FollowersViewHolder) row.getTag();
        }
        UserProfile user = (UserProfile) this.items.get(position);
        // A null entry leaves the row's views unchanged.
        if (user != null) {
            TextView usernameView = holder.username;
            TextView numFollowerView = holder.numFollowers;
            TextView numFollowingView = holder.numFollowing;
            TintableButton avatarBtn = holder.avatar;

            // Set all Data
            usernameView.setText(user.displayName);
            // The counts are ints, so they are converted to text first; passing an int to setText
            // would be read as a string resource id.
            numFollowingView.setText(Integer.toString(user.following));
            numFollowerView.setText(Integer.toString(user.followers));

            // Avatar
            avatarBtn.setTag(user.avatarUrl);

            // Load image if it exists
            if (user.avatarUrl != null) {

                imageLoader
                        .display(user.avatarUrl, avatarBtn);

            } else {
                // No avatar URL
                imageLoader.display(null,
                        avatarBtn);

            }
        }

        // Avatar click opens the user's profile
        holder.avatar
                .setOnClickListener(new FollowersAvatarClickListener(this, position));

        return row;
    }

    @Override
    public final void onClick(View v) {
    }
}
