package com.landezo.theboothpro.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.webkit.WebView;

import com.landezo.theboothpro.Helper.Sha1Util;
import com.landezo.theboothpro.Objects.AppConfig;
import com.landezo.theboothpro.service.UserPreferences;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

public class TwitterLoginActivity extends DashboardActivity {

	/**
	 * Shared by onCreate, onNewIntent and registerUser; registerUser calls showUser(getId()) on
	 * it, so it must already hold an access token by then.
	 */
	Twitter twitter;
	RequestToken requestToken;
	private String savedToken = null;
	String username = null;
	/**
	 * Both are filled in by registerUser from the Twitter screen name and the token secret.
	 */
	String password;
	SharedPreferences prefs;
	Context context;
	private String savedSecret = null;
	/**
	 * Taken from the "Uploads" response header in registerUser; it keeps its old value if that
	 * header is missing or not numeric.
	 */
	int uploadCount = 0;
    final Handler handler = new Handler();
    private static final String registerUrl = AppConfig.baseUrl + "/RegisterService/register.svc/twitterregister";
    private static final String loginUrl = AppConfig.baseUrl + "/RegisterService/register.svc/login";
	AccessToken accessToken = null;
	
	
	@Override 
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		this.context = getApplicationContext();
		
		//Obtain user preferences
		prefs = getSharedPreferences("UserDetails", Context.MODE_PRIVATE);
		
		// The stored token decides the path: restore the session, or start a fresh OAuth sign-in.
		if (prefs.contains("twitterAccessToken")) {
			
			String restoredToken = prefs.getString("twitterAccessToken", null);
			String restoredSecret = prefs.getString("twitterAccessTokenSecret", null);
			

			twitter = new TwitterFactory().getInstance();
			twitter.setOAuthConsumer("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");
			AccessToken accessToken = null;
			accessToken = new AccessToken(restoredToken, restoredSecret);
			twitter.setOAuthAccessToken(accessToken);
			
			// Having a token is not enough to leave this screen; the redirect also needs stored
			// app credentials.
			redirectIfLoggedIn();
			
		}
		else {
	    	try
	    	{
	    		twitter = new TwitterFactory().getInstance();
	    		twitter.setOAuthConsumer("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");

	    		WebView webview = new WebView(this);
	    		
	    		(new TwitterLoginWebThread(this, webview)).start();

	    	}catch(Exception ex) {
	    		ex.printStackTrace();
	    	}
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
	
	@Override
    protected void onResume() {
		super.onResume();
		
		// Checked again on every resume, so once credentials are saved, coming back to this screen
		// goes on to HomeActivity.
		redirectIfLoggedIn();
    }

	
	/** Method to check if the user should be logged in already - redirects to the home page */
	public final void redirectIfLoggedIn() {
		String[] credentials 	= 		UserPreferences.getCredentials(context);
		
		// Needs a non-null, non-empty first credential; null or "" keeps the user here.
		if((credentials[0] != null) && (!credentials[0].equals(""))) {
			Intent myIntent = new Intent(getApplicationContext(), HomeActivity.class);
			startActivity(myIntent);
			// finish takes the login screen off the back stack, so Back from home does not return
			// here.
			finish();
		}
	}
	 
	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        
        Uri uri = intent.getData();
        
		// Only callbacks on the app's scheme are handled; the substring "denied" marks a refused
		// authorization and sends the user to the other branch.
		if (uri != null && uri.toString().startsWith("dabooth-to-twitter-android:///") && !uri.toString().contains("denied")) {
	        	
	            // The verifier is exchanged for an access token on a background thread rather than
	            // on the UI thread.
	            String oauthVerifier = uri.getQueryParameter("oauth_verifier");
	            try {
	            	(new TwitterAccessTokenThread(this, oauthVerifier)).start();
	            } 
	            catch (Exception ex) {
	            	ex.printStackTrace();
	            }
	        
        } else if (uri != null && uri.toString().startsWith("dabooth-to-twitter-android:///") && uri.toString().contains("denied")) {
	        // A refused sign-in opens LoginActivity, and this activity is not finished.
	        Intent myIntent = new Intent(getApplicationContext(), LoginActivity.class);
			startActivity(myIntent);
        } else {
            // Any other intent resets the client to one that has the consumer keys but no access
            // token.
            twitter = new TwitterFactory().getInstance();
            twitter.setOAuthConsumer("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");
        }
    }
	
