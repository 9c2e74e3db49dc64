/*
 * Keeps a row's avatar and text views once they are found, so CommentAdapter can rebind a recycled
 * row without searching its view tree again.
 */
package com.landezo.theboothpro.Activities;

import android.widget.TextView;

import com.landezo.theboothpro.Helper.TintableButton;

public final class CommentViewHolder
{
	public TintableButton avatar;
	
	public TextView comment;

	public TextView time;
	
	public TextView username;

	final CommentAdapter adapter;

	public CommentViewHolder(CommentAdapter adapter)
	{
		this.adapter = adapter;
	}
}
