/*
 * Caches the child views of one top-user row, stored as the row's tag, so that getView can rebind
 * a recycled row without repeating findViewById calls.
 */
package com.landezo.theboothpro.Activities;

import android.widget.ImageView;
import android.widget.TextView;

import com.landezo.theboothpro.Helper.TintableButton;

public final class TopUserViewHolder {
    public TintableButton avatarButton;
    public ImageView arrowView;
    public TextView beatsView;
    public TextView descriptionView;
    public TextView dislikesView;
    public TextView flowsView;
    public TextView likesView;
    public TextView usernameView;
    final TopUserAdapter adapter;

    public TopUserViewHolder(TopUserAdapter topUserAdapter) {
        adapter = topUserAdapter;
    }
}
