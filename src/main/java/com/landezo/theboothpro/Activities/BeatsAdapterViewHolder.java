package com.landezo.theboothpro.Activities;

import android.widget.ImageView;
import android.widget.TextView;

import com.landezo.theboothpro.Helper.TintableButton;

/**
 * Holds one row's views for BeatsAdapter; it has the same fields as UserFlowsViewHolder.
 */
public final class BeatsAdapterViewHolder {
	public BeatsAdapterViewHolder(BeatsAdapter adapter) {
		this.adapter = adapter;
	}
	
	final BeatsAdapter adapter;
	
	/**
	 * All view fields start null and are assigned from outside this class.
	 */
	public TextView titleView;
	public TextView userView;
	public TintableButton avatarView;
	public TextView likesView;
	public TextView dislikesView;
	public ImageView dropDownView;
}
