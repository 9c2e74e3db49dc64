/*
 * Pages the beats list in from the service as the user scrolls, by wrapping a BeatsAdapter in the
 * cwac EndlessAdapter. cacheInBackground fetches the next window into the activity's pendingBeats
 * and grows maxListSize. appendCachedData then copies that batch into the wrapped adapter and
 * advances pageSize. The two methods share their paging state through BeatsActivity fields, so
 * they must run in that order.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;

import com.commonsware.cwac.endless.EndlessAdapter;
import com.landezo.theboothpro.Objects.Beat;
import com.landezo.theboothpro.R;
import com.landezo.theboothpro.service.FlowsServiceClient;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

final class BeatsEndlessAdapter extends EndlessAdapter {
	final BeatsActivity beatsActivity;
	private RotateAnimation spinAnimation = null;

	BeatsEndlessAdapter(BeatsActivity activity, ArrayList beats) {
		super(new BeatsAdapter(activity, activity, beats));
		beatsActivity = activity;
	}

	@Override
	protected final View getPendingView(ViewGroup parent) {
		// Row shown while a page loads: the text is hidden and the progress bar is shown.
		View pendingView = beatsActivity.getLayoutInflater().inflate(R.layout.row,
				null);
		pendingView.findViewById(android.R.id.text1).setVisibility(View.GONE);
		pendingView.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
		return pendingView;
	}

	@Override
	protected final boolean cacheInBackground() {
		boolean hasMore = false;
		// The window ends 25 past its start. With pageSize 0 the path is /beats/0/25; after the
		// append pageSize becomes 26, so the next request is /beats/26/51.
		beatsActivity.pageOffset = beatsActivity.pageSize + 25;
		String start = Integer.toString(beatsActivity.pageSize);
		String end = Integer.toString(beatsActivity.pageOffset);
		try {
			beatsActivity.pendingBeats = FlowsServiceClient.fetchBeats(
					"/beats/" + start + "/" + end, beatsActivity.context);
			beatsActivity.maxListSize = (beatsActivity.maxListSize + beatsActivity.pendingBeats
					.size());
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return hasMore;
		} catch (IOException e) {
			e.printStackTrace();
			return hasMore;
		} catch (JSONException e) {
			e.printStackTrace();
			return hasMore;
		}
		// More is reported only when the batch was non-empty and the list, counted before this
		// batch is added, is still below the grown maxListSize. Any fetch error reports no more.
		if (!beatsActivity.pendingBeats.isEmpty()
				&& getWrappedAdapter().getCount() < beatsActivity.maxListSize) {
			hasMore = true;
		}
		return hasMore;
	}

	@Override
	protected final void appendCachedData() {
		if (getWrappedAdapter().getCount() < beatsActivity.maxListSize) {
			ArrayAdapter wrappedAdapter = (ArrayAdapter) getWrappedAdapter();
			for (int i = 0;; i++) {
				if (i >= beatsActivity.pendingBeats.size()) {
					beatsActivity.pageSize = (1 + beatsActivity.pageOffset);
					beatsActivity.pendingBeats.clear();
					beatsActivity.pendingBeats = null;
					break;
				}
				wrappedAdapter.add((Beat) beatsActivity.pendingBeats.get(i));
			}
		}
	}
}
