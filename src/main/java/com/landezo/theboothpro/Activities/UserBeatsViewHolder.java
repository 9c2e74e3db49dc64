/*
 * Caches one row's child views so getView can rebind a recycled row without searching its view
 * tree again.
 */
package com.landezo.theboothpro.Activities;

import android.widget.ImageView;
import android.widget.TextView;

import com.landezo.theboothpro.Helper.TintableButton;

public final class UserBeatsViewHolder
{
	final UserBeatsAdapter adapter;
	
	public UserBeatsViewHolder(UserBeatsAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	public TextView title;  
	public TextView username;
	public TextView likes;
	public TextView dislikes;
	public TintableButton avatar;
	public ImageView dropDown;
}
