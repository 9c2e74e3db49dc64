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

/**
 * Binds UserProfile search results to rows using the view-holder pattern, filling the display
 * name, caption and avatar. The avatar gets its own listener that opens that user's profile.
 */
public final class UserListAdapter extends ArrayAdapter implements View.OnClickListener{
    private Activity context;
    public ImageLoader imageLoader;
    /**
     * The same list passed to the ArrayAdapter constructor, so getView reads exactly the rows the
     * adapter counts.
     */
    ArrayList users;
    final SearchUserActivity activity;

    public UserListAdapter(SearchUserActivity baseActivity, Activity context, ArrayList list) {
        super(context, R.layout.search_user_list_item, list);
        activity = baseActivity;
        users = list;
        this.context = context;
        // Built from the application context, so the loader does not hold this activity itself.
        imageLoader = new ImageLoader(this.context.getApplicationContext());
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        SearchUserViewHolder holder;

        // A null view means nothing to recycle. The row is inflated once, and its views are cached
        // in a SearchUserViewHolder stored as the view's tag.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.search_user_list_item, null);
            holder = new SearchUserViewHolder(this);
            holder.username = (TextView) view.findViewById(R.id.username);
            holder.avatar = (TintableButton) view.findViewById(R.id.avatar);
            // Makes the avatar respond to clicks so the listener set below receives them.
            holder.avatar.setClickable(true);
            holder.arrow = (ImageView) view.findViewById(R.id.arrow);
            holder.joinedDate = (TextView) view.findViewById(R.id.list_item_joined_date);

            view.setTag(holder);
        } 
        else {
            holder = (SearchUserViewHolder) view.getTag();
        }

        // A null entry leaves the row's views unchanged, which for a recycled row shows the
        // previous user.
        UserProfile results = (UserProfile) users.get(position);
        if (results != null) {
            holder.username.setText(results.displayName);
            
            // A caption that is the literal text "null" is not shown: the row's caption is cleared.
            if (!results.caption.equals("null"))
                holder.joinedDate.setText(results.caption);
            else
                holder.joinedDate.setText("");
            
            // With no URL, display gets null so a recycled avatar does not keep an earlier image.
            holder.avatar.setTag(results.avatarUrl);
            if (results.avatarUrl != null)
                imageLoader.display(results.avatarUrl, holder.avatar);
            else
                imageLoader.display(null, holder.avatar);
        }
        
        // A fresh listener on every bind keeps a recycled avatar tied to its current position.
        holder.avatar.setOnClickListener(new SearchUserAvatarClickListener(this, position));

        return view;
    }

	/**
	 * Satisfies View.OnClickListener; the body is empty, and avatar clicks go to
	 * SearchUserAvatarClickListener instead.
	 */
	@Override
	public final void onClick(View v) {
	}
}
