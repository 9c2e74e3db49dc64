/*
 * Hosts the user search and beat search screens as two tabs under a shared action bar, starting on
 * Users. It registers LoadingStateReceiver for the DONE_LOADING_ACTION broadcasts that both tabs
 * send around their searches. The receiver is unregistered in onDestroy.
 */
package com.landezo.theboothpro.Activities;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.markupartist.android.widget.ActionBar;
import com.landezo.theboothpro.R;

public class SearchTabLayoutActivity extends TabActivity {
	
	/**
	 * Static, so it holds the bar of the most recently created instance and can be reached without
	 * one.
	 */
	public static ActionBar actionBar;
	private BroadcastReceiver doneLoadingReceiver;
	private IntentFilter intentFilter;
	
	private final MenuItem.OnMenuItemClickListener menuListener = 
			new SearchTabFinishListener(this);
			
	@Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.searchtab);
        
        final TabHost tabHost = getTabHost();

		actionBar = (ActionBar) findViewById(R.id.actionbar);
		getMenuInflater().inflate(R.menu.back_actionbar,
				actionBar.getMenu());
		actionBar.setDisplayHomeAsUpEnabled(true);
    	actionBar.findItem(R.id.actionbar_item_home).setOnMenuItemClickListener(menuListener);
		
 
		
		// Registered in onCreate and unregistered in onDestroy, so the receiver lives exactly as
		// long as this activity.
		doneLoadingReceiver = new LoadingStateReceiver(this);
        intentFilter = new IntentFilter();
        intentFilter.addAction("DONE_LOADING_ACTION");
        registerReceiver(doneLoadingReceiver, intentFilter);
    	
    	
    	// setup tabs
    	TabSpec tabOneSpec =  tabHost.newTabSpec("Users");
    	tabOneSpec.setIndicator("Users");
    	Intent tabOneIntent = new Intent(this, SearchUserActivity.class);      
    	tabOneSpec.setContent(tabOneIntent);          
    	
    	TabSpec tabTwoSpec =  tabHost.newTabSpec("Beats");
    	tabTwoSpec.setIndicator("Beats");
    	Intent tabTwoIntent = new Intent(this, SearchBeatActivity.class);  
    	tabTwoSpec.setContent(tabTwoIntent);
    	
    	tabHost.addTab(tabOneSpec);
    	tabHost.addTab(tabTwoSpec);
    	
    	//set initial tab button colors
    	
    	for (int i=0; i<tabHost.getTabWidget().getChildCount(); i++) {
    		
    		// Tab 0 is the tab host's initial selection, so it gets the light colour and the other
    		// tabs get the dark one. TabColorListener handles later changes.
    		if (i == 0)
    			tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#ffc4c4c4")); //selected color
    		else
    			tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#ff797979")); //unselected color
    		
    	}
    	
    	
    	// onchange color listener
    	tabHost.setOnTabChangedListener(new TabColorListener(this,tabHost));

    }

    @Override
    protected void onDestroy() {
    	// The catch keeps a failed unregister from stopping the call to super.onDestroy.
    	try {
    		unregisterReceiver(doneLoadingReceiver);
    	}catch(Exception e) {
    		e.printStackTrace();
    	}
        super.onDestroy();
    }
}
