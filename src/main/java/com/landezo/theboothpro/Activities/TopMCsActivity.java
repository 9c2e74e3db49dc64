/*
 * Loads the top MC ranking each time the screen resumes and lists it, with a quick-action popup
 * offering Profile and Follow. loadTopMCs checks the network, shows the action-bar progress
 * indicator and starts TopMCsThread. showTopMCs then picks an adapter by list size, reports a
 * failure unless paused, and clears the loading flag and the progress indicator. The thread and
 * the listener helpers each receive this activity as their constructor argument.
 */
package com.landezo.theboothpro.Activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.markupartist.android.widget.ActionBar;
import com.landezo.theboothpro.R;
import com.landezo.theboothpro.Helper.NetworkHelper;

import java.util.ArrayList;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

public class TopMCsActivity extends DashboardActivity {
	
	ArrayList topUsers;
	ArrayList pagedUsers;
	ListView userList;
	ActionBar actionBar;
	QuickAction quickAction;
	com.landezo.theboothpro.Objects.UserProfile userInfo;
	Context context;
	/**
	 * True from onPause until onResume; a failed load arriving then is not reported.
	 */
	boolean paused = false;
	boolean loading = false;
	int rangeStart = 51;
	int rangeEnd = 0;
	int rowLimit = 50;

	final Handler uiHandler = new Handler();
	final Runnable loadRunnable = new TopMCsRunnable(this);
	
	private final MenuItem.OnMenuItemClickListener onMenuListener = 
			new TopMCsRefreshMenuListener(this);
	private final MenuItem.OnMenuItemClickListener onMenuListenerTwo = 
			new TopMCsCloseMenuListener(this);

	/**
	 * Static setter for the flag that showTopMCs resets.
	 */
	static void markLoading(TopMCsActivity activity) {
		activity.loading = true;
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.user_list_main);
		context = getApplicationContext();

        actionBar = (ActionBar) findViewById(R.id.actionbar);

        getMenuInflater().inflate(R.menu.list_actionbar,
                actionBar.getMenu());

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.topMC_title);
    	actionBar.findItem(R.id.actionbar_item_home).setOnMenuItemClickListener(onMenuListenerTwo);
    	actionBar.findItem(R.id.actionbar_item_refresh).setOnMenuItemClickListener(onMenuListener);
		
		ActionItem userProfile = new ActionItem(1, "Profile", getResources().getDrawable(R.drawable.qa_profile));
		ActionItem followArtist = new ActionItem(2, "Follow",getResources().getDrawable(R.drawable.qa_favorite));
		
		quickAction = new QuickAction(this);
		quickAction.addActionItem(userProfile);
		quickAction.addActionItem(followArtist);
		
		topUsers = null;
		userList = (ListView)findViewById(R.id.list);
		
		quickAction.setOnActionItemClickListener(new ActionItemClickListener(this));
		
		quickAction.setOnDismissListener(new QuickActionDismissListener(this));
		
		userList.setOnItemClickListener(new TopMCsItemClickListener(this));
	}
	
	
	// Load the top MCs list
	protected final void loadTopMCs() {
	if (!NetworkHelper.isNetworkAvailable(this)) {
		NetworkHelper.showNoConnectionMessage(this);
	}
	else {
		actionBar.setProgressBarVisibility(View.VISIBLE);
		new TopMCsThread(this).start();
	}
		
	}

	// Show the loaded list; lists of 50 or more entries use the paged adapter
	static void showTopMCs(TopMCsActivity activity) {
		// The null check comes first, so size() is called only on a loaded list. For example, 49
		// entries get the plain adapter and 50 get the endless one.
		if (activity.topUsers != null && activity.topUsers.size() <= 49) {
			activity.userList.setAdapter(new TopMCsListAdapter(activity, activity, activity.topUsers));
		} else if (activity.topUsers != null) {
			activity.userList.setAdapter(new TopMCsEndlessAdapter(activity, activity.topUsers));
		} else if (!activity.paused) {
			NetworkHelper.showLoadFailedMessage(activity);
		}
		// Reset on every path, together with hiding the progress bar that loadTopMCs showed.
		activity.loading = false;
		activity.actionBar.setProgressBarVisibility(View.GONE);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // Reloads on every resume, so returning from another screen refreshes the ranking.
        loadTopMCs();
	}
	
	@Override
    protected void onPause() {
        super.onPause();
        
        paused = true;
	}
	
	@Override
    protected void onStop() {
        super.onStop();

    }
	
}
