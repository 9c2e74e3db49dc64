/*
 * Shows the comments for one media item and lets the user post a new one. The item's details come
 * from intent extras on first creation or from the saved bundle after recreation, and onResume
 * shows them in the header. onResume also starts a background load; showComments then sets the
 * avatar and the list adapter and hides the busy indicator. A post runs in an AsyncTask that sends
 * Base64 headers and reloads the list when the server answers 200. Fields set on the UI thread are
 * read by postComment on a worker thread.
 */
package com.landezo.theboothpro.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.markupartist.android.widget.ActionBar;
import com.landezo.theboothpro.Objects.AppConfig;
import com.landezo.theboothpro.R;
import com.landezo.theboothpro.service.UserPreferences;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class CommentActivity extends DashboardActivity {
	
    public static ActionBar actionBar;
    String mediaUserName = null;

    ArrayList comments;
    ListView commentList;
    String commentType = null;
    String mediaOwner = null;
    int likeCount = 0;
    int dislikeCount = 0;
    String displayName = null;
    String userImageUrl = null;
    int mediaId = 0;
    String mediaTitle = null;
    String commentText = null;
    Context context;
    EditText commentBox;
    ImageView avatarView;
    /**
     * showComments applies this only when it is non-null, and keeps the old image otherwise.
     */
    Bitmap avatarBitmap = null;
    private ProgressDialog progressDialog;
    
    final Handler handler = new Handler();
    
    final Runnable loadRunnable =  new CommentRefreshRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.comments_main);

	context = getApplicationContext();

	actionBar = (ActionBar) findViewById(R.id.actionbar);
	actionBar.setDisplayHomeAsUpEnabled(true);
	actionBar.setTitle("Comments");

	actionBar = (ActionBar) findViewById(R.id.actionbar);
	// homeClickListener is a field initializer, so it is already assigned when onCreate hooks it
	// to the home item.
	getMenuInflater().inflate(R.menu.back_actionbar,actionBar.getMenu());
	// Home
	actionBar.findItem(R.id.actionbar_item_home).setOnMenuItemClickListener(homeClickListener);

	
	
	//dialog progress box
	progressDialog = new ProgressDialog(this);
	progressDialog.setIndeterminate(true);
	// The dialog cannot be dismissed by the user and shows no progress amount.
	progressDialog.setCancelable(false);
	progressDialog.setMessage("loading..");

	
	// comment list
	commentList = (ListView) findViewById(R.id.list);

	// handle passed in data
	if (savedInstanceState == null) {
	    // First creation: with no extras the fields keep their defaults, and a missing int extra
	    // reads as 0.
	    Bundle extras = getIntent().getExtras();
	    if (extras != null) {
		commentType = extras.getString("EXTRA_TYPE");
		displayName = extras.getString("EXTRA_DISPLAY_NAME");
		mediaOwner = extras.getString("EXTRA_MEDIA_USER");
		mediaTitle = extras.getString("EXTRA_MEDIA_TITLE");
		userImageUrl = extras.getString("EXTRA_MEDIA_USER_IMAGE");
		likeCount = extras.getInt("EXTRA_MEDIA_LIKE");
		dislikeCount = extras.getInt("EXTRA_MEDIA_DISLIKE");
		mediaId = extras.getInt("EXTRA_MEDIA_ID");
	    }
	} else {
	    // Recreation: values come back from the bundle that onSaveInstanceState wrote, and the
	    // ints are unboxed from Integer.
	    commentType = (String) savedInstanceState
		    .getSerializable("EXTRA_TYPE");
	    displayName = (String) savedInstanceState
		    .getSerializable("EXTRA_DISPLAY_NAME");
	    mediaOwner = (String) savedInstanceState
		    .getSerializable("EXTRA_MEDIA_USER");
	    mediaTitle = (String) savedInstanceState
		    .getSerializable("EXTRA_MEDIA_TITLE");
	    userImageUrl = (String) savedInstanceState
		    .getSerializable("EXTRA_MEDIA_USER_IMAGE");
	    likeCount = (Integer) savedInstanceState
		    .getSerializable("EXTRA_MEDIA_LIKE");
	    dislikeCount = (Integer) savedInstanceState
		    .getSerializable("EXTRA_MEDIA_DISLIKE");
	    mediaId = (Integer) savedInstanceState
		    .getSerializable("EXTRA_MEDIA_ID");
	}

    }
    
    //actionbar menu handlers
    private final MenuItem.OnMenuItemClickListener homeClickListener = new CommentCloseListener(this);
    
    /**
     * Shows the busy indicator and starts the load thread; showComments hides it again.
     */
    protected final void loadComments(){
	 
	    // The indicator stays visible until showComments hides it.
	    actionBar.setProgressBarVisibility(View.VISIBLE);
	    
	    //load comments
	    CommentLoadThread loadThread = new CommentLoadThread(this);
	    loadThread.start();
	
    }
    
    void showComments() {
	if (avatarBitmap != null) {
	    avatarView.setImageBitmap(avatarBitmap);
	}
	// A null list leaves any existing adapter in place.
	if (comments != null) {
	    commentList.setAdapter(new CommentAdapter(this, this, comments));
	}
	actionBar.setProgressBarVisibility(View.GONE);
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
	   
	    UserPreferences.getCredentials(this);
	    
	    //set comment topic here as it's not changing
	    View commentTopic = findViewById(R.id.comment_topic);
	    // showComments dereferences avatarView when a bitmap exists, so it has to be assigned
	    // before loadComments runs below.
	    avatarView = (ImageView) commentTopic.findViewById(R.id.comment_avatar);
	    TextView comment_username = (TextView) commentTopic.findViewById(R.id.comment_username);
	    TextView comment_media_title = (TextView) commentTopic.findViewById(R.id.comment_mediaTitle);
	    TextView comment_likes = (TextView) commentTopic.findViewById(R.id.comment_media_list_likes);
	    TextView comment_dislikes = (TextView) commentTopic.findViewById(R.id.comment_media_list_dislikes);
	    
	    comment_username.setText(displayName);
	    comment_media_title.setText(mediaTitle);
	    // The counts are shown as decimal text, for example 7 becomes "7".
	    comment_likes.setText(Integer.toString(likeCount));
	    comment_dislikes.setText(Integer.toString(dislikeCount));
	    
	    // Runs on every resume, so returning to the screen fetches the comments again.
	    loadComments();
	    
	    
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
	protected void onSaveInstanceState(Bundle savedInstanceState) {
	    super.onSaveInstanceState(savedInstanceState);
	    // Keys match the intent extras, so onCreate and onRestoreInstanceState can read either
	    // source the same way.
	    savedInstanceState.putString("EXTRA_TYPE", commentType);
	    savedInstanceState.putString("EXTRA_DISPLAY_NAME", displayName);
	    savedInstanceState.putString("EXTRA_MEDIA_USER", mediaOwner);
	    savedInstanceState.putString("EXTRA_MEDIA_TITLE", mediaTitle);
	    savedInstanceState.putString("EXTRA_MEDIA_USER_IMAGE", userImageUrl);
	    savedInstanceState.putInt("EXTRA_MEDIA_LIKE", likeCount);
	    savedInstanceState.putInt("EXTRA_MEDIA_DISLIKE", dislikeCount);
	    savedInstanceState.putInt("EXTRA_MEDIA_ID", mediaId);
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
	    super.onRestoreInstanceState(savedInstanceState);
	    // Runs after onCreate and sets the same fields again from the bundle.
	    commentType = savedInstanceState.getString("EXTRA_TYPE");
	    displayName = savedInstanceState.getString("EXTRA_DISPLAY_NAME");
	    mediaOwner = savedInstanceState.getString("EXTRA_MEDIA_USER");
	    mediaTitle = savedInstanceState.getString("EXTRA_MEDIA_TITLE");
	    userImageUrl = savedInstanceState.getString("EXTRA_MEDIA_USER_IMAGE");
	    likeCount = savedInstanceState.getInt("EXTRA_MEDIA_LIKE");
	    dislikeCount = savedInstanceState.getInt("EXTRA_MEDIA_DISLIKE");
	    mediaId = savedInstanceState.getInt("EXTRA_MEDIA_ID");
	}
		
	public void onClickEventComment(View view) {
	    commentBox = (EditText) findViewById(R.id.comment_box);
	    // Surrounding whitespace is trimmed, so a box holding only spaces sends nothing.
	    commentText = commentBox.getText().toString().trim();
	    if (!commentText.equals("")){
		new PostCommentTask().execute();
	    }
	}
	
	/**
	 * doInBackground runs the request off the UI thread, and onPostExecute handles the result back
	 * on the UI thread.
	 */
	private class PostCommentTask extends AsyncTask<Void, Void, Integer> {
	    
	    private PostCommentTask(){}
	    
	    @Override
	    protected Integer doInBackground(final Void... args) {
		return postComment();
	    }

	    @Override
	    protected void onPostExecute(final Integer response) {
		int responseCode = response;
		// Any other code, including 0 from a failed request, leaves the typed text in place and
		// skips the reload.
		if (responseCode == 200) {
		    commentBox.setText("");
		    //re-load all comments
		    loadComments();	
		}
	    }
	}
	
	/**
	 * Sends a POST with no body. The user (entry 2 of the stored credentials), media id, owner,
	 * comment text and type each go as UTF-8 Base64 in their own header; for example, mediaId 42
	 * is sent as the encoding of "42". Returns the HTTP status code.
	 */
	final int postComment() {
	        String loggedInUser = UserPreferences.getCredentials(context)[2];
	        
		HttpClient client = null;
		HttpResponse response;

		// make call
		try {

			client = new DefaultHttpClient();

			HttpPost postMethod = new HttpPost(AppConfig.baseUrl + "/FlowsService/flowsservice.svc/submit/comment");
			// NO_WRAP keeps the encoder from adding line breaks, which a header value cannot
			// contain.
			postMethod.setHeader("x-flow-meta-user", Base64.encodeToString(loggedInUser.getBytes("UTF-8"),Base64.NO_WRAP));
			postMethod.setHeader("x-flow-meta-mediaID", Base64.encodeToString(Integer.toString(mediaId).getBytes("UTF-8"),Base64.NO_WRAP));
			postMethod.setHeader("x-flow-meta-ownerUser", Base64.encodeToString(mediaOwner.getBytes("UTF-8"),Base64.NO_WRAP));
			postMethod.setHeader("x-flow-meta-comment", Base64.encodeToString(commentText.getBytes("UTF-8"),Base64.NO_WRAP));
			postMethod.setHeader("x-flow-meta-commentmediatype", Base64.encodeToString(commentType.getBytes("UTF-8"),Base64.NO_WRAP));
			
			response = client.execute(postMethod);
			
			
			return response.getStatusLine().getStatusCode();//test response

		} catch (Exception e) {
		}
		// Reached after any exception, including a null field, so callers see 0 instead of an HTTP
		// code.
		return 0;
		
		
	}
	
    /**
     * Opens the URL and decodes the stream into a bitmap. It returns null on an IOException or
     * when the data does not decode.
     */
    static Bitmap downloadBitmap(String url) {
	Bitmap bitmap = null;
	try {
	    URL aURL = new URL(url);
	    URLConnection conn = aURL.openConnection();
	    conn.connect();
	    InputStream is = conn.getInputStream();
	    BufferedInputStream bis = new BufferedInputStream(is);
	    bitmap = BitmapFactory.decodeStream(bis);
	    // Closes the buffered wrapper and then the raw stream; an exception before this point
	    // skips both closes.
	    bis.close();
	    is.close();
	} catch (final IOException e) {
	}
	
	return bitmap;
    }
    	
}
