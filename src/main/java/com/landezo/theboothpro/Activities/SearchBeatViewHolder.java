/*
 * Holds the views of one inflated beats_list row. It is stored in the row's tag so
 * SearchBeatAdapter can rebind a recycled row without looking the views up again.
 */
package com.landezo.theboothpro.Activities;

import android.widget.ImageView;
import android.widget.TextView;

import com.landezo.theboothpro.Helper.TintableButton;

public final class SearchBeatViewHolder {
    public ImageView dropDown;
    public TextView title;
    public TextView userName;
    public TintableButton avatar;
    public TextView likes;
    public TextView dislikes;
    final SearchBeatAdapter adapter;

    public SearchBeatViewHolder(SearchBeatAdapter searchBeatAdapter) {
        this.adapter = searchBeatAdapter;
    }
}
