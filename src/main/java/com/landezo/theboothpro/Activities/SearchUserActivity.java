/*
 * Searches users by a typed query and lists the matches. A search checks the network, sends
 * DONE_LOADING_ACTION with doneLoading false and runs SearchUserThread. showSearchResults then
 * binds users to a UserListAdapter or shows a load failure, and sends the true broadcast. The
 * users field is the hand-off between the thread and showSearchResults.
 */
package com.landezo.theboothpro.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.landezo.theboothpro.R;
import com.landezo.theboothpro.Helper.NetworkHelper;

import java.util.ArrayList;

public class SearchUserActivity extends DashboardActivity {
	
	/**
	 * Read by showSearchResults, where null means the search failed.
	 */
	ArrayList users;
	ListView userList;
	com.landezo.theboothpro.Objects.UserProfile userInfo;
	Context context;
	EditText searchText;

	private Intent broadcastIntent;
	String searchQuery = null;
	
	final Handler uiHandler = new Handler();
	final Runnable loadRunnable = new SearchUserRefreshRunnable(this);
	
	private final MenuItem.OnMenuItemClickListener refreshMenuListener = 
			new SearchUserRefreshMenuListener(this);
	private final MenuItem.OnMenuItemClickListener closeMenuListener = 
			new SearchUserCloseMenuListener(this);
	private final MenuItem.OnMenuItemClickListener finishMenuListener = 
			new SearchUserFinishMenuListener(this);
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.search);
		context = getApplicationContext();
		
		Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Anivers-Regular.ttf");    	
        
    	searchText = (EditText)findViewById(R.id.search_txt);
    	searchText.setTypeface(font);
    	searchText.setHint("Search Users");
    	searchText.setOnEditorActionListener(new UserEditorActionListener(this));
		
		users = null;
		userList = (ListView)findViewById(R.id.list);
		
		userList.setOnItemClickListener(new UserItemClickListener(this));
	}
	
	// Click search button
		public void onClickSearchUsers(View v) {
			
			// trim() never returns null, so the check below always runs the search, even for an
			// empty query.
			searchQuery = searchText.getText().toString().trim();
			
			if (this.getCurrentFocus()!= null && this.getCurrentFocus() instanceof EditText) {
	            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	            imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
	        }
			
			if (searchQuery != null)
			searchUsers();
		}
	
	// Load search page
	protected final void searchUsers() {
	if (!NetworkHelper.isNetworkAvailable(this)) {
		NetworkHelper.showNoConnectionMessage(this);
	}
	else {
		sendLoadingBroadcast(false);
		new SearchUserThread(this).start();
		
	}
		
	}

	// Show search results, or an error if the search failed
	static void showSearchResults(SearchUserActivity activity) {
		// Unlike the beat search, a failure here is reported whether or not the screen is in the
		// foreground, and any earlier adapter stays in place.
		if (activity.users != null) {
			activity.userList.setAdapter(new UserListAdapter(activity, activity, activity.users));
		} else {
			NetworkHelper.showLoadFailedMessage(activity);
		}
		// Sent on both paths, so the tab screen always gets the end-of-loading signal.
		activity.sendLoadingBroadcast(true);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        
	}
	
	@Override
    protected void onPause() {
        super.onPause();
	}
	
	@Override
    protected void onStop() {
        super.onStop();

    }
	
	/**
	 * Sent through the application context. The enclosing SearchTabLayoutActivity's receiver picks
	 * it up by action name.
	 */
	final void sendLoadingBroadcast(Boolean value) {

  		broadcastIntent = new Intent();
  		broadcastIntent.setAction("DONE_LOADING_ACTION");

  		broadcastIntent.putExtra("doneLoading", value);
  		SearchUserActivity.this.getApplicationContext().sendBroadcast(broadcastIntent);
  		
  	}
	


}
