/*
 * Collects an email, password, username and optional profile photo, validates them and posts a
 * registration request to one of two service endpoints. A join click starts RegisterTask. Its
 * background step calls registerWithPic when a photo file was picked and registerWithoutPic
 * otherwise. Both return a local validation message, the server's RegisterStatus header value, or
 * null when there is no network or the request throws. The add-photo click opens the gallery
 * picker. onActivityResult then downsamples the chosen image for the preview and stores its file
 * in imageFile, which decides the endpoint.
 */
package com.landezo.theboothpro.Activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.markupartist.android.widget.ActionBar;
import com.landezo.theboothpro.R;
import com.landezo.theboothpro.Helper.NetworkHelper;
import com.landezo.theboothpro.Helper.Sha1Util;
import com.landezo.theboothpro.Objects.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class RegisterActivity extends DashboardActivity implements View.OnClickListener {
	private ActionBar actionBar;
	/**
	 * This endpoint also takes the image bytes as the request body and two extra image headers;
	 * the no-picture endpoint below takes only the text headers.
	 */
	private static final String registerUrl =  AppConfig.baseUrl + "/RegisterService/register.svc/register";
	private static final String registerWithoutPicUrl =  AppConfig.baseUrl + "/RegisterService/register.svc/registernopic";
	private ImageView joinButton;
	private Button addProfileButton;
	private ImageView profileImage;
	Context context;
	EditText emailText;
	EditText passwordText;
	EditText usernameText;
	String hashedPassword;
	RelativeLayout failedLayout;
	String email;
	String username = null;
	/**
	 * Stays null until a photo pick resolves a file path, and nothing in this class sets it back
	 * to null. RegisterTask chooses the endpoint from whether it is null.
	 */
	File imageFile = null;
	
	String invalidEmailMessage = "Invalid email address";
	String invalidUsernameMessage = "Invalid username. minimum 3 letters";
	String invalidPasswordMessage = "Password must be minimum 6 characters";
	private String emailExtra = null;
	private int requestCount = 0;
	
	private final MenuItem.OnMenuItemClickListener menuListener = 
			new RegisterLoginMenuListener(this);
	
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.register);
		
		context = getApplicationContext();
    	actionBar = (ActionBar) findViewById(R.id.actionbar);
    	actionBar.setDisplayHomeAsUpEnabled(true);
    	
    	actionBar = (ActionBar) findViewById(R.id.actionbar);

        getMenuInflater().inflate(R.menu.register_actionbar,
                actionBar.getMenu());

        actionBar.findItem(R.id.actionbar_item_home).setOnMenuItemClickListener(menuListener);
        

		
		// A fresh start reads the email from the launching intent, and a recreated activity reads
		// it from the saved bundle under the same key. A null result in either case leaves the
		// email field empty.
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			if (extras == null) {
				emailExtra = null;
			}
			else {
				emailExtra = extras.getString("EXTRA_EMAIL");
			}
				
		} else {
			emailExtra = (String) savedInstanceState.getSerializable("EXTRA_EMAIL");
		}
		
		profileImage = (ImageView) findViewById(R.id.profilepic);
		addProfileButton = (Button) findViewById(R.id.btn_profileadd);
        joinButton = (ImageView) findViewById(R.id.btn_join);
        emailText = (EditText) findViewById(R.id.txt_emailaddress);
        passwordText = (EditText) findViewById(R.id.txt_password);
        usernameText = (EditText) findViewById(R.id.txt_username);
        if (emailExtra != null)
        	emailText.setText(emailExtra);
    	
        failedLayout = (RelativeLayout)findViewById(R.id.failedLayout);

		// Both buttons share this activity as their listener, and onClick tells them apart by view
		// identity.
		addProfileButton.setOnClickListener(this);	
		joinButton.setOnClickListener(this);

	}
	
	// register with profile pic upload
	public final String registerWithPic() {
		
        // All three values are trimmed before checking and hashing, so a password typed as "
        // secret1 " is checked as 7 characters and hashed as "secret1".
        email = ((EditText) findViewById(R.id.txt_emailaddress)).getText().toString().trim();
        String password = ((EditText) findViewById(R.id.txt_password)).getText().toString().trim();
        // Only this hex digest, Base64-encoded, goes into the request; the plain password is used
        // only for the length check.
        hashedPassword = Sha1Util.sha1Hex(password);
        username = ((EditText) findViewById(R.id.txt_username)).getText().toString().trim();
		
		
		// The checks run in order (email, then password of at least 6 characters, then username of
		// at least 3), and the first failure becomes the message with no request sent. The message
		// stays null otherwise, unless the server answers.
		String message = null;

        // Validate email, pass, user
        if (!isValidEmail(email))
            message = invalidEmailMessage;
        else if (password.length() < 6)
            message = invalidPasswordMessage;
        else if (username.length() < 3)
            message = invalidUsernameMessage;
        else {
        	
        	// Without a connection the notice is shown here and the message stays null, so
        	// RegisterTask shows nothing further.
        	if (!NetworkHelper.isNetworkAvailable(this)) {
				NetworkHelper.showNoConnectionMessage(this);
			}
			else {


			try {


				HttpClient httpClient = new DefaultHttpClient();
				
				HttpPost httppost = new HttpPost(registerUrl);
				
				// set encoded data to request header
				
				byte[] emailBytes = email.getBytes("UTF-8");
    			// NO_WRAP keeps the Base64 text on one line. The default flags insert line breaks,
    			// which cannot appear in an HTTP header value.
    			String emailBase64 = Base64.encodeToString(emailBytes, Base64.NO_WRAP);
    			httppost.setHeader("x-user-meta-useremail", emailBase64);
    			
    			
    			byte[] userBytes = username.getBytes("UTF-8");
    			String userBase64 = Base64.encodeToString(userBytes, Base64.NO_WRAP);
    			httppost.setHeader("x-user-meta-username", userBase64);
    			
    			byte[] passBytes = hashedPassword.getBytes("UTF-8");
    			String passBase64 = Base64.encodeToString(passBytes, Base64.NO_WRAP);
    			// The header carries the Base64 of the hex digest string, not of the raw digest
    			// bytes.
    			httppost.setHeader("x-flow-meta-password", passBase64);
    			
    			// send image file name and path to server
    			
    				String data = imageFile.getName();
    				// Only the file's base name is sent, for example photo.jpg, not its device
    				// path.
    				byte[] dataBytes = data.getBytes("UTF-8");
    				String dataBase64 = Base64.encodeToString(dataBytes, Base64.NO_WRAP);
    				httppost.setHeader("x-user-meta-imagename", dataBase64);
    			

    				char firstChar = username.charAt(0);
    				// Builds a backslash-separated folder path from the first letter and the whole
    				// username; for example "mike" gives m\mike\. Validation guarantees at least 3
    				// characters, so charAt(0) is in range.
    				String imagePathData = Character.toString(firstChar) + "\\" + username + "\\";
    				byte[] imageBytes = imagePathData.getBytes("UTF-8");
    				String imagePathBase64 = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
    				httppost.setHeader("x-user-meta-imagepath", imagePathBase64);
    			
    			byte[] displayByres = username.getBytes("UTF-8");
    			String displayBase64 = Base64.encodeToString(displayByres, Base64.NO_WRAP);
    			httppost.setHeader("x-user-meta-displayname", displayBase64); // update display name to user name
    			
    			// send image bytes as the request body
    			
    				InputStream inputStream = new FileInputStream(imageFile);
    		        // A length of -1 marks the size as unknown. The body is therefore sent chunked
    		        // and streamed from the file.
    		        InputStreamEntity reqEntity = new InputStreamEntity(
    		                inputStream, -1);
    		        reqEntity.setContentType("binary/octet-stream");
    		        reqEntity.setChunked(true);
    		        httppost.setEntity(reqEntity);
    			
			// Blocks until the server replies, which is why this method is called from
			// RegisterTask's background step.
			HttpResponse response = httpClient.execute(httppost);
			// The outcome comes back in the RegisterStatus response header, not the body. "valid"
			// means success, and any other value is shown to the user as it is.
			String returnMessage = response.getFirstHeader("RegisterStatus").getValue();
			message = returnMessage;
			
			} 
			
			catch (Exception e) {
				// Any failure shows the load-failed notice and leaves the message null, including
				// a response without a RegisterStatus header, where getFirstHeader returns null.
				NetworkHelper.showLoadFailedMessage(this);
			}
			}	
        	
        }
        
        return message;
        
	}
	// register without profile pic upload
	public final String registerWithoutPic() {
		
        // Follows the same reading, validation and header steps as registerWithPic, minus the
        // image headers and body, and posts to the no-picture endpoint.
        email = ((EditText) findViewById(R.id.txt_emailaddress)).getText().toString().trim();
        String password = ((EditText) findViewById(R.id.txt_password)).getText().toString().trim();
        hashedPassword = Sha1Util.sha1Hex(password);
        username = ((EditText) findViewById(R.id.txt_username)).getText().toString().trim();
		
		
		String message = null;

        // Validate email, pass, user
        if (!isValidEmail(email))
            message = invalidEmailMessage;
        else if (password.length() < 6)
            message = invalidPasswordMessage;
        else if (username.length() < 3)
            message = invalidUsernameMessage;
        else {
        	
        	if (!NetworkHelper.isNetworkAvailable(this)) {
				NetworkHelper.showNoConnectionMessage(this);
			}
			else {


			try {


				HttpClient httpClient = new DefaultHttpClient();
				
				HttpPost httppost = new HttpPost(registerWithoutPicUrl);
				
				// set encoded data to request header
				
				byte[] emailBytes = email.getBytes("UTF-8");
    			String emailBase64 = Base64.encodeToString(emailBytes, Base64.NO_WRAP);
    			httppost.setHeader("x-user-meta-useremail", emailBase64);
    			
    			
    			byte[] userBytes = username.getBytes("UTF-8");
    			String userBase64 = Base64.encodeToString(userBytes, Base64.NO_WRAP);
    			httppost.setHeader("x-user-meta-username", userBase64);
    			
    			byte[] passBytes = hashedPassword.getBytes("UTF-8");
    			String passBase64 = Base64.encodeToString(passBytes, Base64.NO_WRAP);
    			httppost.setHeader("x-flow-meta-password", passBase64);
    			
    			byte[] displayByres = username.getBytes("UTF-8");
    			String displayBase64 = Base64.encodeToString(displayByres, Base64.NO_WRAP);
    			httppost.setHeader("x-user-meta-displayname", displayBase64); // update display name to user name
    			
    			
			HttpResponse response = httpClient.execute(httppost);
			String returnMessage = response.getFirstHeader("RegisterStatus").getValue();
			message = returnMessage;
			
			} 
			
			catch (Exception e) {
				NetworkHelper.showLoadFailedMessage(this);
			}
			}	
        	
        }
        
        return message;
        
	}
	
	
	
	@Override
	public void onClick(final View v) {
		// Request code 100 ties this picker launch to the matching case in onActivityResult.
		if (v == addProfileButton) {
			
				Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
				photoPickerIntent.setType("image/*");
				startActivityForResult(photoPickerIntent, 100);
		}
		if (v == joinButton) {
		// A new task is created per click because an AsyncTask instance can be executed only once.
		new RegisterTask().execute();	
		}
	}
	
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	
    	// Other request codes are ignored. A cancelled pick (result not OK) leaves the previous
    	// preview and imageFile unchanged.
    	switch(requestCode) { 
    	case 100:
    		if (resultCode == Activity.RESULT_OK){  
    			
    			//resize image before setting
    			
    			Uri selectedImage = data.getData();
    	    	try {
    	    		
    	    		// get size of the selected image
    	    		BitmapFactory.Options o = new BitmapFactory.Options();
    	    		// This first pass decodes only the bounds into outWidth and outHeight, without
    	    		// allocating pixels.
    	    		o.inJustDecodeBounds = true;
    	    		
    	    		// The stream is opened a second time below because this decode consumes it.
    	    		BitmapFactory.decodeStream(getContentResolver().openInputStream(selectedImage),null,o);

    	    		//The new size we want to scale to
    	    		final int REQUIRED_SIZE = 140;

    	    		// Find the correct scale value. It should be the power of 2.
    	    		int width_tmp = o.outWidth, height_tmp = o.outHeight;
    	    		// The scale doubles until one more halving would take either side below 140.
    	    		// For example, 1000x800 goes to 500x400 (scale 2), then to 250x200 (scale 4);
    	    		// the next halving gives 125, which is below 140, so the scale stays 4. An
    	    		// image under 280 on either side keeps scale 1.
    	    		int scale = 1;
    	    		while (true) { 
    	    			if ( width_tmp / 2 < REQUIRED_SIZE 
    	    					|| height_tmp / 2 < REQUIRED_SIZE ) { 
    	    				break; 
    	    			}
    	    			width_tmp /= 2; 
    	    			height_tmp /= 2;
    	    			scale *= 2;
    	    		}

    	    		// Decode with inSampleSize
    	    		BitmapFactory.Options o2 = new BitmapFactory.Options();
    	    		// With a scale of 4, the decoder keeps about one pixel in four per side, so
    	    		// the 1000x800 example yields a preview near 250x200.
    	    		o2.inSampleSize = scale;
    	    		Bitmap profileBmp = BitmapFactory.decodeStream(getContentResolver().openInputStream(selectedImage), null, o2);
    	    		
    	    		
    	    		
    	    		//get file real path
    	    		
    	    		String[] proj = {MediaStore.Images.Media.DATA};  
    	    		// Looks up the file-system path behind the content URI through the media store
    	    		// DATA column, because the upload reads the image as a File.
    	    		Cursor cursor = managedQuery(selectedImage, proj, null, null, null);  
    	    		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);  
    	    		cursor.moveToFirst();
    	    		String realPath = cursor.getString(column_index);   	    		
    	    		// Assigned only after the path query succeeds. If an earlier step throws, the
    	    		// catch blocks leave both imageFile and the preview as they were.
    	    		imageFile = new File(realPath);
    	    		
    	    		profileImage.setImageBitmap(profileBmp); 
    	    				        				        			        	        			   
    	    	} catch (FileNotFoundException e) {
    	    		
    	    		e.printStackTrace();
    	    	} catch(Exception e) {
    	    		e.printStackTrace();
    	    	}
    		} 
    		break;
    	}
    }
	
	 /**
	  * Matches the whole input against Android's built-in email pattern, so a valid address with
	  * extra text around it fails.
	  */
	 private static boolean isValidEmail(CharSequence target) {
	      return Patterns.EMAIL_ADDRESS.matcher(target).matches();
	   }
	 
	 /**
	  * Shows a progress dialog while one of the register methods runs off the UI thread, then acts
	  * on the returned message.
	  */
	 private class RegisterTask extends AsyncTask <Void,Void,Void> {
	   	  
		    String returnMessage;
		 
		    
		    final ProgressDialog pd = new ProgressDialog(RegisterActivity.this);
		    @Override
		    protected void onPreExecute() {
		    	pd.setMessage("Registering...");
		    	pd.show();
		    }

		    
			@Override
			protected Void doInBackground(Void... params) {
				// register with or without the picked profile image
				
				if (imageFile != null) {
				returnMessage = registerWithPic();
				}
				else {
					returnMessage = registerWithoutPic();
				}
		        
				return null;
			}
			
			@Override
			protected void onPostExecute(final Void unused) {
				
				pd.dismiss();
				if(pd!=null)
					pd.dismiss();	
				pd.cancel();
				
				// Putting the literal first also handles a null message, and only the exact string
				// "valid" counts as success.
				if ("valid".equals(returnMessage)) {
					// Returns to the login screen, then tells the user that an activation email
					// was sent.
					RegisterLoginRedirect t = new RegisterLoginRedirect(RegisterActivity.this);
					t.returnToLogin();
					 Toast.makeText(RegisterActivity.this,
		                		"Registered. \n please check your email to activate your account.", Toast.LENGTH_LONG).show();
				}
				
				// A null message was already reported where the request failed.
				else if (returnMessage != null) {
					
					// Shows the validation or server status text. onPostExecute already runs on
					// the UI thread, so runOnUiThread executes the runnable at once.
					RegisterActivity.this.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							 Toast.makeText(RegisterActivity.this,
				                		returnMessage, Toast.LENGTH_LONG).show();					
						}
					});



				}
				
			}
	   }
	 
	
}
