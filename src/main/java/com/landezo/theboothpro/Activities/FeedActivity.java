/*
 * Shows a news feed list under an action bar whose home item closes the screen through
 * FeedCloseListener. Each onResume shows the bar's progress indicator and starts a
 * FeedLoaderThread, and the static showFeed later fills the list from feedItems through a
 * FeedAdapter, or shows the empty notice, and then hides that indicator. Taps on list items go to
 * FeedItemClickListener.
 */
package com.landezo.theboothpro.Activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.markupartist.android.widget.ActionBar;
import com.landezo.theboothpro.R;

import java.util.ArrayList;

public class FeedActivity extends DashboardActivity
{
    private Context appContext;
    ListView listView;
    ActionBar actionBar;
    /**
     * Raw list of loaded items, left null by onCreate; showFeed reads it with no null check, so it
     * must hold a list before showFeed runs.
     */
    ArrayList feedItems;
    
    private boolean isPaused = false;
    
    private boolean isRefreshing = false;
    
    final Handler uiHandler = new Handler();
    final Runnable refreshTask = new FeedRefreshRunnable(this);
    
    private final MenuItem.OnMenuItemClickListener homeItemClickListener = new FeedCloseListener(this);
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_list_main);
         
        appContext = getApplicationContext();
        
        actionBar = (ActionBar)findViewById(R.id.actionbar);
        getMenuInflater().inflate(R.menu.feed_actionbar, actionBar.getMenu());
        
        // sets the home item on the bar
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("News Feed");
        // The home item's listener is a field built once with the activity, so every onCreate
        // attaches the same instance.
        actionBar.findItem(R.id.actionbar_item_home).setOnMenuItemClickListener(this.homeItemClickListener);   
        
        feedItems = null;
        
        listView = (ListView) this.findViewById(R.id.list);
        listView.setOnItemClickListener(new FeedItemClickListener(this));
    }

    /**
     * Shows the loaded feed items, or the empty notice when there are none,
     * and hides the progress indicator.
     */
    static void showFeed(FeedActivity activity) {
        TextView noFeedText = (TextView) activity.findViewById(R.id.nofeed);
        if (!activity.feedItems.isEmpty()) {
            activity.listView.setAdapter(new FeedAdapter(activity, activity, activity.feedItems));
            // The empty notice shows only when the list has no items.
            noFeedText.setVisibility(View.GONE);
        } else {
            noFeedText.setVisibility(View.VISIBLE);
        }
        // Hidden in both branches, which ends the loading indicator that onResume turned on.
        activity.actionBar.setProgressBarVisibility(View.GONE);
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		System.gc();
	}

	// on resume, shows the progress indicator and reloads the feed
	@Override
	protected void onResume() {
		super.onResume();
	
		actionBar.setProgressBarVisibility(View.VISIBLE);
        // A new loader starts on every resume, so coming back to the screen reloads the feed each
        // time.
        new FeedLoaderThread(this).start();	
	}
	
	@Override
	protected void onPause() {

		super.onPause();
		
		this.isPaused = true;
	}

	@Override
	protected void onStop() {
		
		super.onStop();
	}
}
