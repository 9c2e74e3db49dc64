/*
 * Holds the views of one beat row, looked up once when the row is inflated and stored as its tag,
 * so recycled rows skip findViewById.
 */
package com.landezo.theboothpro.Activities;

import android.widget.ImageView;
import android.widget.TextView;

import com.landezo.theboothpro.Helper.TintableButton;

public final class BeatViewHolder 
{
	final BeatsListAdapter adapter;
	public TextView title;
	public TextView username;
	public TextView likes;
	public TextView dislikes;
	public ImageView dropDown;
	public TintableButton avatar;

	public BeatViewHolder(BeatsListAdapter adapter) 
	{
		this.adapter = adapter;
	}
}
