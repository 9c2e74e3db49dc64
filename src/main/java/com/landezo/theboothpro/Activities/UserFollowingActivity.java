package com.landezo.theboothpro.Activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.markupartist.android.widget.ActionBar;
import com.landezo.theboothpro.Helper.NetworkHelper;
import com.landezo.theboothpro.R;

import java.util.ArrayList;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

/**
 * This activity manages the users that a user follows. The list is UI
 * controlled by a ListView and is loaded from the cloud service in the
 * background.
 * 
 * Items in the ListView are clickable. Clicking a list item will open an action
 * item menu for the selected user. Options within the action item menu are
 * Profile and Follow.
 * 
 */
public class UserFollowingActivity extends DashboardActivity {
    
	ArrayList following;
	com.landezo.theboothpro.Objects.UserProfile selectedUser;
	String userName = null;
	private String displayName = null;
	ListView followingList;
	boolean paused;
	boolean loading;
	QuickAction actionsMenu;
	Context appContext;
	ActionBar actionBar;
	/**
	 * Created on the UI thread, so the load thread's posted runnable updates the list there.
	 */
	final Handler handler = new Handler();
	final Runnable refreshRunnable = new FollowingRefreshRunnable(this);

	/** Marks the list as being loaded. */
	static void markLoading(UserFollowingActivity activity) {
		activity.loading = true;
	}
	
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_list_main);
        
        appContext = getApplicationContext();
        // The ids 1 and 2 are what the quick action listener receives as actionId for Profile and
        // Follow.
        ActionItem profile = new ActionItem(1, "Profile", getResources().getDrawable(R.drawable.qa_profile));
        ActionItem follow = new ActionItem(2, "Follow", getResources().getDrawable(R.drawable.qa_favorite));
                
        actionsMenu = new QuickAction(this);

        actionsMenu.addActionItem(profile);
        actionsMenu.addActionItem(follow);
        following = null;
        
        followingList = (ListView)findViewById(R.id.list);  

        actionsMenu.setOnActionItemClickListener(new FollowingQuickActionListener(this));
        actionsMenu.setOnDismissListener(new FollowingPopupDismissListener(this));
        followingList.setOnItemClickListener( new FollowingItemClickListener(this));

        // On a fresh launch the names come from the intent, and after recreation from the saved
        // bundle. Missing extras leave both null, giving the title "null Following".
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                userName= null;
            } else {
                userName= extras.getString("EXTRA_USER_NAME");
                displayName = extras.getString("EXTRA_DISPLAY_NAME");
            }
        } else {
            userName= (String) savedInstanceState.getSerializable("EXTRA_USER_NAME");
            displayName= (String) savedInstanceState.getSerializable("EXTRA_DISPLAY_NAME");

        }
        
        actionBar = (ActionBar)findViewById(R.id.actionbar);
        getMenuInflater().inflate(R.menu.userlist_actionbar, actionBar.getMenu());
        actionBar.setDisplayHomeAsUpEnabled(true);
        
        actionBar.setTitle(displayName + " Following");
        
        actionBar.findItem(R.id.actionbar_item_home).setOnMenuItemClickListener(homeItemListener);
        actionBar.findItem(R.id.actionbar_item_refresh).setOnMenuItemClickListener(refreshItemListener);

    }
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    // Save UI state changes to the savedInstanceState.
	    // This bundle will be passed to onCreate if the process is
	    // killed and restarted.
	    outState.putString("EXTRA_USER_NAME", userName);
	    outState.putString("EXTRA_DISPLAY_NAME", displayName);

	}
    
	  @Override
	  public void onRestoreInstanceState(Bundle savedInstanceState) {
	    super.onRestoreInstanceState(savedInstanceState);
	    // This bundle has also been passed to onCreate.

	  }
        
	private final MenuItem.OnMenuItemClickListener refreshItemListener = new FollowingRefreshMenuListener(this);
	private final MenuItem.OnMenuItemClickListener homeItemListener = new FollowingCloseMenuListener(this);

    
    /**
     * Re-fetch the following list
     */
    
    protected final void loadFollowing() {
		// Offline, only the error is shown and no thread starts.
		boolean isConnected = NetworkHelper.isNetworkAvailable(this);    	
		if (!isConnected) {
			NetworkHelper.showNoConnectionMessage(this);
		} else {
			// updateList hides it again.
			actionBar.setProgressBarVisibility(View.VISIBLE);
			new FollowingLoadThread(this).start();
		}
    	
    } 

    /** Shows the loaded users, or an error if nothing came back while the activity was in front. */
    static void updateList(UserFollowingActivity activity) {
    	// A null list means nothing was loaded. The error dialog is suppressed once onPause has
    	// run.
    	if (activity.following != null) {
    		activity.followingList.setAdapter(new FollowingAdapter(activity, activity, activity.following));
    	} else if (!activity.paused) {
    		NetworkHelper.showLoadFailedMessage(activity);
    	}
    	// Reset on every outcome so later refreshes are not blocked.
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
    	// The list is refetched every time the screen comes back to the front.
    	loadFollowing();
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
