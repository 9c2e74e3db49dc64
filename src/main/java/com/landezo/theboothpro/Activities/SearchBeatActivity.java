/*
 * Searches beats by a typed query and lists the results, with a preview player and per-row
 * actions. A search checks the network and then runs SearchBeatQueryThread. It is bracketed by
 * DONE_LOADING_ACTION broadcasts, first with doneLoading false and then true, which the enclosing
 * tab screen receives. Results land in beats, and showSearchResults binds them to the list or
 * clears it and reports a failure. One static MediaPlayer is created in onResume and released and
 * nulled by stopPlayer on pause or destroy.
 */
package com.landezo.theboothpro.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.landezo.theboothpro.R;
import com.landezo.theboothpro.Helper.NetworkHelper;
import com.landezo.theboothpro.Objects.AppConfig;
import com.landezo.theboothpro.Objects.Beat;
import com.landezo.theboothpro.Objects.UserVote;

import java.util.ArrayList;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

public class SearchBeatActivity extends DashboardActivity {
	
    static final String beatLikeUrl = AppConfig.baseUrl + "/FlowsService/flowsservice.svc/BeatLike";

	
	Beat selectedMedia;
	int selectedBeatId;
	UserVote beatVotes;
	
	ArrayList beats;
	
	ListView beatList;
    /**
     * Static, so stopPlayer works without an instance; it is null from onPause until the next
     * onResume.
     */
    public static MediaPlayer mediaPlayer = null;
    EditText searchText;
    TextView trackNameView;
    TextView trackArtistView;
    ImageButton stopButton;
    ImageButton playButton;
    ImageButton pauseButton;
    ImageButton recordButton;
    ViewSwitcher playPauseSwitcher;
    boolean loading;
	private Intent loadingIntent;
	Context context;
	
	QuickAction quickAction;
	
	ActionItem likeAction;
	ActionItem dislikeAction;
	ActionItem recordAction;
	ActionItem shareAction;
	ActionItem commentAction;
	ActionItem saveAction;
	
	private ArrayList searchResults = null;
	/**
	 * True from onPause until onResume, and while it is true a failed search is cleared from the
	 * list without a message.
	 */
	boolean paused = false;
	/**
	 * Set through markLoadPending and cleared by showSearchResults.
	 */
	boolean loadPending = false; 

	
	String searchQuery = null;
	
	final Handler uiHandler = new Handler();
	final Handler mainHandler = new Handler();
	
	final Runnable loadRunnable = new SearchBeatRefreshTask(this);
	
	private final MenuItem.OnMenuItemClickListener refreshMenuListener = 
			new SearchMenuListener(this);
	private final MenuItem.OnMenuItemClickListener closeMenuListener = 
			new SearchCloseMenuListener(this);

	static void markLoadPending(SearchBeatActivity activity) {
		activity.loadPending = true;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.search_media);
		context = getApplicationContext();
		
		
		Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Anivers-Regular.ttf");
		
		
    	searchText = (EditText)findViewById(R.id.search_txt);
    	searchText.setTypeface(font);
    	searchText.setHint("Search Beats");
    	searchText.setOnEditorActionListener(new SearchEditorActionListener(this));

		trackNameView = (TextView)findViewById(R.id.player_track_name);
		trackArtistView = (TextView)findViewById(R.id.player_track_artist);
		trackNameView.setSelected(true);
		
		stopButton = (ImageButton)findViewById(R.id.player_stop_button);
    	playButton = (ImageButton)findViewById(R.id.player_play_button);
    	pauseButton = (ImageButton)findViewById(R.id.player_pause_button);
    	recordButton = (ImageButton)findViewById(R.id.player_record_button);
    	playPauseSwitcher = (ViewSwitcher)findViewById(R.id.player_play_pause_button);
    	
    	// All four player buttons start disabled.
    	stopButton.setEnabled(false);
    	playButton.setEnabled(false);
    	pauseButton.setEnabled(false);
    	recordButton.setEnabled(false);
    	
    	stopButton.setOnClickListener(new SearchBeatStopButtonListener(this));
    	playButton.setOnClickListener(new PreviewPlayClickListener(this));
    	pauseButton.setOnClickListener(new PreviewPauseNextClickListener(this));
    	recordButton.setOnClickListener(new SearchRecordClickListener(this));

