/*
 * Holds the views of one search-result row. UserListAdapter finds them once when it inflates the
 * row, then reuses them from the row's tag.
 */
package com.landezo.theboothpro.Activities;

import android.widget.ImageView;
import android.widget.TextView;

import com.landezo.theboothpro.Helper.TintableButton;

public final class SearchUserViewHolder {
    public TextView username;
    public TintableButton avatar;
    public ImageView arrow;
    public TextView joinedDate;
    final UserListAdapter adapter;

    public SearchUserViewHolder(UserListAdapter baseAdapter) {
        adapter = baseAdapter;
    }
}
