/*
 * Shows one user's freestyles with a player bar and quick-action items. Each onResume clears
 * paused, creates a new shared MediaPlayer and calls loadFlows, which checks the network, shows
 * the action bar spinner and starts a UserFlowsLoadThread. showFlows then puts flows into a new
 * UserFlowsListAdapter, or reports a failed load, and clears loading and the spinner. onPause and
 * onDestroy release the player. Listeners and threads are built with this activity and work
 * through its package-visible fields, and deleting through the context menu is offered only on the
 * signed-in user's own list.
 */
package com.landezo.theboothpro.Activities;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.markupartist.android.widget.ActionBar;
import com.landezo.theboothpro.Helper.NetworkHelper;
import com.landezo.theboothpro.R;
import com.landezo.theboothpro.service.UserPreferences;

import java.util.ArrayList;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

/**
 * Lists a user's freestyles. The list is shown in a ListView and is loaded
 * from the cloud service in the background.
 * 
 * When the list belongs to the signed-in user, a long press on a list item
 * opens a context menu where the user can choose to delete the freestyle.
 */
public class UserFlowsActivity extends DashboardActivity {

	ListView flowList; 
	Context appContext;
	/**
	 * Null until a load stores a list; showFlows treats null as a failed load.
	 */
	ArrayList flows;
	/**
	 * Must be set before openComments runs, because openComments reads it without a null check.
	 */
	com.landezo.theboothpro.Objects.Flow selectedFlow;
	int flowIndex;
	ViewSwitcher playPauseSwitcher;
	TextView trackNameView; 
	TextView trackArtistView; 
	String userName = null;
	private String displayName = null;
	/**
	 * True between onPause and onResume. showFlows uses it to skip the failure message while the
	 * screen is not in front.
	 */
	boolean paused = false;
	boolean dataLoaded;
	/**
	 * Static so the static showFlows can reach it. Each onCreate overwrites it, so the latest
	 * instance's bar wins.
	 */
	public static ActionBar actionBar;
	ImageButton stopButton;
	ImageButton playButton;
	ImageButton pauseButton;
	ImageButton recordButton;
	/**
	 * Shared by all instances. onResume makes a new player and releasePlayer nulls it, so any code
	 * that uses it must handle null.
	 */
	public static MediaPlayer mediaPlayer = null;
	QuickAction quickAction;
	ActionItem saveItem;
	ActionItem likeItem;
	ActionItem dislikeItem;
	ActionItem commentItem;
	ActionItem shareItem;
	
	/**
	 * Built on the thread that constructs the activity, so runnables posted to it run on that
	 * thread's looper.
	 */
	final Handler handler = new Handler();
	final Handler listHandler = new Handler();
	final Runnable refreshRunnable = new UserFlowsRefreshRunnable(this);
	/**
	 * Built once when the class loads, from the value of AppConfig.baseUrl at that time.
	 */
	static final String flowLikeUrl = com.landezo.theboothpro.Objects.AppConfig.baseUrl + "/FlowsService/flowsservice.svc/FlowLike";
	com.landezo.theboothpro.Objects.UserVote userVotes;
	boolean loading = false;

