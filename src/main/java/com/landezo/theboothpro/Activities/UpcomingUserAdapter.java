/*
 * Binds each UpcomingUser to a top_user_list_item row, reusing a recycled view when one is given
 * and inflating a new one otherwise. Name and bio are set as text and the four counts as decimal
 * strings. The avatar goes through this adapter's ImageLoader.
 */
package com.landezo.theboothpro.Activities;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landezo.theboothpro.Helper.ImageLoader;
import com.landezo.theboothpro.Objects.UpcomingUser;
import com.landezo.theboothpro.R;

import java.util.ArrayList;

/**
 * Row adapter for the up-and-coming list: name, bio, beat, flow, like and dislike counts and avatar.
 */
public final class UpcomingUserAdapter extends ArrayAdapter<UpcomingUser> {
    private Activity context;
    public ImageLoader imageLoader;
    final UpandComingActivity activity;

    public UpcomingUserAdapter(UpandComingActivity baseActivity, Activity context, ArrayList<UpcomingUser> list) {
        super(context, R.layout.top_user_list_item, list);
        activity = baseActivity;
        this.context = context;
        imageLoader = new ImageLoader(context.getApplicationContext());
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as is, and every field below is overwritten, so nothing from
        // the row's earlier user stays visible.
        if (view == null)
            view = context.getLayoutInflater().inflate(R.layout.top_user_list_item, null);

        UpcomingUser user = getItem(position);
        ((TextView) view.findViewById(R.id.username)).setText(user.displayName);
        ((TextView) view.findViewById(R.id.list_item_description)).setText(user.bio.equals("null") ? "" : user.bio);
        ((TextView) view.findViewById(R.id.list_beats)).setText(Integer.toString(user.beatCount));
        ((TextView) view.findViewById(R.id.list_flows)).setText(Integer.toString(user.flowCount));
        ((TextView) view.findViewById(R.id.list_likes)).setText(Integer.toString(user.likeCount));
        ((TextView) view.findViewById(R.id.list_dislikes)).setText(Integer.toString(user.dislikeCount));
        // A cached bitmap is set at once. Otherwise the image is cleared and fetched in the
        // background, so a recycled row never keeps the previous user's avatar.
        imageLoader.display(user.avatarUrl, (ImageView) view.findViewById(R.id.avatar));
        return view;
    }
}
