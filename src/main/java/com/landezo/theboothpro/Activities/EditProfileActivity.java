/*
 * Shows a user's profile for editing and sends the changes back to the service. onResume shows a
 * progress dialog and starts ProfileLoadThread with this activity, and updateProfileViews fills
 * the labels, reveals the edit controls once profile is set, and always dismisses the dialog.
 * Picking a photo decodes a scaled preview, records the chosen file in imageFile and sets
 * picChanged. uploadProfile turns profile, bio, newName and imageFile into Base64 headers and an
 * optional binary body on one POST, returning the HTTP status. Dialog listeners, the load thread
 * and the update task all receive the activity and share these fields.
 */
package com.landezo.theboothpro.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.markupartist.android.widget.ActionBar;
import com.landezo.theboothpro.R;
import com.landezo.theboothpro.Helper.NetworkHelper;
import com.landezo.theboothpro.Objects.AppConfig;
import com.landezo.theboothpro.Objects.UserProfile;
import com.landezo.theboothpro.service.UserPreferences;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.security.NoSuchAlgorithmException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class EditProfileActivity extends DashboardActivity {

	// ui
	public static ActionBar actionBar;
	ImageView profilePic;
	Bitmap profileBitmap;
	Button editPicButton;
	ImageView saveProfileView;
	Button editInfoButton;
	Button editNameButton;
	/**
	 * Once true, updateProfileViews stops replacing the user's chosen picture with the downloaded
	 * one.
	 */
	boolean picChanged;

	// service stuff
	static final String usersUrl = AppConfig.baseUrl + "/FlowsService/flowsservice.svc/users/";
	private static final String updateUrl = AppConfig.baseUrl + "/FlowsService/flowsservice.svc/users/update";
	Context context;
	String userName;
	ProgressDialog progressDialog;
	private File imageFile = null;
	UserProfile profile;
	String bio = null;
	String newName = null;
	boolean loaded = false;

	// threads
	final Handler handler = new Handler();
	/**
	 * The handler binds to the thread that constructs the activity, which is the main thread, so
	 * runnables posted to it, such as refreshTask, may touch views.
	 */
	final Runnable refreshTask = new ProfileRefreshRunnable(this);
	private final MenuItem.OnMenuItemClickListener homeClickListener = new FinishMenuClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editprofile);

		// service components
		context = this.getApplicationContext();
		actionBar = (ActionBar) findViewById(R.id.actionbar);
		actionBar.setDisplayHomeAsUpEnabled(true);

		actionBar = (ActionBar) findViewById(R.id.actionbar);
		getMenuInflater().inflate(R.menu.back_actionbar, actionBar.getMenu());
		actionBar.findItem(R.id.actionbar_item_home).setOnMenuItemClickListener(homeClickListener);

		// ui components
		editPicButton = (Button) findViewById(R.id.edit_pic);
		// Every edit control starts hidden and disabled; updateProfileViews enables them only when
		// profile is non-null, so nothing can act on an unloaded profile.
		editPicButton.setEnabled(false);
		editPicButton.setVisibility(View.INVISIBLE);
		editInfoButton = (Button) findViewById(R.id.edit_Info);
		editInfoButton.setEnabled(false);
		editInfoButton.setVisibility(View.INVISIBLE);
		editNameButton = (Button) findViewById(R.id.edit_Name);
		editNameButton.setEnabled(false);
		editNameButton.setVisibility(View.INVISIBLE);
		saveProfileView = (ImageView) findViewById(R.id.saveprofile);
		saveProfileView.setEnabled(false);
		saveProfileView.setVisibility(View.INVISIBLE);

		progressDialog = new ProgressDialog(this);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		progressDialog.setMessage("loading..");

		// On a fresh launch the name comes from the intent extra, or is null with no extras; after
		// recreation it comes from the bundle written in onSaveInstanceState.
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			if (extras == null) {
				userName = null;
			} else {
				userName = extras.getString("EXTRA_USER_NAME");
			}
		} else {
			userName = (String) savedInstanceState.getSerializable("EXTRA_USER_NAME");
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
		// Without a network only the message is shown, so the dialog never appears and the
		// controls stay hidden.
		if (!NetworkHelper.isNetworkAvailable(this)) {
			NetworkHelper.showNoConnectionMessage(this);
		} else {
			progressDialog.show();
			Thread loadWorker = new ProfileLoadThread(this);
			loadWorker.start();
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
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

		// Save UI state
		savedInstanceState.putString("EXTRA_USER_NAME", userName);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// The returned value is discarded; userName is restored from this bundle in onCreate
		// instead.
		savedInstanceState.getString("EXTRA_USER_NAME");
	}

	/* Download a bitmap from a URL */
	static Bitmap downloadBitmap(String url) {
		Bitmap bitmap = null;

		try {
			URL url_ = new URL(url);
			URLConnection conn = url_.openConnection();
			conn.connect();
			InputStream is = conn.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);
			bitmap = BitmapFactory.decodeStream(bis);
			bis.close();
			is.close();
		} catch (IOException exception) {
			// returns null on failure
		}

		return bitmap;
	}

	/* Shows the loaded profile and enables the edit controls */
	static void updateProfileViews(EditProfileActivity activity) {
		if (activity.profile != null) {
			((TextView) activity.findViewById(R.id.lbl_name)).setText(activity.profile.displayName);
			((TextView) activity.findViewById(R.id.info)).setText(activity.profile.bio);
			activity.profilePic = (ImageView) activity.findViewById(R.id.profilepic);
			activity.profilePic.setVisibility(View.VISIBLE);
			actionBar.setTitle("Edit Profile");
			activity.editInfoButton.setEnabled(true);
			activity.editPicButton.setEnabled(true);
			activity.editNameButton.setEnabled(true);
			activity.editNameButton.setVisibility(View.VISIBLE);
			activity.saveProfileView.setEnabled(true);
			activity.saveProfileView.setVisibility(View.VISIBLE);
			activity.editInfoButton.setVisibility(View.VISIBLE);
			activity.editPicButton.setVisibility(View.VISIBLE);
		}
		// Skips the downloaded picture once the user has chosen one, and while no profile has
		// loaded, since profilePic is only assigned in the branch above.
		if (!activity.picChanged && activity.profilePic != null) {
			activity.profilePic.setImageBitmap(activity.profileBitmap);
		}
		activity.progressDialog.dismiss();
	}

	// ***********************************************************************************************************************
	// CALLBACKS
	public void onClickEventEditPic(View target) {
		Intent pickPhoto = new Intent(Intent.ACTION_PICK);
		pickPhoto.setType("image/*");
		// Request code 100 is the one onActivityResult handles.
		startActivityForResult(pickPhoto, 100);
	}

	public void onClickSaveUserInfo(View target) {
		UpdateProfileTask task = new UpdateProfileTask(this);
		task.execute();
	}

	public void onClickEventEditInfo(View target) {
		// Set up the input
		final EditText input = new EditText(this);
		// Bio input is capped at 50 characters; the name dialog below caps at 20.
		input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });

		// Set up the button
		AlertDialog.Builder update = new AlertDialog.Builder(this);
		// Set dialog message
		update.setView(input);
		update.setMessage("Update Your Bio").setPositiveButton("OK", new InfoDialogOkListener(this, input))
				.setNegativeButton("Cancel", new DismissDialogListener(this));
		update.show(); // Execute
	}

	public void onClickEventEditName(View target) {
		// Set up the input
		final EditText input = new EditText(this);
		input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
		// Set up the button
		AlertDialog.Builder update = new AlertDialog.Builder(this);
		// Set dialog message
		update.setView(input);
		update.setMessage("Update Your Name").setPositiveButton("OK", new NameDialogOkListener(this, input))
				.setNegativeButton("Cancel", new CancelDialogListener(this));
		update.show(); // Execute
	}

	// CALLBACK HANDLERS
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 100:
			if (resultCode == Activity.RESULT_OK) {
				Uri myPicUri = data.getData();

				try {
					// decode image size
					BitmapFactory.Options o = new BitmapFactory.Options();
					o.inJustDecodeBounds = true;
					// With inJustDecodeBounds only outWidth and outHeight are filled and no pixels
					// are allocated; the stream is consumed, so a second one is opened for the
					// real decode.
					BitmapFactory.decodeStream(getContentResolver().openInputStream(myPicUri), null, o);

					int REQUIRED_SIZE = 110;
					int scale = 1;
					int imageWidth = o.outWidth;
					int imageHeight = o.outHeight;
					// Halves both sides while both halves stay at least 110. For a 1000x800 image:
					// 500x400 gives scale 2, 250x200 gives scale 4, then 125x100 fails because 100
					// is below 110, so the preview decodes at about 250x200.
					while (imageWidth / 2 >= REQUIRED_SIZE && imageHeight / 2 >= REQUIRED_SIZE) {
						imageWidth /= 2;
						imageHeight /= 2;
						scale *= 2;
					}

					BitmapFactory.Options o2 = new BitmapFactory.Options();
					o2.inSampleSize = scale;

					Bitmap bitApp = BitmapFactory.decodeStream(getContentResolver().openInputStream(myPicUri), null, o2);

					// full sized image
					String[] projection2 = { MediaStore.Images.Media.DATA };
					// The DATA column resolves the picked URI to a file path, which uploadProfile
					// later uses for the body and the image name.
					Cursor cursor2 = managedQuery(myPicUri, projection2, null, null, null);
					int column_index2 = cursor2.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor2.moveToFirst();
					String path2 = cursor2.getString(column_index2);
					imageFile = new File(path2);

					// profilePic is assigned only in updateProfileViews, which also enables the
					// pick button, so this relies on the profile having loaded first.
					profilePic.setImageBitmap(bitApp);
					// onResume runs again after the picker returns and starts another load; this
					// flag keeps that refresh from overwriting the new preview.
					picChanged = true;
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}

	/**
	 * Requires profile to be loaded, since its fields are read unguarded. Returns 0 when there is
	 * no network or when anything in the request throws, otherwise the server's status code.
	 */
	public final int uploadProfile() throws NoSuchAlgorithmException, UnsupportedEncodingException {
		int responseCode = 0;
		if (!NetworkHelper.isNetworkAvailable(this)) {
			NetworkHelper.showNoConnectionMessage(this);
		} else {
			String[] credentials = UserPreferences.getCredentials(context);
			// Index 1 of the stored credentials is sent as the auth header value.
			String apiKey = credentials[1];

			try {
				HttpClient client = new DefaultHttpClient();
				HttpPost request = new HttpPost(updateUrl);
				// Every header value is Base64 with NO_WRAP, so non-ASCII text fits in a header
				// and no line breaks split the value.
				request.setHeader("x-auth", Base64.encodeToString(apiKey.getBytes("UTF-8"), Base64.NO_WRAP));
				request.setHeader("x-flow-meta-displayName",
						Base64.encodeToString(profile.displayName.getBytes("UTF-8"), Base64.NO_WRAP));
				// With no stored image name the picked file's name is used; if imageFile is null
				// the inner catch swallows the exception and the header is left out.
				if (profile.imageName.equals("")) {
					try {
						request.setHeader("x-flow-meta-imageName",
								Base64.encodeToString(imageFile.getName().getBytes("UTF-8"), Base64.NO_WRAP));
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					request.setHeader("x-flow-meta-imageName",
							Base64.encodeToString(profile.imageName.getBytes("UTF-8"), Base64.NO_WRAP));
				}
				request.setHeader("x-flow-meta-user",
						Base64.encodeToString(profile.username.getBytes("UTF-8"), Base64.NO_WRAP));
				// Bio and new name are sent only when a dialog has set them, so unchanged fields
				// add no header.
				if (bio != null) {
					request.setHeader("x-flow-meta-bio", Base64.encodeToString(bio.getBytes("UTF-8"), Base64.NO_WRAP));
				}
				if (newName != null) {
					request.setHeader("x-flow-meta-newName",
							Base64.encodeToString(newName.getBytes("UTF-8"), Base64.NO_WRAP));
				}

				// sending the data
				if (imageFile != null) {
					FileInputStream fis = new FileInputStream(imageFile);
					// Write the request
					InputStreamEntity reqEntity = new InputStreamEntity(fis, imageFile.length());
					reqEntity.setContentType("binary/octet-stream");
					reqEntity.setChunked(true); // Send in multiple parts if needed
					request.setEntity(reqEntity);
				}

				// get the response
				HttpResponse response = client.execute(request);
				responseCode = response.getStatusLine().getStatusCode();
			} catch (Exception e) {
			}
		}
		return responseCode;
	}

}
