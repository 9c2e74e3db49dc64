/*
 * Binds the shared list of Flow objects to rows of R.layout.flows_list, one Flow per row. Each row
 * is filled with the flow's title, display name, like and dislike counts, and avatar. Each draw
 * also wires two click listeners for the row's position: one opens the vote/share menu and the
 * other opens the poster's profile. The adapter shares state with NewestFlowsActivity through its
 * selectedFlow field, which getView overwrites as rows are drawn.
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
import com.landezo.theboothpro.Objects.Flow;
import com.landezo.theboothpro.R;

import java.util.ArrayList;

public final class FlowsAdapter extends ArrayAdapter implements View.OnClickListener {
    final Handler handler = new Handler();
    /**
     * Wraps NewestFlowsActivity.onFlowsLoaded for posting through handler.
     */
    final Runnable refreshTask = new RefreshRunnable(this);
    private Boolean isRefreshing = false;
    final NewestFlowsActivity activity;
    ArrayList flows;
    private Activity context;
    public ImageLoader imageLoader;

    public FlowsAdapter(NewestFlowsActivity flowsActivity, Activity context, ArrayList flows) {
        super(context, R.layout.flows_list, flows);
        this.activity = flowsActivity;
        this.flows = flows;
        this.context = context;
        // The application context is passed so the loader does not keep a reference to this
        // activity.
        imageLoader = new ImageLoader(context.getApplicationContext());
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        NewestFlowsViewHolder holder;
        // A null convertView means a new row must be inflated and its views cached in a holder. A
        // non-null one is a recycled row whose holder is read back from its tag.
        if (convertView == null) {
            // Inflated with no parent, so the row is not attached here; the list attaches the
            // returned view.
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.flows_list, null);
            holder = new NewestFlowsViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.flowTitle);
            holder.usernameView = (TextView) convertView.findViewById(R.id.username);
            holder.likesView = (TextView) convertView.findViewById(R.id.flows_list_likes);
            holder.dislikesView = (TextView) convertView.findViewById(R.id.flows_list_dislikes);
            holder.avatarButton = (TintableButton) convertView.findViewById(R.id.avatar);
            holder.avatarButton.setClickable(true);
            holder.dropDownButton = (ImageView) convertView.findViewById(R.id.dropDown);
            holder.dropDownButton.setClickable(true);
            convertView.setTag(holder);
        } else {
            holder = (NewestFlowsViewHolder) convertView.getTag();
        }
        // Sets the activity's selectedFlow as a side effect of drawing, so the most recently drawn
        // row is selected until a click sets it again.
        activity.selectedFlow = (Flow) flows.get(position);
        if (activity.selectedFlow != null) {
            holder.titleView.setText(activity.selectedFlow.getTitle());
            holder.usernameView.setText(activity.selectedFlow.getDisplayName());
            holder.likesView.setText(Integer.toString(activity.selectedFlow.getLikes()));
            holder.dislikesView.setText(Integer.toString(activity.selectedFlow.getDislikes()));
            // The avatar's tag carries the image URL of the flow now shown in this row.
            holder.avatarButton.setTag(activity.selectedFlow.imageUrl);
            if (activity.selectedFlow.imageUrl != null) {
                imageLoader.display(activity.selectedFlow.imageUrl, holder.avatarButton);
            } else {
                imageLoader.display(null, holder.avatarButton);
            }
        }
        // New listeners are made on every draw so a recycled row acts on its current position, not
        // the one it was first inflated for.
        holder.dropDownButton.setOnClickListener(new FlowClickListener(this, position));
        holder.avatarButton.setOnClickListener(new OpenProfileClickListener(this, position));
        return convertView;
    }

    @Override
    public final void onClick(View v) {
    }
}
