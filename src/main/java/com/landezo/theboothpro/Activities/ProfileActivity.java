/*
 * Shows one user's profile, named by the EXTRA_USER_NAME extra or by saved state, and lets the
 * viewer follow or unfollow that user. onCreate sets up the action bar and a non-cancelable
 * progress dialog and resolves userName. Each onResume flips the edit switcher when the profile
 * matches the stored credentials, shows the dialog and starts ProfileActivityLoadThread.
 * showProfile then fills the views from profile and profileBitmap and dismisses the dialog.
 * downloadBitmap is a static helper that fetches an image over a URL connection.
 */
package com.landezo.theboothpro.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.markupartist.android.widget.ActionBar;
import com.landezo.theboothpro.R;
import com.landezo.theboothpro.Helper.NetworkHelper;
import com.landezo.theboothpro.Objects.AppConfig;
import com.landezo.theboothpro.Objects.UserProfile;
import com.landezo.theboothpro.service.UserPreferences;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ProfileActivity extends DashboardActivity {
	/**
	 * Static, so showProfile can set the title from the loaded display name without an instance.
	 */
	public static ActionBar actionBar;
	private final MenuItem.OnMenuItemClickListener homeListener = new CloseMenuItemListener(this);
	
    ProgressDialog progressDialog;
	UserProfile profile;
	ImageView profileImage;
	TextView followLabel;
	TextView followerCount;
	ViewSwitcher editSwitcher;
	/**
	 * Shown by showProfile only when it is not null; otherwise the image view keeps whatever it
	 * had.
	 */
	Bitmap profileBitmap=null;
	public String userName;
	Context context;
	/**
	 * Mirrors profile.followed after each showProfile, alongside the label and button text.
	 */
	boolean following;
	int followerTotal = 0;
	final Handler uiHandler = new Handler();
	final Runnable updateTask = new RefreshProfileRunnable(this);
	Button followButton;
    /**
     * Ends with a slash so that a user name can be appended to form a per-user address.
     */
    final static String userUrlBase = AppConfig.baseUrl + "/FlowsService/flowsservice.svc/users/";
    final static String followUrl = AppConfig.baseUrl + "/FlowsService/flowsservice.svc/Follow";
	
	
	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);
        
		setContentView(R.layout.profile);
		context = getApplicationContext();
		
		// setup the action bar
			((ActionBar)ProfileActivity.this.findViewById(R.id.actionbar)).setDisplayHomeAsUpEnabled(true);
			actionBar = (ActionBar) findViewById(R.id.actionbar);
			getMenuInflater().inflate(R.menu.back_actionbar, actionBar.getMenu());
		// setup the action items for this activity
			actionBar.findItem(R.id.actionbar_item_home).setOnMenuItemClickListener(homeListener);
        
			progressDialog = new ProgressDialog(this);
			progressDialog.setIndeterminate(true);
			// Not cancelable, so it stays on screen until showProfile dismisses it.
			progressDialog.setCancelable(false);
			progressDialog.setMessage("loading..");
			
			// On a fresh start the name comes from the intent, or is null if there are no extras.
			// On re-creation it comes from the bundle written in onSaveInstanceState.
			if (savedState == null) {
		    		Bundle extras = getIntent().getExtras(); 
		    		if(extras == null) {
		    			userName= null;
		    		} else {
		    			userName= extras.getString("EXTRA_USER_NAME");
		    		}
		    } else {
		    	// Stored with putString but read with getSerializable; this works because a String
		    	// is Serializable.
		    	userName = (String) savedState.getSerializable("EXTRA_USER_NAME");
		    }
        
	}
	 
	@Override
	protected void onDestroy() {
		super.onDestroy();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
    }
     
    @Override
    protected void onResume() {
    	super.onResume();
    	
    	String[] vals = UserPreferences.getCredentials(this);
    	editSwitcher = (ViewSwitcher) findViewById(R.id.edit_user_switch);
    	LinearLayout ll = (LinearLayout) findViewById(R.id.linlayout);
    	
    	 
    	 // Compares the third credential value with the profile's user name; a null userName
    	 // simply gives false.
    	 if(vals[2].equals(userName)) {    	
	    	// Flips only while the linlayout child is showing, so repeated resumes do not toggle
	    	// the switcher back.
	    	if(ll == editSwitcher.getCurrentView()) {
	    		editSwitcher.showNext();
	    	}
    	 }
    	 

    	if (!NetworkHelper.isNetworkAvailable(this)) {
            	NetworkHelper.showNoConnectionMessage(this);
        } else {
	    	// The dialog is shown before the thread starts; with no network it is never shown, so
	    	// there is nothing to dismiss.
	    	progressDialog.show();
	    	new ProfileActivityLoadThread(this).start();
        }
    	
    }
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
    	super.onSaveInstanceState(outState);

    	// Keeps the viewed user across re-creation; onCreate reads it back when savedState is not
    	// null.
    	outState.putString("EXTRA_USER_NAME", userName);
    }
    
    @Override
    public void onRestoreInstanceState(Bundle savedState)
    {
    		super.onRestoreInstanceState(savedState);
    		savedState.getString("EXTRA_USER_NAME");
    }
    		    
    /**
     * Opens a connection, decodes the buffered stream and returns the bitmap. It returns null if
     * an IOException occurs or the data cannot be decoded.
     */
    static Bitmap downloadBitmap(String url) {
        Bitmap bm = null;
        try {
			InputStream in = null;
			
            URL aURL = new URL(url);
            URLConnection conn = aURL.openConnection();
            conn.connect();
            in = conn.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(in);
 
            bm = BitmapFactory.decodeStream(bis);
            bis.close();
            in.close();

        	}catch (IOException e) {
        	}
        return bm;
    }

    // Fills the profile views with the loaded user data
    static void showProfile(ProfileActivity activity) {
    	// With no profile, the text, counts and links are not filled in, but the bitmap step and
    	// the dialog dismissal below still run.
    	if (activity.profile != null) {
    		TextView nameLabel = (TextView) activity.findViewById(R.id.lbl_name);
    		((TextView) activity.findViewById(R.id.info)).setText(activity.profile.info);
    		nameLabel.setText(activity.profile.displayName);
    		activity.editSwitcher.setVisibility(View.VISIBLE);
    		activity.profileImage = (ImageView) activity.findViewById(R.id.profilepic);
    		activity.profileImage.setVisibility(View.VISIBLE);
    		activity.findViewById(R.id.profile_links).setVisibility(View.VISIBLE);
    		View flowsView = activity.findViewById(R.id.profile_flows);
    		View beatsView = activity.findViewById(R.id.profile_beats);
    		View followersView = activity.findViewById(R.id.profile_followers);
    		View followingView = activity.findViewById(R.id.profile_following);
    		flowsView.setOnClickListener(new OpenUserFlowsListener(activity));
    		followersView.setOnClickListener(new OpenUserFollowersListener(activity));
    		followingView.setOnClickListener(new OpenUserFollowingListener(activity));
    		beatsView.setOnClickListener(new OpenUserBeatsListener(activity));
    		((Button) activity.findViewById(R.id.edit_profile_btn)).setOnClickListener(new OpenEditProfileListener(activity));
    		((ImageView) flowsView.findViewById(R.id.icon)).setBackgroundResource(R.drawable.profile_list_flows_big);
    		((ImageView) beatsView.findViewById(R.id.icon)).setBackgroundResource(R.drawable.profile_list_beat_big);
    		((ImageView) followersView.findViewById(R.id.icon)).setBackgroundResource(R.drawable.profile_list_followers_big);
    		((ImageView) followingView.findViewById(R.id.icon)).setBackgroundResource(R.drawable.profile_list_following_big);
    		actionBar.setTitle(activity.profile.displayName);
    		((TextView) flowsView.findViewById(R.id.number)).setText(Integer.toString(activity.profile.flowCount));
    		((TextView) beatsView.findViewById(R.id.number)).setText(Integer.toString(activity.profile.beatCount));
    		// Kept in a field, like followLabel, followButton and following, so that code outside
    		// this method can change these views without looking them up again.
    		activity.followerCount = (TextView) followersView.findViewById(R.id.number);
    		activity.followerCount.setText(Integer.toString(activity.profile.followerCount));
    		((TextView) followingView.findViewById(R.id.number)).setText(Integer.toString(activity.profile.followingCount));
    		((TextView) flowsView.findViewById(R.id.icon_lbl)).setText(R.string.flows);
    		((TextView) beatsView.findViewById(R.id.icon_lbl)).setText(R.string.beats);
    		((TextView) followersView.findViewById(R.id.icon_lbl)).setText(R.string.followers);
    		((TextView) followingView.findViewById(R.id.icon_lbl)).setText(R.string.following);
    		activity.followLabel = (TextView) activity.findViewById(R.id.lbl_follow);
    		activity.followButton = (Button) activity.findViewById(R.id.follow_btn);
    		// When the user is not followed, only the label and flag change, and the button keeps
    		// its text from the layout.
    		if (activity.profile.followed) {
    			activity.followButton.setText(R.string.unfollow);
    			activity.followLabel.setText(R.string.isFollowing);
    			activity.following = true;
    		} else {
    			activity.followLabel.setText(R.string.notFollowing);
    			activity.following = false;
    		}
    	}
    	if (activity.profileBitmap != null) {
    		activity.profileImage.setImageBitmap(activity.profileBitmap);
    	}
    	// Runs on every path, so the non-cancelable dialog is always closed once the profile is
    	// shown.
    	activity.progressDialog.dismiss();
    }

    /**
     * Takes the single View argument that layout click handlers must accept, and creates and runs
     * a new FollowToggleTask on each click.
     */
    public void onClickEventFollow(View view) {
    	new FollowToggleTask(this).execute();
    }
}
