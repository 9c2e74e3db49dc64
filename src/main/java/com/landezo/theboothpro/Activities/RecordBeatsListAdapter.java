/*
 * Binds the activity's beat list to rows with the view-holder pattern. getView inflates beats_list
 * only when no recycled row is given, caches the child views in a RecordBeatsViewHolder stored as
 * the row's tag, and fills them from beats at the given position. Each call also writes that beat
 * to owner.selectedBeat and attaches new avatar and drop-down listeners carrying the row's
 * position, so a recycled row never keeps an earlier position.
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

/**
 * List adapter for beats. Each row shows the name, display name, likes and dislikes, and gets
 * avatar and menu click handlers bound to its position.
 */
public final class RecordBeatsListAdapter extends ArrayAdapter implements View.OnClickListener {
    /**
     * Bound to the looper of the thread that creates the adapter.
     */
    final Handler handler = new Handler();
    /**
     * When run, calls RecordBeatsActivity.showBeats on owner.
     */
    final Runnable refresher = new RecordBeatsAdapterRefreshRunnable(this);
    final RecordBeatsActivity owner;
    /**
     * The same list object handed to super, so indexes here match the adapter's positions.
     */
    ArrayList beats;
    public ImageLoader imageLoader;
    private Activity context;

    public RecordBeatsListAdapter(RecordBeatsActivity recordBeatsActivity, Activity activity, ArrayList beatsList) {
        super(activity, R.layout.beats_list, beatsList);
        this.owner = recordBeatsActivity;
        this.beats = beatsList;
        this.context = activity;
        this.imageLoader = new ImageLoader(this.context.getApplicationContext());
    }

    @Override
    public final void onClick(View view) {
    }

    @Override
    public final View getView(int position, View recycledView, ViewGroup parent) {
        View rowView = recycledView;
        Activity activity = this.context;
        RecordBeatsViewHolder holder = null;
        // A null recycled view means there is no row to reuse; otherwise the holder cached in its
        // tag saves the findViewById lookups.
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.beats_list, null);
            holder = new RecordBeatsViewHolder(this);
            holder.title = (TextView) rowView.findViewById(R.id.beatTitle);
            holder.username = (TextView) rowView.findViewById(R.id.username);
            holder.likes = (TextView) rowView.findViewById(R.id.beats_list_likes);
            holder.avatar = (TintableButton) rowView.findViewById(R.id.avatar);
            holder.avatar.setClickable(true);
            holder.dislikes = (TextView) rowView.findViewById(R.id.beats_list_dislikes);
            holder.dropDown = (ImageView) rowView.findViewById(R.id.dropDown);
            holder.dropDown.setClickable(true);
            rowView.setTag(holder);
        } else {
            holder = (RecordBeatsViewHolder) rowView.getTag();
        }
        // Every drawn row overwrites the activity's selectedBeat; BeatItemMenuListener.onClick
        // sets it again to the tapped beat before the menu uses it.
        this.owner.selectedBeat = (Beat) beats.get(position);
        // A null entry leaves a recycled row showing the text of whatever beat it held before.
        if (this.owner.selectedBeat != null) {
            holder.title.setText(this.owner.selectedBeat.name);
            holder.username.setText(this.owner.selectedBeat.displayName);
            String tempersation = Integer.toString(this.owner.selectedBeat.likes);
            holder.likes.setText(tempersation);
            tempersation = Integer.toString(this.owner.selectedBeat.dislikes);
            holder.dislikes.setText(tempersation);
            // The avatar's tag carries the image URL, which may be null.
            holder.avatar.setTag(this.owner.selectedBeat.imageUrl);
            if (this.owner.selectedBeat.imageUrl != null) {
                ImageLoader imageLoader = this.imageLoader;
                String imageUrl = this.owner.selectedBeat.imageUrl;
                Activity activitys = this.context;
                imageLoader.display(imageUrl, holder.avatar);
            } else {
                ImageLoader imageLoader = this.imageLoader;
                Activity activitys = this.context;
                imageLoader.display(null, holder.avatar);
            }
        }
        // Listeners are created on every call: for position 3 both handlers act on beats.get(3),
        // even when the row was first built for another position.
        holder.avatar.setOnClickListener(new ProfileOpenClickListener(this, position));
        holder.dropDown.setOnClickListener(new BeatItemMenuListener(this, position));
        return rowView;
    }
}
