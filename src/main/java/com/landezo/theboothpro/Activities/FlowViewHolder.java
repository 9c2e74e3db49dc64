/*
 * Holds a flow row's child views so getView can rebind a recycled row through its tag without
 * looking the views up again. The adapter fills these fields after construction.
 */
package com.landezo.theboothpro.Activities;

import android.widget.ImageView;
import android.widget.TextView;

import com.landezo.theboothpro.Helper.TintableButton;

public final class FlowViewHolder {
	public TextView titleView;
	public TextView usernameView;
	public TextView likesView;
	public TextView dislikesView;
	public TintableButton avatarButton;
	public ImageView dropDownView;
	final FlowsListAdapter owner;

	public FlowViewHolder(FlowsListAdapter adapter) {
		this.owner = adapter;
	}
}
