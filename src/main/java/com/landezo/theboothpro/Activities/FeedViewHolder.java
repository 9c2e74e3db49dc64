/*
 * Caches the widgets of one feed row so that FeedAdapter can refill a recycled view without
 * looking them up again.
 */
package com.landezo.theboothpro.Activities;

import android.widget.TextView;

import com.landezo.theboothpro.Helper.TintableButton;

public final class FeedViewHolder {
	
	final FeedAdapter adapter;
    public TextView eventText, timeText;
    public TintableButton avatar;

    
    
    public FeedViewHolder(final FeedAdapter a) {
	    super();
	    this.adapter = a;
    }
}
