/*
 * Binds UserProfile entries into top_user_list_item rows for TopProdActivity, reusing recycled
 * rows through a TopUserViewHolder kept as the row's tag. Each bind shows the display name, the
 * flow, beat, like and dislike counts, the description and the avatar loaded through ImageLoader.
 * Each avatar gets a new click listener that holds the row position and opens that user's profile.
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

public final class TopUserAdapter extends ArrayAdapter implements View.OnClickListener {
    private Activity context;
    ArrayList users;
    public ImageLoader imageLoader;
    final TopProdActivity activity;

    public TopUserAdapter(TopProdActivity topProdActivity, Activity activity, ArrayList users) {
        // getView below builds every row itself, so this layout id is not what inflates the rows.
        super(activity, R.layout.top_user_list_item, users);
        this.activity = topProdActivity;
        this.users = users;
        this.context = activity;
        this.imageLoader = new ImageLoader(context.getApplicationContext());
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        TopUserViewHolder viewHolder;
        // Child views are looked up once per inflated row; recycled rows reuse the holder stored
        // in their tag.
        if (view == null) {
            view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.top_user_list_item, null);
            viewHolder = new TopUserViewHolder(this);
            viewHolder.usernameView = (TextView) view.findViewById(R.id.username);
            viewHolder.avatarButton = (TintableButton) view.findViewById(R.id.avatar);
            viewHolder.avatarButton.setClickable(true);
            viewHolder.arrowView = (ImageView) view.findViewById(R.id.arrow);
            viewHolder.flowsView = (TextView) view.findViewById(R.id.list_flows);
            viewHolder.beatsView = (TextView) view.findViewById(R.id.list_beats);
            viewHolder.likesView = (TextView) view.findViewById(R.id.list_likes);
            viewHolder.dislikesView = (TextView) view.findViewById(R.id.list_dislikes);
            viewHolder.descriptionView = (TextView) view.findViewById(R.id.list_item_description);
            view.setTag(viewHolder);
        } else {
            viewHolder = (TopUserViewHolder) view.getTag();
        }
        final UserProfile u = (UserProfile) users.get(position);
        // A null entry leaves a recycled row showing its earlier user.
        if (u != null) {
            viewHolder.usernameView.setText(u.displayName);
            viewHolder.flowsView.setText(Integer.toString(u.flowCount));
            viewHolder.beatsView.setText(Integer.toString(u.beatCount));
            viewHolder.likesView.setText(Integer.toString(u.likeCount));
            viewHolder.dislikesView.setText(Integer.toString(u.dislikeCount));
            viewHolder.avatarButton.setTag(u.avatarUrl);
            // The string "null" marks a missing description. In that case the view keeps its
            // current text. description must not be null, since equals is called on it.
            if (!u.description.equals("null")) {
                viewHolder.descriptionView.setText(u.description);
            }
            // The loader is called even with a null URL, so every bind hands the avatar to
            // ImageLoader.
            if (u.avatarUrl != null) {
                imageLoader.display(u.avatarUrl, viewHolder.avatarButton);
            } else {
                imageLoader.display(null, viewHolder.avatarButton);
            }
        }
        // Replaced on each bind so that a recycled row opens the profile for its current position.
        viewHolder.avatarButton.setOnClickListener(new TopProdAvatarClickListener(this, position));
        return view;
    }

    /**
     * Empty; avatar taps go through the per-row listener set in getView.
     */
    @Override
    public final void onClick(View v) {
    }
}
