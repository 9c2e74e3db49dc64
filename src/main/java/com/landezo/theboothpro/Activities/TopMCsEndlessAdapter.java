package com.landezo.theboothpro.Activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.commonsware.cwac.endless.EndlessAdapter;
import com.landezo.theboothpro.R;
import com.landezo.theboothpro.Objects.UserProfile;
import com.landezo.theboothpro.service.UserServiceClient;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

/**
 * Endless wrapper around the top-MCs list: while its pending row is showing, it fetches the
 * next range in the background and appends it.
 */
final class TopMCsEndlessAdapter extends EndlessAdapter {
    final TopMCsActivity activity;

    TopMCsEndlessAdapter(TopMCsActivity baseActivity, ArrayList data) {
        super(new TopMCsListAdapter(baseActivity, baseActivity, data));
        activity = baseActivity;
    }

    @Override
    protected final View getPendingView(ViewGroup parent) {
        // Pending row: the text is hidden and the progress bar shown while the next batch
        // loads.
        View row = activity.getLayoutInflater().inflate(R.layout.row, null);
        row.findViewById(android.R.id.text1).setVisibility(View.GONE);
        row.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
        return row;
    }

    @Override
    protected final boolean cacheInBackground() {
        boolean moreData = false;
        // With rangeStart 0 the request is /0/25; after appending, rangeStart becomes 26, so the next
        // request is /26/51.
        activity.rangeEnd = activity.rangeStart + 25;
        String start = Integer.toString(activity.rangeStart);
        String finish = Integer.toString(activity.rangeEnd);

        try {
            // pagedUsers is replaced, not extended, so it always holds just the latest batch.
            activity.pagedUsers = UserServiceClient.fetchUsers("/users/topmcrange/" + start + "/" + finish, activity.context);
            // rowLimit grows by each fetched batch's size.
            activity.rowLimit = activity.rowLimit + activity.pagedUsers.size();
        }
        catch (ClientProtocolException cpe) {
            cpe.printStackTrace();
            // Any failure returns false, which tells the endless adapter to stop loading.
            return moreData;
        }
        catch (IOException e) {
            e.printStackTrace();
            return moreData;
        }
        catch (JSONException e) {
            e.printStackTrace();
            return moreData;
        }

        // Keeps loading only while the list holds fewer rows than rowLimit.
        if ((getWrappedAdapter().getCount() < activity.rowLimit))
            moreData = true;

        return moreData;
    }

    @Override
    protected final void appendCachedData() {
        // rangeStart advances only when rows are appended, so a skipped batch leaves the next range
        // unchanged.
        if (getWrappedAdapter().getCount() < activity.rowLimit) {
            ArrayAdapter<UserProfile> lAdapter = (ArrayAdapter<UserProfile>) getWrappedAdapter();
            for (int i = 0; i < activity.pagedUsers.size(); i++)
                lAdapter.add((UserProfile) activity.pagedUsers.get(i));

            activity.rangeStart = activity.rangeEnd + 1;
        }
    }
}
