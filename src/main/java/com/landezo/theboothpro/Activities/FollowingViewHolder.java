/*
 * Caches the views of one following row so a recycled row can be rebound without repeating
 * findViewById; the holder is stored as the row view's tag.
 */
package com.landezo.theboothpro.Activities;

import android.widget.ImageView;
import android.widget.TextView;

import com.landezo.theboothpro.Helper.TintableButton;

public final class FollowingViewHolder {

    public TextView username;
    public TextView numFollowers;
    public TextView numFollowing;
    public TintableButton avatar;
    public ImageView arrow;
    final FollowingAdapter adapter;


    public FollowingViewHolder(FollowingAdapter adapter) {
        this.adapter = adapter;
    }
}