    	recordAction = new ActionItem(1, "Record", getResources().getDrawable(R.drawable.qa_microphone));
    	likeAction = new ActionItem(2, "Like", getResources().getDrawable(R.drawable.qa_happyface));
    	dislikeAction = new ActionItem(3, "Dislike", getResources().getDrawable(R.drawable.qa_unhappyface));
    	shareAction = new ActionItem(4, "Share", getResources().getDrawable(R.drawable.qa_headphones));
    	commentAction = new ActionItem(5, "Comment", getResources().getDrawable(R.drawable.qa_comment));
    	saveAction = new ActionItem(6, "Save", getResources().getDrawable(R.drawable.qa_download));
    	
    	
    	beats = null;
		beatList = (ListView)findViewById(R.id.list);		
		beatList.setOnItemClickListener(new SearchItemClickListener(this));
	}

	// Click search button
			public void onClickSearchUsers(View v) {
				
				// toString().trim() never returns null, so the check below always lets the search
				// run, even for an empty query.
				searchQuery = searchText.getText().toString().trim();
				
				// Hides the soft keyboard only when a text field currently holds focus.
				if (this.getCurrentFocus()!= null && this.getCurrentFocus() instanceof EditText) {
		            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		            imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
		        }
				
				if (searchQuery != null)
				searchBeats();
			}
		
		// Run the beat search
		protected final void searchBeats() {
		if (!NetworkHelper.isNetworkAvailable(this)) {
			NetworkHelper.showNoConnectionMessage(this);
		}
		else {
			// Sent before the thread starts, so the start signal goes out ahead of the completion
			// signal from showSearchResults.
			sendLoadingBroadcast(false);
			new SearchBeatQueryThread(this).start();
			
		}
			
		}		

	// Show search results, or an error if the search failed while in foreground
	static void showSearchResults(SearchBeatActivity activity) {
		// A null beats list means the search failed. A non-null list, even an empty one, gets an
		// adapter.
		if (activity.beats != null) {
			activity.beatList.setAdapter(new SearchBeatAdapter(activity, activity, activity.beats));
		} else {
			// No rows of an earlier search stay on show, as the row clicks read beats.
			activity.beatList.setAdapter(null);
			if (!activity.paused) {
				NetworkHelper.showLoadFailedMessage(activity);
			}
		}
		// Runs on both the success and failure paths, ending the pending state and the loading
		// signal.
		activity.loadPending = false;
		activity.sendLoadingBroadcast(true);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mediaPlayer != null) {
			stopPlayer();
		}
		System.gc();
	}
	
	@Override
    protected void onPause() {
        super.onPause();
        
        // Stopping here ends any preview when the screen leaves the foreground.
        if(mediaPlayer != null) {
			stopPlayer();
		}
        
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // Replaces the player that onPause released and set to null.
        mediaPlayer = new MediaPlayer();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
	
    public static void stopPlayer() {
		try {
		// Stops only if playing, then resets and releases before dropping the reference. Any
		// exception, including one from a null player, is printed and swallowed.
		if (mediaPlayer.isPlaying())
			mediaPlayer.stop();
		mediaPlayer.reset();
        mediaPlayer.release(); 
        mediaPlayer = null;
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

    static void playBeat(SearchBeatActivity activity, String beatUrl) {
    	// Each call starts its own thread to load and play the preview.
    	new BeatPreviewThread(activity, beatUrl).start();
    }

    static void openComments(SearchBeatActivity activity) {
    	// Copies the selected beat's details into the extras, so selectedMedia must be set before
    	// this is called.
    	Intent intent = new Intent(activity.getBaseContext(), CommentActivity.class);
    	intent.putExtra("EXTRA_TYPE", "beat");
    	intent.putExtra("EXTRA_DISPLAY_NAME", activity.selectedMedia.displayName);
    	intent.putExtra("EXTRA_MEDIA_USER", activity.selectedMedia.user);
    	intent.putExtra("EXTRA_MEDIA_TITLE", activity.selectedMedia.title);
    	intent.putExtra("EXTRA_MEDIA_USER_IMAGE", activity.selectedMedia.userImage);
    	intent.putExtra("EXTRA_MEDIA_LIKE", activity.selectedMedia.likes);
    	intent.putExtra("EXTRA_MEDIA_DISLIKE", activity.selectedMedia.dislikes);
    	intent.putExtra("EXTRA_MEDIA_ID", activity.selectedMedia.mediaId);
    	activity.startActivity(intent);
    }
    
    /**
     * SearchTabLayoutActivity registers a receiver for this action and reads the doneLoading
     * extra.
     */
    final void sendLoadingBroadcast(Boolean value) {

  		loadingIntent = new Intent();
  		loadingIntent.setAction("DONE_LOADING_ACTION");

  		loadingIntent.putExtra("doneLoading", value);
  		SearchBeatActivity.this.getApplicationContext().sendBroadcast(loadingIntent);
  		
  	}
    

}
