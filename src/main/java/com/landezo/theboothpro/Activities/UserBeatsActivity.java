/*
 * Lists one user's beats and plays them in a small player. The user comes from the intent extras,
 * or from the saved state after a recreate. onResume creates a new static MediaPlayer and calls
 * loadBeats; onPause and onDestroy release the player through stopPlayback. loadBeats starts
 * UserBeatsLoadThread, and showBeats later sets the adapter or reports a failed load. When the
 * signed-in user owns the list, a long press offers a delete that runs DeactivateBeatThread.
 * Helper listener and thread classes get this activity and reach its package-private fields and
 * static members.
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
import com.landezo.theboothpro.Objects.AppConfig;
import com.landezo.theboothpro.Objects.Beat;
import com.landezo.theboothpro.Objects.UserVote;
import com.landezo.theboothpro.R;
import com.landezo.theboothpro.service.UserPreferences;

import java.util.ArrayList;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

public class UserBeatsActivity extends DashboardActivity {

	QuickAction beatMenu;
	ArrayList beats;
	/**
	 * Static, so showBeats and other classes reach it without an instance; every onCreate replaces
	 * it.
	 */
	public static ActionBar actionBar;
	Context context;
	String userName 	= 	null;
	private String displayName 	= 	null;
	
	TextView trackNameView;
	TextView trackArtistView;
	
	final Handler handler = new Handler();
	final Handler playbackHandler = new Handler();
	ImageButton stopButton;
    ImageButton playButton;
    ImageButton pauseButton;
    ImageButton recordButton;
    /**
     * True from onPause to the next onResume; showBeats uses it to skip the error message while
     * hidden.
     */
    boolean paused = false;
    boolean menuShown;
    /**
     * Static and shared: created in onResume and set to null by stopPlayback, so it is null
     * between a pause and the next resume.
     */
    public static MediaPlayer mediaPlayer;
    
    ActionItem likeItem;
    ActionItem recordItem;
    ActionItem shareItem;
	ActionItem commentItem;
	ActionItem saveItem; 
	ActionItem dislikeItem;
	
	int selectedPosition;
	Beat selectedBeat;
	/**
	 * openComments reads selectedBeat, so it has to be set before the comment action runs.
	 */
	UserVote userVotes;
	/**
	 * Raised through markRefreshing and lowered by showBeats when a load finishes.
	 */
	boolean refreshing = false;
	ListView beatList;
    ViewSwitcher playPauseSwitcher;
	
	final Runnable refreshTask = new UserBeatsRefreshRunnable(this);
	
    static final String likeUrl = AppConfig.baseUrl + "/FlowsService/flowsservice.svc/BeatLike";

	static void markRefreshing(UserBeatsActivity activity) {
		activity.refreshing = true;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	setContentView(R.layout.media_list_main);
        context = getApplicationContext();
        
    	trackNameView = (TextView) findViewById(R.id.player_track_name);
    	trackArtistView = (TextView) findViewById(R.id.player_track_artist);
        
    	trackNameView.setSelected(true);
        stopButton 					= 	(ImageButton)findViewById(R.id.player_stop_button);
        playButton 					= 	(ImageButton)findViewById(R.id.player_play_button);
        pauseButton 				= 	(ImageButton)findViewById(R.id.player_pause_button);
        recordButton 				= 	(ImageButton)findViewById(R.id.player_record_button);
        playPauseSwitcher			= 	(ViewSwitcher)findViewById(R.id.player_play_pause_button);
        
        // All player buttons start disabled until playback code enables them.
        stopButton.setEnabled(false);
    	playButton.setEnabled(false);
    	pauseButton.setEnabled(false);
    	recordButton.setEnabled(false);
    	
    	stopButton.setOnClickListener(new UserBeatsStopListener(this));
    	
    	playButton.setOnClickListener(new UserBeatsPlayListener(this));
    	
    	pauseButton.setOnClickListener(new UserBeatsPauseListener(this));
    	
    	recordButton.setOnClickListener(new UserBeatsRecordListener(this));
	
       	// The ids 1 to 6 let the quick-action handling tell the six actions apart.
       	recordItem 					= 	new ActionItem(1, 	"Record", 	getResources().getDrawable(R.drawable.qa_microphone));
       	likeItem 					= 	new ActionItem(2, 	"Like", 	getResources().getDrawable(R.drawable.qa_happyface));
        dislikeItem 				= 	new ActionItem(3, 	"Dislike", 	getResources().getDrawable(R.drawable.qa_unhappyface));
    	shareItem 					= 	new ActionItem(4, 	"Share", 	getResources().getDrawable(R.drawable.qa_headphones));
    	commentItem 				= 	new ActionItem(5, 	"Comment", 	getResources().getDrawable(R.drawable.qa_comment));
    	saveItem 					= 	new ActionItem(6, "Save", 	getResources().getDrawable(R.drawable.qa_download));
    	
    	//get the persisted state here if there is one/orientation change
    	if(savedInstanceState == null){
        	//retrieve the user whose beats are listed
    		Bundle extras 			= getIntent().getExtras();
			// With no extras both names stay null, so the title reads "null Instrumentals".
			if(extras == null) {
				userName = null;
			} else {
				userName 			= extras.getString("EXTRA_USER_NAME");
				displayName			= extras.getString("EXTRA_DISPLAY_NAME");
			}
		} else {
			// The values written with putString in onSaveInstanceState come back through
			// getSerializable, which works because String is Serializable.
			userName 				= (String) savedInstanceState.getSerializable("EXTRA_USER_NAME");
			displayName				= (String) savedInstanceState.getSerializable("EXTRA_DISPLAY_NAME");
		}
    	
    	// Index 2 of the stored credentials is compared with the listed userName to decide
    	// ownership.
    	String [] credentials 		= 		UserPreferences.getCredentials(this);
    	beats 						= 		null;
		beatList 					= 		(ListView) findViewById(R.id.list);
		
		//only the owner may delete beats
		if(credentials[2].equals(userName)){
			// The delete menu is registered only for the owner; for any other user, or a null
			// userName, a long press shows nothing.
			registerForContextMenu(beatList);  
		}
		
		beatList.setOnItemClickListener(new UserBeatsItemClickListener(this));
		
		//action bar
		actionBar = (ActionBar) findViewById(R.id.actionbar);
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.userlist_actionbar, actionBar.getMenu());
		actionBar.setDisplayHomeAsUpEnabled(true);

		// The title is built from the display name, for example "Kay" gives "Kay Instrumentals".
		actionBar.setTitle(displayName + " Instrumentals");
		
		
        //home button
		actionBar.findItem(R.id.actionbar_item_home).setOnMenuItemClickListener(homeClickListener);
				
		//refresh button
		actionBar.findItem(R.id.actionbar_item_refresh).setOnMenuItemClickListener(refreshClickListener);
		
		
    }

	  @Override
	  protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    // These keys match the ones onCreate reads back after a recreate.
	    outState.putString("EXTRA_USER_NAME", userName);
	    outState.putString("EXTRA_DISPLAY_NAME", displayName);

	  }
	  
	  @Override
	  public void onRestoreInstanceState(Bundle savedInstanceState) {
	    // Nothing more to restore here, because onCreate already read the names from the bundle.
	    super.onRestoreInstanceState(savedInstanceState);
	  }
	  
	    private final MenuItem.OnMenuItemClickListener refreshClickListener = new UserBeatsRefreshMenuListener(this);
	    
		private final MenuItem.OnMenuItemClickListener homeClickListener = new UserBeatsFinishMenuListener(this);
	
	//data loaded asynchronously
	 protected final void loadBeats() {
		 // With no network, only the message is shown: no progress bar and no thread.
		 if(!NetworkHelper.isNetworkAvailable(this)) {
			 NetworkHelper.showNoConnectionMessage(this);
		 }
		 else {
			 actionBar.setProgressBarVisibility(View.VISIBLE);
			 (new UserBeatsLoadThread(this)).start();
		 }
	 }
	 
	 //show the loaded beats, or an error if nothing was loaded
	 static void showBeats(UserBeatsActivity activity) {
		 // Any non-null list gets an adapter, even an empty one; null means the load failed.
		 if (activity.beats != null) {
			 activity.beatList.setAdapter(new UserBeatsAdapter(activity, activity, activity.beats));
		 }
		 else if (!activity.paused) {
			 NetworkHelper.showLoadFailedMessage(activity);
		 }
		 // Reset on every path, so the refresh state and progress bar never stay on after a load.
		 activity.refreshing = false;
		 actionBar.setProgressBarVisibility(View.GONE);
	 }
	
	//release the player
	 @Override
	    protected void onDestroy() {
	    	super.onDestroy();
	    	// The null check matters because stopPlayback uses mediaPlayer directly.
	    	if(mediaPlayer != null) {
	    		stopPlayback();
	    	}
	    	System.gc();
	    }

	    @Override
	    protected void onPause() {
	    	super.onPause();
	    	if(mediaPlayer != null) {
	    		stopPlayback();
	    	}
	    	paused = true;
	    }
	    
	    @Override
	    protected void onResume() {
			super.onResume();
			paused = false;
			// A new player is made on every resume because onPause released and cleared the old
			// one.
			mediaPlayer = new MediaPlayer();

			// Runs on every resume, so the list is fetched again each time the screen returns.
			loadBeats();
	
	    }
	    
	    @Override
		protected void onStop() {
	    	super.onStop();
	    	
		}
	    
		/**
		 * Stops only if playing, then resets, releases and clears the static field. An exception
		 * is printed, and if it comes before the last step the field keeps its old reference.
		 */
		public static void stopPlayback() {
			try {
				if (mediaPlayer.isPlaying())
					mediaPlayer.stop();
				mediaPlayer.reset();
				mediaPlayer.release();
				mediaPlayer = null;
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		static void startBeatRequest(UserBeatsActivity activity, String value) {
			// Playback of the given value runs on a BeatPlaybackThread, not on the calling thread.
			new BeatPlaybackThread(activity, value).start();
		}

	    @Override
		public void onCreateContextMenu(ContextMenu menu, View v,
				ContextMenu.ContextMenuInfo menuInfo) {
			super.onCreateContextMenu(menu, v, menuInfo);
    		MenuInflater inflater= getMenuInflater();

    		// delete_flow supplies the delete item handled in onContextItemSelected.
    		inflater.inflate(R.menu.delete_flow, menu);
    		menu.setHeaderTitle("Delete Beat");

		}

	    @Override
		public boolean onContextItemSelected(MenuItem item) {
	        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
	        boolean status = true;
			switch	(item.getItemId())
			   {
			   case R.id.delete:
			        // The adapter's item id is used as the index into beats: a row with id 3
			        // deletes beats.get(3). This depends on the ids matching list positions.
			        long idDel = beatList.getItemIdAtPosition(info.position);
					Beat beatDel = (Beat) beats.get((int)idDel);
			        // The delete request runs on its own thread.
			        new DeactivateBeatThread(this, beatDel).start();
			        status = true;
			        break;
			   default:
			      // Any other item goes to the default handling.
			      status=super.onContextItemSelected(item);
			      break;
			   }
			return status;
	    }
	    
	    static void openComments(UserBeatsActivity activity) {
	    	Intent intent = new Intent(activity.getBaseContext(), CommentActivity.class);
	    	// The item type "beat" and the selected beat's fields travel to CommentActivity as
	    	// extras.
	    	intent.putExtra("EXTRA_TYPE", "beat");
	    	intent.putExtra("EXTRA_DISPLAY_NAME", activity.selectedBeat.displayName);
	    	intent.putExtra("EXTRA_MEDIA_USER", activity.selectedBeat.userName);
	    	intent.putExtra("EXTRA_MEDIA_TITLE", activity.selectedBeat.title);
	    	intent.putExtra("EXTRA_MEDIA_USER_IMAGE", activity.selectedBeat.userImage);
	    	intent.putExtra("EXTRA_MEDIA_LIKE", activity.selectedBeat.likes);
	    	intent.putExtra("EXTRA_MEDIA_DISLIKE", activity.selectedBeat.dislikes);
	    	intent.putExtra("EXTRA_MEDIA_ID", activity.selectedBeat.id);
	    	activity.startActivity(intent);
	    }
}