	//persist the access token so later launches can log in directly
	static void saveAccessToken(TwitterLoginActivity activity, AccessToken accessToken) {
		String s_accessToken = accessToken.getToken();
		String s_accessTokenSecret = accessToken.getTokenSecret();
		SharedPreferences.Editor editor = activity.prefs.edit();
		editor.putString("twitterAccessToken", s_accessToken);
		editor.putString("twitterAccessTokenSecret", s_accessTokenSecret);
		// commit writes the preferences synchronously before returning.
		editor.commit();
	}
	
	/** Keeps the signed-in user's access token for the next launch. */
	final void setupUser(AccessToken accessToken) {
		saveAccessToken(this, accessToken);
	}
	 
	/**
	 * Returns the service's RegisterStatus value, or null when the Twitter user cannot be read or
	 * the HTTP exchange throws.
	 */
	public final String registerUser(AccessToken accessToken) throws java.security.NoSuchAlgorithmException, java.io.UnsupportedEncodingException {
		String status = null;

		String s_accessToken = accessToken.getToken();
		String s_accessTokenSecret = accessToken.getTokenSecret();
		
		//retrieve the Twitter user & profile image
		User user = null;
		String imageUrl = null;
		
		try {
			// Either caught exception leaves user null, and the check below then returns null.
			user = twitter.showUser(twitter.getId());
			
		} catch (IllegalStateException e1) {
			
			e1.printStackTrace();
		} catch (TwitterException e1) {
			e1.printStackTrace();
		}
		// Without the user nothing can be registered: no status, as for a failed request.
		if (user == null) {
			return status;
		}
		
		imageUrl = user.getProfileImageURL();
		
		//derive the password from the access token secret
		password 	= Sha1Util.hash(s_accessTokenSecret);
    	// The username is AppConfig.twitterPrefix followed by the Twitter screen name.
    	username 	= AppConfig.twitterPrefix + user.getScreenName();


		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost registerService = new HttpPost(registerUrl);
			// Each header value is the Base64 of its UTF-8 bytes, for example "ab" becomes "YWI=".
			// NO_WRAP keeps it on one line so it fits in a header. The email header carries the
			// access token.
			registerService.setHeader("x-user-meta-useremail", Base64.encodeToString(s_accessToken.getBytes("UTF-8"), Base64.NO_WRAP));
			registerService.setHeader("x-user-meta-username", Base64.encodeToString(username.getBytes("UTF-8"), Base64.NO_WRAP));
			registerService.setHeader("x-user-meta-twitterimage", Base64.encodeToString(imageUrl.getBytes("UTF-8"), Base64.NO_WRAP));
			registerService.setHeader("x-flow-meta-password", Base64.encodeToString(password.getBytes("UTF-8"), Base64.NO_WRAP));
			registerService.setHeader("x-user-meta-displayname", Base64.encodeToString(user.getScreenName().getBytes("UTF-8"), Base64.NO_WRAP));
		
	    	//Do the request
			HttpResponse result = httpClient.execute(registerService);

			// status is set before the upload count is parsed. A missing or non-numeric "Uploads"
			// header still returns the status, while a missing "RegisterStatus" header throws and
			// leaves status null.
			Header registerStatus = result.getFirstHeader("RegisterStatus");
			Header numberUploads = result.getFirstHeader("Uploads");
			status = registerStatus.getValue();
			uploadCount = Integer.parseInt(numberUploads.getValue());
		
		} catch (Exception e) {
		}
		
		return status;
	}
}
