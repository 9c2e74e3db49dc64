/*
 * Shows the list of Beat objects as rows of the beats_list layout. Each row shows the title, the
 * uploader's display name, like and dislike counts, and an avatar loaded through ImageLoader.
 * Recycled rows keep a UserBeatsViewHolder in their tag, so child lookups happen once per row
 * view. Taps on the avatar and the drop-down arrow go to listeners that carry the row position.
 * Those listeners share the activity's selectedBeat field with the adapter.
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
import com.landezo.theboothpro.Objects.Beat;
import com.landezo.theboothpro.R;

import java.util.ArrayList;

public final class UserBeatsAdapter extends ArrayAdapter
implements View.OnClickListener
{
	public ImageLoader imageLoader;
    ArrayList<Beat> beats;
	private final Activity context;
	final UserBeatsActivity activity;
    final Handler handler = new Handler();
	/**
	 * When run, this calls the activity's loadBeats; one instance is created per adapter.
	 */
	final Runnable refreshRunnable = new UserBeatsAdapterRefreshRunnable(this);

	public UserBeatsAdapter(UserBeatsActivity activity,Activity context, ArrayList<Beat> beats)
    {
		super(context,R.layout.beats_list, beats);
		this.activity=activity;
		this.beats = beats;
		this.context = context;
		// The loader is built on the application context rather than the activity.
		this.imageLoader=new ImageLoader(context.getApplicationContext());
    }

	public final void onClick(View view) 
	{

	}
	
	@Override
	public View getView(final int position, View view, ViewGroup parent) 
	{
		UserBeatsViewHolder holder = null;
		
		// A null view means there is no row to recycle, so one is inflated and its child views are
		// looked up and kept in a new holder. Later binds of that view read the holder from the
		// tag instead.
		if (view == null) 
		{
			LayoutInflater inflator =(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflator.inflate(R.layout.beats_list, null);
			holder = new UserBeatsViewHolder(this);

			holder.title = (TextView) view.findViewById(R.id.beatTitle);
			holder.username = (TextView) view.findViewById(R.id.username);
			holder.likes = (TextView) view.findViewById(R.id.beats_list_likes);	
			holder.avatar = (TintableButton) view.findViewById(R.id.avatar);
			holder.avatar.setClickable(true);

			holder.dislikes = (TextView) view.findViewById(R.id.beats_list_dislikes);
			holder.dropDown = (ImageView) view.findViewById(R.id.dropDown);
			holder.dropDown.setClickable(true);

			view.setTag(holder);
		}
		else
		{
			holder = (UserBeatsViewHolder) view.getTag();
		}
		
		// Every bind overwrites the activity's selectedBeat, so after a scroll it holds the last
		// row drawn. The click listeners therefore set it again from their own position before
		// they use it.
		this.activity.selectedBeat = beats.get(position);
		
		if(this.activity.selectedBeat != null) 
		{
			holder.title.setText(this.activity.selectedBeat.name);
			holder.username.setText(this.activity.selectedBeat.displayName);
			holder.likes.setText(Integer.toString(this.activity.selectedBeat.likes));
			holder.dislikes.setText(Integer.toString(this.activity.selectedBeat.dislikes));
			holder.avatar.setTag(this.activity.selectedBeat.imageUrl);
			
			// With no image URL, null is passed so the loader still handles the avatar view.
			if(this.activity.selectedBeat.imageUrl != null)
				imageLoader.display(this.activity.selectedBeat.imageUrl, holder.avatar);
			else
				imageLoader.display(null, holder.avatar);
		}

		// New listeners are attached on every bind, so a recycled row reports its current
		// position, not the one it had before.
		holder.avatar.setOnClickListener(new UserBeatsProfileClickListener(this,position));
		holder.dropDown.setOnClickListener(new UserBeatsDropDownClickListener(this,position));
		
		return view;
	}
}
