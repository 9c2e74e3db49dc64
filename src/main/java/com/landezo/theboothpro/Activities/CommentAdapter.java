/*
 * Turns each comment into a row with its avatar, name, text and relative age. Recycled row views
 * are reused through a CommentViewHolder kept in each view's tag. Each bind reads the Comment at
 * the row position and formats its date against the current time with PrettyTime. It then passes
 * the image URL, or null, to one shared ImageLoader.
 */
package com.landezo.theboothpro.Activities;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.landezo.theboothpro.Helper.ImageLoader;
import com.landezo.theboothpro.Helper.TintableButton;
import com.landezo.theboothpro.Objects.Comment;
import com.landezo.theboothpro.R;

import java.util.ArrayList;
import java.util.Date;

import org.ocpsoft.pretty.time.PrettyTime;

/**
 * List adapter that binds each Comment in the comment list to a row showing avatar, name,
 * comment text and relative time.
 */
public final class CommentAdapter extends ArrayAdapter implements View.OnClickListener
{
	public ImageLoader imageLoader;

	final CommentActivity commentActivity;

	private Activity activity;
	private ArrayList comments;

	public CommentAdapter(CommentActivity commentActivity, Activity activity, ArrayList comments)
	{
		// The superclass counts rows from commentActivity.comments while getView reads the
		// comments argument, so both must hold the same items in the same order.
		super(activity, R.layout.comments_list,commentActivity.comments);

		this.commentActivity = commentActivity;
		this.comments = comments;
		this.activity = activity;
		// A single ImageLoader, built on the application context, serves every row of this
		// adapter.
		imageLoader = new ImageLoader(this.activity.getApplicationContext());
	}
	
	@Override
	public final void onClick(View view)
	{

	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View view;
		CommentViewHolder holder; 
		// A null convertView means there is no recycled row, so one is inflated and its child
		// views are looked up once.
		if (convertView == null)
		{
			LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.comments_list, null);
			holder = new CommentViewHolder(this);
			
			holder.avatar = (TintableButton) view.findViewById(R.id.avatar);
			holder.avatar.setClickable(false);
			holder.username = (TextView)view.findViewById(R.id.username);
			holder.comment = (TextView)view.findViewById(R.id.comment);
			holder.time = (TextView)view.findViewById(R.id.time);
			view.setTag(holder);
		}
		else
		{
			view = convertView;
			// A recycled row already carries the holder that was set in its tag when it was first
			// inflated.
			holder = (CommentViewHolder)view.getTag();
		}
		Comment comment = (Comment)comments.get(position);
        // A null entry leaves the recycled row showing whatever comment it held before.
        if(comment != null)
        {
            holder.comment.setText(comment.commentText);
            holder.username.setText(comment.displayName);
            
            // date is treated as epoch milliseconds; for example 0 would render as a time far in
            // the past.
            Date publishedDate = new Date(comment.date);
            Date currentDate = new Date();
    	 
    		PrettyTime p = new PrettyTime(currentDate);
    		holder.time.setText(p.format(publishedDate));
           
			holder.avatar.setTag(comment.imageUrl);
			if (comment.imageUrl != null)
			{
				this.imageLoader.display(comment.imageUrl, holder.avatar);
			}
			else
			{
				this.imageLoader.display(null, holder.avatar);
			}
        }
        return view;
	}
}
