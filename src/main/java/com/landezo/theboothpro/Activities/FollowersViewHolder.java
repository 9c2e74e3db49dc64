/*
 * Caches the views of one follower row so a recycled row can be rebound without repeating
 * findViewById; the holder is stored as the row view's tag.
 */
package com.landezo.theboothpro.Activities;

import android.widget.ImageView;
import android.widget.TextView;

import com.landezo.theboothpro.Helper.TintableButton;

public final class FollowersViewHolder {

    public TextView username;
    public TextView numFollowers;
    public TextView numFollowing;
    public TintableButton avatar;
    public ImageView arrow;
    final FollowersAdapter adapter;


    public FollowersViewHolder(FollowersAdapter adapter) {
        this.adapter = adapter;
    }
}
