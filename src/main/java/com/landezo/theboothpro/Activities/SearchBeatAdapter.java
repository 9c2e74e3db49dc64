/*
 * List adapter for beat search results. getView reuses recycled beats_list rows through a
 * SearchBeatViewHolder kept in the row's tag and fills in title, uploader, like and dislike
 * counts, and avatar. It then attaches fresh avatar and drop-down listeners that carry the row's
 * position. The same beats list backs both ArrayAdapter and the field, so positions from getView
 * index both.
 */
package com.landezo.theboothpro.Activities;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.landezo.theboothpro.Helper.ImageLoader;
import com.landezo.theboothpro.Objects.Beat;
import com.landezo.theboothpro.R;

import java.util.ArrayList;

public final class SearchBeatAdapter extends ArrayAdapter implements View.OnClickListener {
    final SearchBeatActivity searchActivity;
    /**
     * Handler on the creating thread's Looper; runnables posted to it run on that thread.
     */
    final Handler handler = new Handler();

    final Runnable refreshRunnable = new SearchBeatAdapterRefreshRunnable(this);

    ArrayList beats;

    private Activity hostActivity;


    public ImageLoader imageLoader;

    public SearchBeatAdapter(SearchBeatActivity searchBeatactivity, Activity hostActivity, ArrayList beats) {
        super(hostActivity, R.layout.beats_list, beats);
        this.searchActivity = searchBeatactivity;
        this.beats = beats;
        this.hostActivity = hostActivity;
        this.imageLoader = new ImageLoader(this.hostActivity.getApplicationContext());
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        SearchBeatViewHolder holder;

        // Views are inflated and looked up only for a new row; recycled rows get their holder back
        // from the tag.
        if(row == null) {
            LayoutInflater inflater = (LayoutInflater) this.hostActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The row is inflated without a parent, so the layout root's layout params are not
            // applied.
            row = inflater.inflate(R.layout.beats_list, null);

            holder = new SearchBeatViewHolder(this);
            holder.title = row.findViewById(R.id.beatTitle);
            holder.userName = row.findViewById(R.id.username);
            holder.likes = row.findViewById(R.id.beats_list_likes);

            holder.avatar = row.findViewById(R.id.avatar);
            holder.avatar.setClickable(true);

            holder.dislikes = row.findViewById(R.id.beats_list_dislikes);
            holder.dropDown = row.findViewById(R.id.dropDown);
            holder.dropDown.setClickable(true);
            row.setTag(holder);
        }
        else {
            holder = (SearchBeatViewHolder)row.getTag();
        }

        // This also overwrites the activity's shared selectedMedia with this row's beat; the row
        // listeners set it again on click.
        searchActivity.selectedMedia = (Beat)this.beats.get(position);

        if(searchActivity.selectedMedia != null) {
            holder.title.setText(searchActivity.selectedMedia.name);
            holder.userName.setText(searchActivity.selectedMedia.displayName);
            holder.likes.setText(Integer.toString(searchActivity.selectedMedia.likes));
            holder.dislikes.setText(Integer.toString(searchActivity.selectedMedia.dislikes));
            holder.avatar.setTag(searchActivity.selectedMedia.imageUrl);

            if(searchActivity.selectedMedia.imageUrl != null) {
                imageLoader.display(searchActivity.selectedMedia.imageUrl, holder.avatar);
            }
            else {
                // Both branches call display, so a recycled avatar is handed to the loader even
                // when its beat has no image URL.
                imageLoader.display(null, holder.avatar);
            }
        }

        // New listeners are attached on each bind, so a recycled row's handlers refer to its
        // current position, not the one it was inflated for.
        holder.avatar.setOnClickListener(new BeatAvatarClickListener(this, position));
        holder.dropDown.setOnClickListener(new BeatMenuClickListener(this, position));
        return row;
    }

    @Override
    public final void onClick(View view) {
    }
}
