/*
 * Caches one row's views for UserFlowsListAdapter; getView fills the fields once at inflation and
 * stores the holder as the row's tag for reuse.
 */
package com.landezo.theboothpro.Activities;

import android.widget.ImageView;
import android.widget.TextView;

import com.landezo.theboothpro.Helper.TintableButton;

public final class UserFlowsViewHolder {
	public UserFlowsViewHolder(UserFlowsListAdapter adapter) {
		this.adapter = adapter;
	}
	
	final UserFlowsListAdapter adapter;
	
	public TextView titleView;
	public TextView userView;
	public TintableButton avatarView;
	public TextView likesView;
	public TextView dislikesView;
	public ImageView dropDownView;
}
