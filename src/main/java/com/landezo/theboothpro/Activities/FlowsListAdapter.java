/*
 * Binds the flows list to row views. getView reuses a recycled row through its FlowViewHolder tag
 * or inflates a new one, and fills it from the flow at the given position. It then attaches new
 * drop-down and avatar click listeners that capture that position. Avatars load through
 * ImageLoader, and refreshRunnable calls back into the activity's refreshFlows.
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

public final class FlowsListAdapter extends ArrayAdapter implements View.OnClickListener {
	/**
	 * The same list object is handed to the ArrayAdapter constructor, so position lookups here
	 * match what the adapter displays.
	 */
	ArrayList flows;
	private Activity context;
	public ImageLoader imageLoader;
	private Boolean busy = false;
	final FlowsActivity activity;
	final Handler handler = new Handler();

	public FlowsListAdapter(FlowsActivity flowsActivity, Activity context, ArrayList flows) {
		super(context, R.layout.flows_list, flows);
		this.activity = flowsActivity;
		this.flows = flows;
		this.context = context;
		// Built from the application context so the loader does not hold the activity.
		imageLoader = new ImageLoader(this.context.getApplicationContext());
	}

	final Runnable refreshRunnable =
			new FlowsListRefreshRunnable(this);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		FlowViewHolder viewHolder;
		View item = convertView;
		// Inflates and looks up child views only for a new row. The holder goes into the row's tag
		// so later binds of a recycled row skip the lookups.
		if (item == null) {
			final LayoutInflater inflater =
					(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			item = inflater.inflate(R.layout.flows_list, null);

			viewHolder = new FlowViewHolder(this);
			viewHolder.titleView = (TextView) item.findViewById(R.id.flowTitle);
			viewHolder.usernameView = (TextView) item.findViewById(R.id.username);
			viewHolder.likesView = (TextView) item.findViewById(R.id.flows_list_likes);
			viewHolder.dislikesView = (TextView) item.findViewById(R.id.flows_list_dislikes);
			viewHolder.avatarButton = (TintableButton) item.findViewById(R.id.avatar);
			viewHolder.avatarButton.setClickable(true);
			viewHolder.dropDownView = (ImageView) item.findViewById(R.id.dropDown);
			viewHolder.dropDownView.setClickable(true);
			item.setTag(viewHolder);
		} else {
			viewHolder = (FlowViewHolder) item.getTag();
		}

		// Writes the shared currentFlow as a side effect, so after binding it points at the last
		// row drawn. The click listeners therefore reselect their own flow before acting.
		activity.currentFlow = (Flow) flows.get(position);

		// A null entry at this position leaves the recycled row showing whatever it displayed
		// before.
		if (activity.currentFlow != null) {

			(viewHolder.titleView).setText(activity.currentFlow.getTitle());
			(viewHolder.usernameView).setText(activity.currentFlow.getDisplayName());
			(viewHolder.likesView).setText(Integer.toString(activity.currentFlow.getLikes()));
			(viewHolder.dislikesView).setText(Integer.toString(activity.currentFlow.getDislikes()));
			(viewHolder.avatarButton).setTag(activity.currentFlow.imageUrl);
			if (activity.currentFlow.imageUrl != null) {
				imageLoader.display(activity.currentFlow.imageUrl, (viewHolder.avatarButton));
			} else {
				imageLoader.display(null, (viewHolder.avatarButton));
			}

		}

		// Fresh listeners are attached on every bind because a recycled row can now represent a
		// different position. A listener kept from an earlier bind would act on the wrong flow.
		viewHolder.dropDownView.setOnClickListener(new DropDownClickListener(this, position));
		viewHolder.avatarButton.setOnClickListener(new FlowProfileClickListener(this, position));

		return (item);
	}



	@Override
	public void onClick(View v) {

	}

}
