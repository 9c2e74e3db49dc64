/*
 * Binds the activity's list of flows to rows inflated from the flows_list layout, reusing each
 * row's views through a UserFlowsViewHolder stored as the row's tag. Each row shows the title,
 * name, like and dislike counts and an avatar loaded by ImageLoader. Each row also gets fresh
 * click listeners that carry its position: the drop-down goes to RatingMenuClickListener and the
 * avatar to UserFlowsProfileClickListener. handler and refresher let background work post
 * RefreshListRunnable to the main thread to rebuild the list.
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

public final class UserFlowsListAdapter extends ArrayAdapter implements View.OnClickListener {
	
	private Boolean flagged = false;
	
	public UserFlowsListAdapter(UserFlowsActivity activity, Activity host, ArrayList flows) {
		super(host, R.layout.flows_list, flows);
		this.activity = activity;
		this.flows = flows;
		this.host = host;
		imageLoader = new ImageLoader(this.host.getApplicationContext());
	}
	
	final UserFlowsActivity activity;
	ArrayList flows;
	private Activity host;
	public ImageLoader imageLoader;

	public final View getView(int index, View convertView, ViewGroup vg) {
		LayoutInflater inflater;
		UserFlowsViewHolder viewHolder;
		// Only a new row pays for inflation and findViewById; a recycled row takes its holder back
		// from the tag.
		if (convertView == null) {
			inflater = (LayoutInflater) this.host.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.flows_list, null);
			viewHolder = new UserFlowsViewHolder(this);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.flowTitle);
			viewHolder.userView = (TextView) convertView.findViewById(R.id.username);
			viewHolder.likesView = (TextView) convertView.findViewById(R.id.flows_list_likes);
			viewHolder.dislikesView = (TextView) convertView.findViewById(R.id.flows_list_dislikes);
			viewHolder.avatarView = (TintableButton) convertView.findViewById(R.id.avatar);
			viewHolder.avatarView.setClickable(true);
			viewHolder.dropDownView = (ImageView) convertView.findViewById(R.id.dropDown);
			viewHolder.dropDownView.setClickable(true);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (UserFlowsViewHolder) convertView.getTag();
		}
		
		// Writes the row's flow into the activity's selectedFlow, so after a redraw it points at
		// the last row drawn; RatingMenuClickListener sets it again when clicked.
		this.activity.selectedFlow = (Flow)this.flows.get(index);
		if(this.activity.selectedFlow != null) {
			viewHolder.titleView.setText(this.activity.selectedFlow.getTitle());
			viewHolder.userView.setText(this.activity.selectedFlow.getDisplayName());
			// The likes text shows getLikes and the dislikes text shows getDislikes.
			viewHolder.likesView.setText(Integer.toString(this.activity.selectedFlow.getLikes()));
			viewHolder.dislikesView.setText(Integer.toString(this.activity.selectedFlow.getDislikes()));
			viewHolder.avatarView.setTag(this.activity.selectedFlow.imageUrl);
			if(this.activity.selectedFlow.imageUrl != null) {
				this.imageLoader.display(this.activity.selectedFlow.imageUrl, viewHolder.avatarView);
			}
			else {
				this.imageLoader.display(null, viewHolder.avatarView);
			}
		}
		
		// New listeners are made on every bind because a recycled row must act on its current
		// position, not the one it was created for.
		viewHolder.dropDownView.setOnClickListener(new RatingMenuClickListener(this, index));
		viewHolder.avatarView.setOnClickListener(new UserFlowsProfileClickListener(this, index));
		
		return convertView;
	}

	@Override
	public final void onClick(View v) {
	}
	
	final Handler handler = new Handler();
  	final Runnable refresher = new RefreshListRunnable(this);
}
