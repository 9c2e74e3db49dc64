package com.landezo.theboothpro.Activities;

import android.app.Activity;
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

	public CommentAdapter(CommentActivity commentActivity, Activity paramActivity, ArrayList paramArrayList)
	{
		// The superclass gets the activity's own comments list, while getView reads the separately
		// passed list, so both must be the same list for counts and rows to match.
		super(paramActivity, R.layout.comments_list,commentActivity.comments);

		this.commentActivity = commentActivity;
		comments = paramArrayList;
		activity = paramActivity;
		// Uses the application context so the loader does not keep the activity alive.
		imageLoader = new ImageLoader(this.activity.getApplicationContext());
	}
	
	@Override
	public final void onClick(View view)
	{

	}

	@Override
	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
	{
		View localView;
		CommentViewHolder holder; 
		// Rows are inflated only when no recycled view is offered; otherwise the holder stored in
		// the tag is reused.
		if (paramView == null)
		{
			LayoutInflater localLayoutInflater = (LayoutInflater)activity.getSystemService("layout_inflater");
			localView = localLayoutInflater.inflate(R.layout.comments_list, null);
			holder = new CommentViewHolder(this);
			
			holder.avatar = (TintableButton) localView.findViewById(R.id.avatar);
			// The avatar is made non-clickable so taps reach the list row.
			holder.avatar.setClickable(false);
			holder.username = (TextView)localView.findViewById(R.id.username);
			holder.comment = (TextView)localView.findViewById(R.id.comment);
			holder.time = (TextView)localView.findViewById(R.id.time);
			localView.setTag(holder);
		}
		else
		{
			localView = paramView;
			holder = (CommentViewHolder)localView.getTag();
		}
		// A null entry leaves the recycled row showing its previous content.
		Comment localBeat = (Comment)comments.get(paramInt);
        if(localBeat != null)
        {
            holder.comment.setText(localBeat.commentText);
            holder.username.setText(localBeat.displayName);
            
            // date is treated as epoch milliseconds; for example 0 would render as a time far in
            // the past.
            Date publishedDate = new Date(localBeat.date);
            Date currentDate = new Date();
    	 
    		PrettyTime p = new PrettyTime(currentDate);
    		holder.time.setText(p.format(publishedDate));
           
			// The tag records which URL this row expects, so the loader can match it against the
			// recycled view.
			holder.avatar.setTag(localBeat.imageUrl);
			if (localBeat.imageUrl != null)
			{
				this.imageLoader.display(localBeat.imageUrl, holder.avatar);
			}
			else
			{
				// Passing null still goes through the loader, so a recycled row does not keep the
				// previous user's image.
				this.imageLoader.display(null, holder.avatar);
			}
        }
        return localView;
	}
}
