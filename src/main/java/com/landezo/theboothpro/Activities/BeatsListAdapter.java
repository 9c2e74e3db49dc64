/*
 * Adapts a list of Beat objects to beats_list rows for NewestBeatsActivity. getView inflates a row
 * only when no recycled view is given and caches the row's children in a BeatViewHolder tag. It
 * then fills the row from the beat at that position and binds click listeners for that position.
 * Posting refreshRunnable through handler ends in activity.loadBeats.
 */
package com.landezo.theboothpro.Activities;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landezo.theboothpro.Helper.ImageLoader;
import com.landezo.theboothpro.Helper.TintableButton;
import com.landezo.theboothpro.R;
import com.landezo.theboothpro.Objects.Beat;

import java.util.ArrayList;

public final class BeatsListAdapter extends ArrayAdapter implements View.OnClickListener
{
	final NewestBeatsActivity activity;
	final Runnable refreshRunnable = new AdapterRefreshRunnable(this);
	private Activity context;
	/**
	 * With no Looper argument, the handler binds to the constructing thread's Looper, so the
	 * adapter must be built on a thread that has one.
	 */
	final Handler handler = new Handler();
	public ImageLoader imageLoader;
	ArrayList<Beat> beats;
	
	public BeatsListAdapter(NewestBeatsActivity activity, Activity context, ArrayList beats)
	{
		super(context, R.layout.beats_list, beats);
		this.activity = activity;
		this.beats = beats;
		this.context = context;
		imageLoader = new ImageLoader(this.context.getApplicationContext());
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		// View holder pattern used to reuse row views
		View v = convertView;
		BeatViewHolder holder;
		
		if(v == null)
		{
			LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflate view and initialise holder object 
			v = inflater.inflate(R.layout.beats_list, null);
			
			holder = new BeatViewHolder(this);
			
			// Initialise and populate elements of holder
			TextView title = (TextView)v.findViewById(R.id.beatTitle);
			holder.title = title;
			
			TextView username = (TextView)v.findViewById(R.id.username);
			holder.username = username;
			
			TextView likes = (TextView)v.findViewById(R.id.beats_list_likes);
			holder.likes = likes;
			
			TintableButton avatar = (TintableButton)v.findViewById(R.id.avatar);
			holder.avatar = avatar;
			holder.avatar.setClickable(true);
			
			TextView dislikes = (TextView)v.findViewById(R.id.beats_list_dislikes);
			holder.dislikes = dislikes;
			
			ImageView dropDown = (ImageView)v.findViewById(R.id.dropDown);
			holder.dropDown = dropDown;
			holder.dropDown.setClickable(true);
			
			v.setTag(holder);
		}
		else
		{
			holder = (BeatViewHolder)v.getTag();
		}
		
		// Populate holder elements with corresponding beat data retrieved from server
		activity.currentBeat = (Beat)beats.get(position);
		
		// The shared currentBeat is rewritten on every bind, so after scrolling it holds the last
		// row drawn; a null entry leaves the recycled row's old text in place.
		if(activity.currentBeat != null)
		{	
			holder.title.setText(activity.currentBeat.name);
			holder.username.setText(activity.currentBeat.displayName);
			// For example, 12 likes become "12"; passing the int straight to setText would be read
			// as a resource id.
			holder.likes.setText(Integer.toString(activity.currentBeat.likes));
			holder.dislikes.setText(Integer.toString(activity.currentBeat.dislikes));
			holder.avatar.setTag(activity.currentBeat.imageUrl);
			
			// Both branches call the loader, so a recycled avatar is handed to it again even when
			// the beat has no image URL.
			if(activity.currentBeat.imageUrl != null)
			{
				imageLoader.display(activity.currentBeat.imageUrl, holder.avatar);
			}
			else
			{
				imageLoader.display(null, holder.avatar);
			}
		}
		
		// Register onClick handlers for profile and drop-down buttons
		holder.avatar.setOnClickListener(new ProfileClickListener(this, position));
		// Listeners are replaced on each bind because a recycled row may now stand for a different
		// position.
		holder.dropDown.setOnClickListener(new NewestBeatsDropDownClickListener(this, position));
		
		return v;
	}

	@Override
	public void onClick(View v) 
	{
		
	}	
}
