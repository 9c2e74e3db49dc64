/*
 * Binds UserProfile items to top-MCs rows using the view-holder pattern. Each bind fills the name,
 * the flow, beat, like and dislike counts, the caption and the avatar. The avatar gets its own
 * click listener that opens that user's profile.
 */
package com.landezo.theboothpro.Activities;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landezo.theboothpro.Helper.ImageLoader;
import com.landezo.theboothpro.Helper.TintableButton;
import com.landezo.theboothpro.Objects.UserProfile;
import com.landezo.theboothpro.R;

import java.util.ArrayList;

public final class TopMCsListAdapter extends ArrayAdapter implements View.OnClickListener{
    private Activity context;
    public ImageLoader imageLoader;
    /**
     * The same list passed to the ArrayAdapter constructor, so getView reads exactly the rows the
     * adapter counts.
     */
    ArrayList items;
    final TopMCsActivity activity;

    public TopMCsListAdapter(TopMCsActivity baseActivity, Activity context, ArrayList list) {
        super(context, R.layout.top_user_list_item, list);
        activity = baseActivity;
        items = list;
        this.context = context;
        // Built from the application context, so the loader does not hold this activity itself.
        imageLoader = new ImageLoader(this.context.getApplicationContext());
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        TopMCsViewHolder holder;

        // A null view means nothing to recycle. The row is inflated once and its views are cached
        // in a TopMCsViewHolder stored as the view's tag; recycled rows reuse that holder.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.top_user_list_item, null);
            holder = new TopMCsViewHolder(this);
            holder.username = (TextView) view.findViewById(R.id.username);
            holder.avatar = (TintableButton) view.findViewById(R.id.avatar);
            // Makes the avatar respond to clicks so the listener set below receives them.
            holder.avatar.setClickable(true);
            holder.arrow = (ImageView) view.findViewById(R.id.arrow);
            holder.flows = (TextView) view.findViewById(R.id.list_flows);
            holder.beats = (TextView) view.findViewById(R.id.list_beats);
            holder.likes = (TextView) view.findViewById(R.id.list_likes);
            holder.dislikes = (TextView) view.findViewById(R.id.list_dislikes);
            holder.description = (TextView) view.findViewById(R.id.list_item_description);

            view.setTag(holder);
        } 
        else {
            holder = (TopMCsViewHolder) view.getTag();
        }

        // A null entry leaves the row's views as they were, which for a recycled row means the
        // previous user's data.
        UserProfile results = (UserProfile) items.get(position);
        if (results != null) {
            holder.username.setText(results.displayName);
            holder.flows.setText(Integer.toString(results.flowCount));
            holder.beats.setText(Integer.toString(results.beatCount));
            holder.likes.setText(Integer.toString(results.likeCount));
            holder.dislikes.setText(Integer.toString(results.dislikeCount));
            // The avatar's tag is set to the URL before display is called.
            holder.avatar.setTag(results.avatarUrl);

            // A caption that is the literal text "null" is not shown: the row's description is
            // cleared.
            if (!results.caption.equals("null"))
                holder.description.setText(results.caption);
            else
                holder.description.setText("");
            
            // Both branches call display; with no URL, null is passed so the recycled avatar does
            // not keep a previous image.
            if (results.avatarUrl != null) {
                imageLoader.display(results.avatarUrl, holder.avatar);
            }
            else
                imageLoader.display(null, holder.avatar);
        }
        
        // A new listener is set on every bind so a recycled avatar points at its current position,
        // not the one it was first built for.
        holder.avatar.setOnClickListener(new TopMCsAvatarClickListener(this, position));

        return view;
    }

	/**
	 * Satisfies View.OnClickListener; the body is empty, and avatar clicks go to
	 * TopMCsAvatarClickListener instead.
	 */
	@Override
	public final void onClick(View v) {
	}
}
