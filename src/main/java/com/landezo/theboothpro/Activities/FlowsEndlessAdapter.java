/*
 * Feeds the flows list one page at a time through the CWAC EndlessAdapter. That adapter shows
 * getPendingView at the end of the list, runs cacheInBackground off the UI thread, then calls
 * appendCachedData on the UI thread. Page data moves between the two calls through the activity's
 * pendingFlows, nextPageStart, pageEnd and listLimit fields, so the two methods must run in that
 * order.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;

import com.commonsware.cwac.endless.EndlessAdapter;
import com.landezo.theboothpro.Objects.Flow;
import com.landezo.theboothpro.R;
import com.landezo.theboothpro.service.FlowsServiceClient;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

final class FlowsEndlessAdapter extends EndlessAdapter {
	
	final FlowsActivity activity;
	private RotateAnimation spinnerAnimation = null;

    @Override
    protected final View getPendingView(final ViewGroup parent) {
        // The pending row reuses the normal row layout, hiding its text and showing the progress
        // bar.
        final View row = this.activity.getLayoutInflater().inflate(R.layout.row, null);
        row.findViewById(android.R.id.text1).setVisibility(View.GONE);
        row.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
        return row;
    }

    @Override
    protected final boolean cacheInBackground() {
        // The end index is 25 past the current start. For example, with nextPageStart 0 the
        // request is /flows/0/25, then the next start becomes 26.
        this.activity.pageEnd = this.activity.nextPageStart + 25;
        final String start = Integer.toString(this.activity.nextPageStart);
        final String end = Integer.toString(this.activity.pageEnd);

        try {
            this.activity.pendingFlows = FlowsServiceClient.fetchFlowList("/flows/" + start + "/" + end, this.activity.context);
            // listLimit grows by the size of each fetched page, so it counts every flow fetched so
            // far.
            this.activity.listLimit += this.activity.pendingFlows.size();
        }
        catch (final ClientProtocolException e) {
            e.printStackTrace();
            // Returning false after a network or parse error tells EndlessAdapter to stop loading
            // more pages.
            return false;
        }
        catch (final IOException e2) {
            e2.printStackTrace();
            return false;
        }
        catch (final JSONException e3) {
            e3.printStackTrace();
            return false;
        }
        // Example: the list holds 0 rows and a page of 26 arrives, so listLimit becomes 26 and 0 <
        // 26 returns true; an empty page returns false and ends the paging.
        return !this.activity.pendingFlows.isEmpty() && this.getWrappedAdapter().getCount() < this.activity.listLimit;
    }

    @Override
    protected final void appendCachedData() {
        // Rows are appended only while the list holds fewer than listLimit rows.
        if (getWrappedAdapter().getCount() < this.activity.listLimit) {
            final ArrayAdapter<Flow> adapter = (ArrayAdapter<Flow>) getWrappedAdapter();
            for (int i = 0; i < this.activity.pendingFlows.size(); ++i) {
                adapter.add((Flow) this.activity.pendingFlows.get(i));
            }
            // The next fetch starts just past this page
            this.activity.nextPageStart = this.activity.pageEnd + 1;
            this.activity.pendingFlows.clear();
            // Nulling pendingFlows after the append keeps the same page from being added twice.
            this.activity.pendingFlows = null;
        }
    }
	
	FlowsEndlessAdapter(final FlowsActivity a, final ArrayList<Flow> flowList) {
        // The wrapped FlowsListAdapter owns flowList, and appendCachedData adds new rows to it.
        super(new FlowsListAdapter(a, a, flowList));
        this.activity = a;
    }
}