	/** Marks the list as being loaded. */
	static void markLoading(UserFlowsActivity activity) {
		activity.loading = true;
	}
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_list_main);        
        
        appContext = getApplicationContext();
        trackNameView = (TextView) findViewById(R.id.player_track_name);
        trackArtistView = (TextView) findViewById(R.id.player_track_artist);
        trackNameView.setSelected(true);
        stopButton = (ImageButton)findViewById(R.id.player_stop_button);
        playButton = (ImageButton)findViewById(R.id.player_play_button);
        pauseButton = (ImageButton)findViewById(R.id.player_pause_button);
        recordButton = (ImageButton)findViewById(R.id.player_record_button);
        playPauseSwitcher = (ViewSwitcher)findViewById(R.id.player_play_pause_button);
        stopButton.setEnabled(false);
        playButton.setEnabled(false);
        pauseButton.setEnabled(false);
        recordButton.setEnabled(false);
        stopButton.setOnClickListener(new UserFlowsStopButtonListener(this));
        playButton.setOnClickListener(new UserFlowsPlayButtonListener(this));
        pauseButton.setOnClickListener(new UserFlowsPauseListener(this));
        recordButton.setOnClickListener(new UserFlowsRecordListener(this));
        
        
        /* Create some action items: Like, Dislike, Share, Comment, Save */
        
        likeItem = new ActionItem(1, "Like", getResources().getDrawable(R.drawable.qa_happyface));
        // Ids here run 1 Like, 2 Dislike, 3 Share, 4 Comment, 5 Save. This differs from the beat
        // menu, where 1 is record and 2 is like.
        dislikeItem = new ActionItem(2, "Dislike", getResources().getDrawable(R.drawable.qa_unhappyface));
        shareItem = new ActionItem(3, "Share", getResources().getDrawable(R.drawable.qa_headphones));
        commentItem = new ActionItem(4, "Comment", getResources().getDrawable(R.drawable.qa_comment));
        saveItem = new ActionItem(5, "Save", getResources().getDrawable(R.drawable.qa_download));
        
        /* No flows loaded yet */
        
        flows = null;
                
        // A first launch reads the intent extras, and a recreation reads the keys
        // onSaveInstanceState wrote. With no extras, both names stay null.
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
        
        String userCreds [] = UserPreferences.getCredentials(this);
        
        flowList = (ListView)findViewById(R.id.list);  
        // Calling equals on the stored name means a null userName simply fails the match, which
        // leaves the list without the delete menu.
        if(userCreds[2].equals(userName)) {
        	registerForContextMenu(flowList);
        }
        flowList.setOnItemClickListener( new UserFlowsItemClickListener(this));
        
        actionBar = (ActionBar)findViewById(R.id.actionbar);
        getMenuInflater().inflate(R.menu.userlist_actionbar, actionBar.getMenu());
        actionBar.setDisplayHomeAsUpEnabled(true);
        // A null displayName is joined in as the text null.
        actionBar.setTitle(displayName + " Freestyles");
        
        // Both listener fields are declared below but are initialized at construction, before
        // onCreate runs, so they are not null here.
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
     
    
    /** 
     * Refetch the user's flows
     */
    
    protected final void loadFlows() {
    	
		// With no connection, only a message is shown; the spinner and the loading flag are left
		// as they are.
		boolean isConnected = NetworkHelper.isNetworkAvailable(this);    	
		if (!isConnected) {
			NetworkHelper.showNoConnectionMessage(this);
		} else {
			// The spinner is hidden again in showFlows once the thread reports back.
			actionBar.setProgressBarVisibility(View.VISIBLE);
			new UserFlowsLoadThread(this).start();
		}
    }

    /** Shows the loaded flows, or an error if nothing came back while the activity was in front. */
    static void showFlows(UserFlowsActivity activity) {
    	// Touches views, so it must run on the UI thread. A non-null list always gets a fresh
    	// adapter, which replaces the old one.
    	if (activity.flows != null) {
    		activity.flowList.setAdapter(new UserFlowsListAdapter(activity, activity, activity.flows));
    	} else if (!activity.paused) {
    		NetworkHelper.showLoadFailedMessage(activity);
    	}
    	activity.loading = false;
    	actionBar.setProgressBarVisibility(View.GONE);
    }
  

	private final MenuItem.OnMenuItemClickListener refreshItemListener = new ReloadMenuItemListener(this);
	private final MenuItem.OnMenuItemClickListener homeItemListener = new UserFlowsCloseMenuListener(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check matters because releasePlayer calls isPlaying without one, and onPause
		// may already have nulled the field.
		if(mediaPlayer != null) {
			releasePlayer();
		}
		System.gc();
	}
    
    @Override
    protected void onPause() {
    	super.onPause();
    	if(mediaPlayer != null) {
			releasePlayer();
		}
    	// Set after the player is released; showFlows reads it when a load finishes later.
    	paused = true;
    }
    
    /**
     * Stops the shared player if it is playing, resets and releases it, then clears the
     * reference. Any exception is only logged, and the later steps in the block are skipped.
     */
    public static void releasePlayer() {
		try {
			// stop is called only while playing; reset and release follow either way.
			if (mediaPlayer.isPlaying())
				mediaPlayer.stop();
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		} catch(Exception e) {
			e.printStackTrace();
		}
		
	}

	/** Streams the flow at the given URL on a UserFlowsPlaybackThread. */
	static void playFlow(UserFlowsActivity activity, String flowUrl) {
		new UserFlowsPlaybackThread(activity, flowUrl).start();
	}

	@Override
    protected void onResume() {
    	super.onResume();
    	paused = false;
    	// A new player on each resume pairs with the release in onPause.
    	mediaPlayer = new MediaPlayer();
    	// paused is cleared first, so a failure during this load shows a message.
    	loadFlows();
    	
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    }
    
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.delete_flow, menu);
        menu.setHeaderTitle("Delete Freestyle");
    }
    

    @Override
    public boolean onContextItemSelected(MenuItem item) {
      AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
      switch (item.getItemId()) {
        case R.id.delete:
          // The adapter's item id is used as the index into flows, so this works only while the
          // adapter's ids equal list positions. A context menu on row 2 with id 2 deletes
          // flows.get(2).
          long flowId = flowList.getItemIdAtPosition(info.position);
          com.landezo.theboothpro.Objects.Flow contextFlow = (com.landezo.theboothpro.Objects.Flow)flows.get((int)flowId);
          // Runs on its own thread rather than the UI thread.
          new DeactivateFlowThread(this, contextFlow).start();
          return true;
        default:
          return super.onContextItemSelected(item);
      }
    }

    /** Opens the comments for the selected flow. */
    static void openComments(UserFlowsActivity activity) {
    	Intent intent = new Intent(activity.getBaseContext(), CommentActivity.class);
    	// EXTRA_TYPE is flow and EXTRA_MEDIA_ID carries the flow id. The other extras copy the
    	// flow's user, title, image and vote counts.
    	intent.putExtra("EXTRA_TYPE", "flow");
    	intent.putExtra("EXTRA_DISPLAY_NAME", activity.selectedFlow.getDisplayName());
    	intent.putExtra("EXTRA_MEDIA_USER", activity.selectedFlow.getUserName());
    	intent.putExtra("EXTRA_MEDIA_TITLE", activity.selectedFlow.getTitle());
    	intent.putExtra("EXTRA_MEDIA_USER_IMAGE", activity.selectedFlow.userImage);
    	intent.putExtra("EXTRA_MEDIA_LIKE", activity.selectedFlow.getLikes());
    	intent.putExtra("EXTRA_MEDIA_DISLIKE", activity.selectedFlow.getDislikes());
    	intent.putExtra("EXTRA_MEDIA_ID", activity.selectedFlow.getId());
    	activity.startActivity(intent);
    }
   
}
