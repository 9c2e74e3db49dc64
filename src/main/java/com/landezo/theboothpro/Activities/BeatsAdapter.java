/*
 * Binds a list of Beat objects into beats_list rows for BeatsActivity, reusing recycled rows
 * through a view holder kept as the row's tag. Each bind stores that row's beat in the activity's
 * currentBeat field and fills the title, display name, like and dislike counts and the avatar,
 * which ImageLoader loads from the image URL. Avatar and drop-down taps get fresh listeners that
 * carry the row position, so clicks are resolved against items by index.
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

public final class BeatsAdapter extends ArrayAdapter implements View.OnClickListener {
    private Activity context;
    /**
     * Handler bound to the looper of the thread that constructs the adapter.
     */
    final Handler handler = new Handler();
    public ImageLoader imageLoader;
    final BeatsActivity activity;
    /**
     * Same list that is passed to ArrayAdapter, so a change made through either one is seen by
     * both.
     */
    ArrayList items;
    final Runnable refreshRunnable = new BeatsRefreshTask(this);

    public BeatsAdapter(BeatsActivity beatsActivity, Activity activity, ArrayList response) {
        super(activity, R.layout.beats_list, response);
        this.activity = beatsActivity;
        this.items = response;
        this.context = activity;
        this.imageLoader = new ImageLoader(this.context.getApplicationContext());
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        BeatsAdapterViewHolder viewHolder;
        // Child views are looked up only when a row is inflated; a recycled row already carries
        // its holder as its tag.
        if (view == null) {
            // Inflated with a null parent, so layout params from the XML root are not applied.
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.beats_list, null);
            viewHolder = new BeatsAdapterViewHolder(this);
            viewHolder.titleView = (TextView) view.findViewById(R.id.beatTitle);
            viewHolder.userView = (TextView) view.findViewById(R.id.username);
            viewHolder.likesView = (TextView) view.findViewById(R.id.beats_list_likes);
            viewHolder.avatarView = (TintableButton) view.findViewById(R.id.avatar);
            viewHolder.avatarView.setClickable(true);
            viewHolder.dislikesView = (TextView) view.findViewById(R.id.beats_list_dislikes);
            viewHolder.dropDownView = (ImageView) view.findViewById(R.id.dropDown);
            viewHolder.dropDownView.setClickable(true);
            view.setTag(viewHolder);
        } else {
            viewHolder = (BeatsAdapterViewHolder) view.getTag();
        }
        // currentBeat is overwritten on every bind, so after scrolling it holds whichever row was
        // bound last.
        this.activity.currentBeat = (Beat) this.items.get(position);
        // A null entry leaves the recycled row's earlier texts and avatar in place.
        if (this.activity.currentBeat != null) {
            viewHolder.titleView.setText(this.activity.currentBeat.name);
            viewHolder.userView.setText(this.activity.currentBeat.displayName);
            viewHolder.likesView.setText(Integer.toString(this.activity.currentBeat.likes));
            viewHolder.dislikesView.setText(Integer.toString(this.activity.currentBeat.dislikes));
            viewHolder.avatarView.setTag(this.activity.currentBeat.imageUrl);
            if (this.activity.currentBeat.imageUrl != null) {
                this.imageLoader.display(this.activity.currentBeat.imageUrl, viewHolder.avatarView);
            } else {
                this.imageLoader.display(null, viewHolder.avatarView);
            }
        }
        // Listeners are replaced on each bind so that a recycled row acts on its new position, not
        // the one it was built for.
        viewHolder.avatarView.setOnClickListener(new BeatClickListener(this, position));
        viewHolder.dropDownView.setOnClickListener(new BeatsDropDownClickListener(this, position));
        return view;
    }

    /**
     * Empty; taps are handled by the per-row listeners set in getView.
     */
    @Override
    public final void onClick(View v) {
    }
}
