/*
 * Lists beats in a ListView and plays them through one static MediaPlayer shared by every instance
 * and by stopPlayback. onCreate binds the views, starts each playback button disabled and attaches
 * listener objects that are given this activity. Each onResume creates a fresh player and calls
 * loadBeats, which starts a background load thread only when the network is available. showBeats
 * chooses an adapter by list size and then clears the busy state. onPause and onDestroy release
 * the player and set or leave the paused flag that showBeats reads.
 */
package com.landezo.theboothpro.Activities;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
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

import java.util.ArrayList;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

public class BeatsActivity extends DashboardActivity {

    //constants
    static final String beatLikeUrl = AppConfig.baseUrl + "/FlowsService/flowsservice.svc/BeatLike";
    
    /**
     * Shared by all instances and static callers; null means released, and onResume replaces it
     * with a new player.
     */
    public static MediaPlayer mediaPlayer = null;
    

    public static ActionBar actionBar;
    Context context;
    ArrayList beats;
    
    ArrayList pendingBeats = null;
    
    int selectedIndex;
    boolean loaded;
    /**
     * True between onPause and onResume; while it is set, showBeats stays silent about a null
     * list.
     */
    boolean paused = false;
    /**
     * Set by markRefreshing and cleared by showBeats on every path.
     */
    boolean refreshing = false;    
    int pageSize = 51;
    int pageOffset = 0;
    int maxListSize = 50;
    
    ListView listView;
    Beat currentBeat;
    UserVote currentItem;
    TextView trackNameView;
    TextView trackArtistView;
    ImageButton stopButton;
    ImageButton playButton;
    ImageButton pauseButton;    
    ImageButton recordButton;
    ViewSwitcher playPauseSwitcher;
    
    //handlers
    final Handler handler = new Handler();
    final Handler refreshHandler = new Handler();
    
    final Runnable updateRunnable =  new BeatsRefresher(this);
    
    QuickAction quickAction;
    
    ActionItem recordItem;
    ActionItem likeItem;
    ActionItem dislikeItem;
    ActionItem shareItem;
    ActionItem commentItem;
    ActionItem saveItem;
       
    /**
     * Both listeners are built at construction with this activity and are attached to the menu
     * items in onCreate.
     */
    private final MenuItem.OnMenuItemClickListener refreshClickListener = new BeatsMenuClickListener(this);
    
    private final MenuItem.OnMenuItemClickListener homeClickListener = new CloseBeatsMenuListener(this);
    
    void markRefreshing() {
	refreshing = true;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// The layout must be set before any findViewById call below, or those lookups find nothing.
	setContentView(R.layout.media_list_main);

	context = getApplicationContext();
		
	actionBar = (ActionBar) findViewById(R.id.actionbar);
	// The home and refresh items looked up below come from this menu, so it has to be inflated
	// into the action bar first.
	getMenuInflater().inflate(R.menu.list_actionbar,actionBar.getMenu());
	actionBar.setDisplayHomeAsUpEnabled(true);
	actionBar.setTitle(R.string.topBeats_title);
	
	// Home
	actionBar.findItem(R.id.actionbar_item_home).setOnMenuItemClickListener(homeClickListener);
	
	// Refresh
	actionBar.findItem(R.id.actionbar_item_refresh).setOnMenuItemClickListener(refreshClickListener);
	
	trackNameView = (TextView) findViewById(R.id.player_track_name);
	trackArtistView = (TextView) findViewById(R.id.player_track_artist);
	
	//required for marquee
	trackNameView.setSelected(true);
	
	stopButton = (ImageButton) findViewById(R.id.player_stop_button);
	playButton = (ImageButton) findViewById(R.id.player_play_button);
	pauseButton = (ImageButton) findViewById(R.id.player_pause_button);
	recordButton = (ImageButton) findViewById(R.id.player_record_button);
	playPauseSwitcher = (ViewSwitcher) findViewById(R.id.player_play_pause_button);

	//reset control state
	stopButton.setEnabled(false);
	// Each playback control starts disabled; nothing in this class enables them.
	playButton.setEnabled(false);
	pauseButton.setEnabled(false);
	recordButton.setEnabled(false);
	
	//playback controls
	stopButton.setOnClickListener(new BeatsStopButtonListener(this));
	// Each listener gets the activity so it can reach its player and views.
	playButton.setOnClickListener(new PlayBeatListener(this));
	pauseButton.setOnClickListener(new BeatsPauseListener(this));
	recordButton.setOnClickListener(new BeatsRecordClickListener(this));
	
	// Quick action menu
	recordItem = new ActionItem(1, "Record", getResources().getDrawable(R.drawable.qa_microphone));
        // Ids run from 1 for Record to 6 for Save and tell the quick-action entries apart.
        likeItem = new ActionItem(2, "Like", getResources().getDrawable(R.drawable.qa_happyface));
        dislikeItem = new ActionItem(3, "Dislike", getResources().getDrawable(R.drawable.qa_unhappyface));
        shareItem = new ActionItem(4, "Share", getResources().getDrawable(R.drawable.qa_headphones));
        commentItem = new ActionItem(5, "Comment", getResources().getDrawable(R.drawable.qa_comment));
        saveItem = new ActionItem(6, "Save", getResources().getDrawable(R.drawable.qa_download));
        
        //setup list
        beats = null;
	
	listView = (ListView)findViewById(R.id.list);
	// Taps on list rows go to a listener that is given this activity.
	listView.setOnItemClickListener(new BeatsItemClickListener(this));
    }
    
