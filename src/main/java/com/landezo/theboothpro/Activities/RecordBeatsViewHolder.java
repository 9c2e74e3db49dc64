/*
 * Holds the child views of one beat row, found once by getView and stored as the row's tag, so a
 * recycled row skips the findViewById lookups.
 */
package com.landezo.theboothpro.Activities;

import android.widget.ImageView;
import android.widget.TextView;

import com.landezo.theboothpro.Helper.TintableButton;

public final class RecordBeatsViewHolder {
    public ImageView dropDown;
    public TextView title;
    public TextView username;
    public TextView likes;
    public TextView dislikes;
    public TintableButton avatar;
    final RecordBeatsListAdapter adapter;

    public RecordBeatsViewHolder(RecordBeatsListAdapter adapter) {
        this.adapter = adapter;
    }
}
