/*
 * Lets the user pick an mp3 and a title, then uploads it as a beat. The add button opens
 * FilePickerActivity with request code 1 and an ".mp3" filter. onActivityResult stores the chosen
 * file, shows its path and enables the upload button. onResume checks the file extension again and
 * either prepares a timestamped outputFile or disables the button. Upload runs BeatUploadTask only
 * when the trimmed title is non-empty. copyFile copies a file or a whole folder tree and creates
 * any missing folders first.
 */
package com.landezo.theboothpro.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.markupartist.android.widget.ActionBar;
import com.landezo.theboothpro.Objects.AppConfig;
import com.landezo.theboothpro.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UploadBeatActivity extends DashboardActivity implements View.OnClickListener {
	private EditText titleInput;
	private Button addButton;
	private ImageButton uploadButton;
	private ActionBar actionBar;

	private TextView filePathLabel;
	Context context;
	
	static final String uploadUrl 		= 		AppConfig.baseUrl + "/FlowsService/FlowsService.svc";
	static SharedPreferences prefs;
	File selectedFile = null;
	String beatTitle = null;
	/**
	 * Zero is the reset value that resetUploadState writes.
	 */
	int uploadState = 0;
	/**
	 * Computed once when the class loads, under the external storage root.
	 */
	static String tempBeatPath = Environment.getExternalStorageDirectory() + "/TheBooth/tmp/tmpbeat.mp3";
    /**
     * Set in onResume each time a valid mp3 is selected, so every resume gives a new name.
     */
    File outputFile;

	static void resetUploadState(UploadBeatActivity activity) {
		activity.uploadState = 0;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.upload);
        context = getApplicationContext();

        actionBar = (ActionBar) findViewById(R.id.actionbar);
		actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar = (ActionBar) findViewById(R.id.actionbar);
	    MenuInflater inflater = getMenuInflater();
	    
	    // back_actionbar provides the home item whose listener is attached below.
	    inflater.inflate(R.menu.back_actionbar, actionBar.getMenu());
		actionBar.findItem(R.id.actionbar_item_home).setOnMenuItemClickListener(homeClickListener);
        
		addButton = (Button) findViewById(R.id.btn_mp3add);
		uploadButton = (ImageButton) findViewById(R.id.btn_upload);
		filePathLabel = (TextView) findViewById(R.id.lbl_filepath);
		titleInput = (EditText) findViewById(R.id.txt_beatTitle);
				
		addButton.setOnClickListener(this);
		uploadButton.setOnClickListener(this);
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

		// onActivityResult runs before onResume when the picker returns, so this check sees the
		// file that was just chosen.
		if (selectedFile != null) {
			//check if it is a mp3 based on the file extension
			String filePath = selectedFile.getAbsolutePath();
			// Takes the text after the last dot: "/sdcard/a.b/song.mp3" gives "mp3". A path with
			// no dot gives the whole path, and "MP3" does not match the case-sensitive check.
			String fileExtension = filePath.substring(filePath.lastIndexOf(".") + 1);
			
			if (fileExtension.equals("mp3")) {
				//make output file
				outputFile = new File(Environment.getExternalStorageDirectory(),
		                System.nanoTime() + ".mp3");
				
				// The background color is left as set, green after a fresh pick.
				uploadButton.setEnabled(true);
			}
			else {
				uploadButton.setEnabled(false);
				uploadButton.setBackgroundColor(Color.LTGRAY);
				this.showMessage("Choose Mp3");
			}
		}
		else {
			uploadButton.setEnabled(false);
			uploadButton.setBackgroundColor(Color.LTGRAY);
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
	
	
	public void onClick(View v) {
		// Two separate checks, but a view can match at most one of the buttons.
		if (v == addButton) {
			Intent intent = new Intent(this, FilePickerActivity.class);
			ArrayList<String> extensions = new ArrayList<String>();
			extensions.add(".mp3");
			intent.putExtra("accepted_file_extensions", extensions);
		    // Request code 1 is the case that onActivityResult handles.
		    startActivityForResult(intent, 1);
		}
		
		if (v == uploadButton) {        	
			beatTitle = titleInput.getText().toString().trim();
			// The title is trimmed first, so a title of only spaces is rejected.
			if (beatTitle.length() > 0) {
				new BeatUploadTask(this).execute();
			}
			else {
				this.showMessage("Choose a title for your beat");
			}
		}
	}
	
	 @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        	// A cancelled picker changes nothing and keeps any earlier selection.
        	if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                case 1:
                	if (data.hasExtra("file_path")) {
                		selectedFile = new File(data.getStringExtra("file_path"));
                		filePathLabel.setText(selectedFile.getPath());
                		uploadButton.setEnabled(true);
						// Green marks a ready upload; onResume sets light gray whenever it
						// disables the button.
						uploadButton.setBackgroundColor(Color.GREEN);
                	}                	
                }
        	}
	 }
	
	 /**
	  * A folder is copied by recursing into each entry after creating the target folder. A file is
	  * copied through a 1 KB buffer after creating its parent folder. Folder-creation failures
	  * throw IOException.
	  */
	 public final void copyFile(File in, File out) throws IOException {
			if (in.isDirectory()) {
				// copy all directories/files recursively
				if (!out.exists() && !out.mkdirs()) {
					throw new IOException("Cannot create dir " + out.getAbsolutePath());
				}

				for (String file : in.list()) {
					copyFile(new File(in, file), new File(out, file));
				}
				return;
			}

			// make sure the directory of the target file exists
			File directory = out.getParentFile();
			// getParentFile is null for a bare file name, in which case no folder is created.
			if (directory != null && !directory.exists() && !directory.mkdirs()) {
				throw new IOException("Cannot create dir " + directory.getAbsolutePath());
			}

			InputStream iStream = new FileInputStream(in);
			OutputStream oStream = new FileOutputStream(out);

			// Transfer bytes from in to out
			byte[] buf = new byte[1024];
			int len;
			// read returns -1 at end of stream, which ends the loop; 1500 bytes go out as writes
			// of 1024 and 476.
			while ((len = iStream.read(buf)) > 0) {
				oStream.write(buf, 0, len);
			}
			iStream.close();
			oStream.close();
		}
	 
	 
	 
	    /**
	     * Created when the activity is constructed, so it exists before onCreate attaches it.
	     */
	    private final MenuItem.OnMenuItemClickListener homeClickListener = new UploadBeatFinishListener(this);;
	}
