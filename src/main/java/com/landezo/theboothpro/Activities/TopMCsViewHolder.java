/*
 * Holds the views of one top-MCs row: name, avatar, arrow, the four count fields and the
 * description. TopMCsListAdapter fills it once per inflated row and reads it back from the row's
 * tag.
 */
package com.landezo.theboothpro.Activities;

import android.widget.ImageView;
import android.widget.TextView;

import com.landezo.theboothpro.Helper.TintableButton;

public final class TopMCsViewHolder {
    public TextView username;
    public TintableButton avatar;
    public ImageView arrow;
    public TextView flows;
    public TextView beats;
    public TextView likes;
    public TextView dislikes;
    public TextView description;
    final TopMCsListAdapter adapter;

    public TopMCsViewHolder(TopMCsListAdapter baseAdapter) {
        adapter = baseAdapter;
    }
}
