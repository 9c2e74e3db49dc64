package com.landezo.theboothpro.Activities;

import android.widget.ImageView;
import android.widget.TextView;

import com.landezo.theboothpro.Helper.TintableButton;

/**
 * Caches a row's child views so that getView on a recycled row skips findViewById.
 */
public final class BeatViewHolder2 {
    public ImageView dropDown;
    public TextView title;
    public TextView username;
    public TextView likes;
    public TextView dislikes;
    public TintableButton avatar;
    final BeatsListAdapter2 adapter;

    public BeatViewHolder2(BeatsListAdapter2 adapter) {
        this.adapter = adapter;
    }
}
