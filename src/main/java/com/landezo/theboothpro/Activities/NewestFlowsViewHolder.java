/*
 * Caches the child views of one list row so FlowsAdapter looks them up once on inflation and
 * reuses them when the row is recycled. The adapter is kept only as a reference.
 */
package com.landezo.theboothpro.Activities;

import android.widget.ImageView;
import android.widget.TextView;

import com.landezo.theboothpro.Helper.TintableButton;

public final class NewestFlowsViewHolder {
    public TintableButton avatarButton;
    public TextView dislikesView;
    public ImageView dropDownButton;
    public TextView likesView;
    public TextView titleView;
    public TextView usernameView;
    final FlowsAdapter adapter;

    public NewestFlowsViewHolder(FlowsAdapter flowsAdapter) {
        adapter = flowsAdapter;
    }
}