    /**
     * Shows the action bar's busy indicator and loads on a background thread;
     * offline, it shows a message and never starts the load.
     */
    protected final void loadBeats(){
	boolean online = NetworkHelper.isNetworkAvailable(this);

	if (online) {
		
	    actionBar.setProgressBarVisibility(View.VISIBLE);
	    
	    //load beats
	    BeatsActivityLoadThread loadThread = new BeatsActivityLoadThread(this);
	    loadThread.start();
		
	} else {
		NetworkHelper.showNoConnectionMessage(this);
	}
    }
    
    void showBeats() {
	//smaller lists use the simple adapter, larger ones the other adapter
	if (beats != null && beats.size() <= 49) {
	    // With 49 beats the first branch uses BeatsAdapter. With 50 or more the else-if uses
	    // BeatsEndlessAdapter.
	    listView.setAdapter(new BeatsAdapter(this, this, beats));
	} else if (beats != null) {
	    listView.setAdapter(new BeatsEndlessAdapter(this, beats));
	} else if (!paused) {
	    NetworkHelper.showLoadFailedMessage(this);
	}
	// Clears the refresh flag and hides the indicator on every path, including a failed load.
	refreshing = false;
	actionBar.setProgressBarVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
	super.onDestroy();
	
	//release music player if it is there
	if (mediaPlayer != null )
	{
	    // stopPlayback calls methods on mediaPlayer without a null check, so the guard here is
	    // required.
	    stopPlayback();
	}
	
	// Only asks the VM to collect; when it runs is not guaranteed.
	System.gc();
    }
    
    @Override
    protected void onPause() {
	
	super.onPause();
	
	//release music player if it is there
	if (mediaPlayer != null )
	{
	    stopPlayback();
	}
	paused = true;
    }
    
    @Override
    protected void onResume() {
	super.onResume();
	paused = false;
	// onPause released and nulled the player, so each resume needs a new one, and it has to exist
	// before loading starts.
	mediaPlayer = new MediaPlayer();
	loadBeats();
    }
    
    @Override
    protected void onStop() {
	super.onStop();
    }

    /**
     * Stops the shared player if it is playing (an idle one cannot be stopped), resets and
     * releases it, then nulls it. An exception from any step is only printed, and mediaPlayer then
     * keeps the unreleased reference.
     */
    public static void stopPlayback(){
	try{
	    if (mediaPlayer.isPlaying())
	    	mediaPlayer.stop();
	    mediaPlayer.reset();
	    mediaPlayer.release();
	    mediaPlayer = null;
	} catch (Exception x) {
	    x.printStackTrace();
	}
    }
    
    void startBeatRequest(String value) {
	// Every call starts a separate thread for the given value.
	new BeatPlayerThread(this, value).start();
    }
    
    void openComments() {
	// The keys must match the ones CommentActivity reads. currentBeat must be set, and "beat"
	// becomes the comment media type sent with posts.
	Intent intent = new Intent(getBaseContext(), CommentActivity.class);
	intent.putExtra("EXTRA_TYPE", "beat");
	intent.putExtra("EXTRA_DISPLAY_NAME", currentBeat.displayName);
	intent.putExtra("EXTRA_MEDIA_USER", currentBeat.userName);
	intent.putExtra("EXTRA_MEDIA_TITLE", currentBeat.title);
	intent.putExtra("EXTRA_MEDIA_USER_IMAGE", currentBeat.userImageUrl);
	intent.putExtra("EXTRA_MEDIA_LIKE", currentBeat.likes);
	intent.putExtra("EXTRA_MEDIA_DISLIKE", currentBeat.dislikes);
	intent.putExtra("EXTRA_MEDIA_ID", currentBeat.id);
	startActivity(intent);
    }
}
