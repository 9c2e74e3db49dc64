/*
 * Shows a list of top producers and reloads it each time the screen returns to the foreground.
 * onResume calls loadTopProducers, which checks the network, shows the action-bar progress bar and
 * starts TopProdLoadThread. showTopProducers then picks an adapter for the loaded list, or reports
 * a failed load, and always hides the progress bar. The helper listener classes get this activity
 * and reach its package-private fields (products, listView, paused, refreshing, actionMenu). The
 * paused flag and refreshing flag are shared with those helpers.
 */
package com.landezo.theboothpro.Activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.markupartist.android.widget.ActionBar;
import com.landezo.theboothpro.Helper.NetworkHelper;
import com.landezo.theboothpro.Objects.UserProfile;
import com.landezo.theboothpro.R;

import java.util.ArrayList;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

public class TopProdActivity extends DashboardActivity{
	
	QuickAction actionMenu;
	ArrayList products;
	Context context;
	ListView listView;
	ActionBar actionBar;
	UserProfile producer;
	/**
	 * True between onPause and the next onResume; showTopProducers checks it so a load that fails
	 * while the screen is hidden does not show an error.
	 */
	boolean paused = false;
	/**
	 * Set through markRefreshing and cleared by showTopProducers when a load finishes, whatever
	 * its result.
	 */
	boolean refreshing = false;
	int threshold = 50+1;
	int offset = 0;
	int pageSize = 50;
    final Handler handler = new Handler();
	final Runnable loadTask = new TopProdReloadRunnable(this);
	ArrayList topProducers;
	
	/**
	 * Static so the helper classes can raise the flag; only showTopProducers lowers it again.
	 */
	static void markRefreshing(TopProdActivity activity) {
		activity.refreshing = true;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	setContentView(R.layout.user_list_main);

    	context = getApplicationContext();
		//Inflate the action bar menu
		actionBar = (ActionBar) findViewById(R.id.actionbar);
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.list_actionbar, actionBar.getMenu());
	    
	    actionBar.setDisplayHomeAsUpEnabled(true);
		
		actionBar.setTitle(R.string.topProducer_title);

		//home button
		actionBar.findItem(R.id.actionbar_item_home).setOnMenuItemClickListener(homeClickListener);
		//refresh button
		actionBar.findItem(R.id.actionbar_item_refresh).setOnMenuItemClickListener(refreshClickListener);	
		
       	// The ids 1 and 2 are how TopProdQuickActionListener can tell Profile from Follow.
       	ActionItem nextItemProfile 	= 	new ActionItem(1, "Profile", getResources().getDrawable(R.drawable.qa_profile));
    	ActionItem nextItemFollow 	= 	new ActionItem(2, "Follow", getResources().getDrawable(R.drawable.qa_favorite));

    	//Quick Action Menu - Profile/Follow
    	actionMenu = new QuickAction(this);
    	
    	actionMenu.addActionItem(nextItemProfile);
    	actionMenu.addActionItem(nextItemFollow);
      	
    	products = null;
		listView = (ListView) findViewById(R.id.list);
    	
		
		actionMenu.setOnActionItemClickListener(new TopProdQuickActionListener(this));
		actionMenu.setOnDismissListener(new TopProdPopupDismissListener(this));
		listView.setOnItemClickListener(new TopProdItemClickListener(this));
    }
	

	/**
	 * Field initializers run when the activity is constructed, so this listener already exists
	 * when onCreate attaches it, even though it is declared lower down.
	 */
	private final MenuItem.OnMenuItemClickListener refreshClickListener = new TopProdRefreshMenuListener(this);
	
	private final MenuItem.OnMenuItemClickListener homeClickListener = new TopProdCloseMenuListener(this);

	
	//data loaded asynchronously
	 protected final void loadTopProducers() {
		 // With no network, only the message is shown: no progress bar and no load thread.
		 if(!NetworkHelper.isNetworkAvailable(this)) {
			 NetworkHelper.showNoConnectionMessage(this);
		 }
		 else {
			 actionBar.setProgressBarVisibility(View.VISIBLE);
			 (new TopProdLoadThread(this)).start();
		 }
	 }
	 
	 //show the loaded producers, or an error if nothing was loaded
	 static void showTopProducers(TopProdActivity activity) {
		 // The list size picks the adapter: 30 items gives a TopUserAdapter, while 50 or more (50
		 // > 49) gives a TopProdEndlessAdapter.
		 if (activity.products != null && activity.products.size() <= 49) {
			 activity.listView.setAdapter(new TopUserAdapter(activity, activity, activity.products));
		 }
		 else if (activity.products != null) {
			 activity.listView.setAdapter(new TopProdEndlessAdapter(activity, activity.products));
		 }
		 else if (!activity.paused) {
			 NetworkHelper.showLoadFailedMessage(activity);
		 }
		 // Reset on every path, so the refresh state and progress bar never stay on after a load.
		 activity.refreshing = false;
		 activity.actionBar.setProgressBarVisibility(View.GONE);
	 }
	 
	 
	 @Override
	    protected void onResume() {
			super.onResume();
			// Cleared before loading so that a failure in this load can be reported.
			paused = false;

	    	// Runs on every resume, including the first one after onCreate, so the list is fetched
	    	// again each time the screen is shown.
	    	loadTopProducers();
	    }
	
	 @Override
	    protected void onDestroy() {
	    	super.onDestroy();
	    	System.gc();
	    	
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
