package com.landezo.theboothpro.Activities;

import android.widget.ImageView;
import android.widget.TextView;

import com.landezo.theboothpro.Helper.TintableButton;

/**
 * Holds one list row's views so that recycled rows skip findViewById.
 */
public final class FlowViewHolder2 {
	public FlowViewHolder2(FlowsListAdapter2 adapter) {
		this.adapter = adapter;
	}
	
	final FlowsListAdapter2 adapter;
	
	public TextView titleView;
	public TextView userView;
	public TintableButton avatarView;
	public TextView likesView;
	public TextView dislikesView;
	public ImageView dropDownView;
}
