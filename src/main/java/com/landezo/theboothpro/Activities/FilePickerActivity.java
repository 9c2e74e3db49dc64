/*
 * Lets the user browse external storage and pick a file. onCreate and each folder tap set
 * directory. onResume and each folder tap then call refreshFiles, which rebuilds the files list
 * from that folder, filtered by FileExtensionFilter and sorted by FileSortComparator, and redraws
 * the adapter. Tapping a file ends the screen with RESULT_OK and the file's absolute path.
 */
package com.landezo.theboothpro.Activities;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the folders and the files with the accepted extensions ("accepted_file_extensions") of a
 * folder, starting at external storage; a folder opens, a file is returned as "file_path".
 */
public class FilePickerActivity extends ListActivity {

	File directory;
	ArrayList<File> files = new ArrayList<File>();
	FilePickerAdapter adapter;
	String[] extensions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		directory = Environment.getExternalStorageDirectory();
		// If the extra is missing, extensions stays null, and FileExtensionFilter receives that
		// null.
		ArrayList<String> accepted = getIntent().getStringArrayListExtra("accepted_file_extensions");
		if (accepted != null) {
			extensions = accepted.toArray(new String[accepted.size()]);
		}
		adapter = new FilePickerAdapter(this, this, files);
		setListAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshFiles();
	}

	void refreshFiles() {
		files.clear();
		// listFiles returns null when the folder cannot be read. The list is then left empty
		// instead of failing.
		File[] listed = directory.listFiles(new FileExtensionFilter(this, extensions));
		if (listed != null) {
			Collections.addAll(files, listed);
			Collections.sort(files, new FileSortComparator(this));
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		File file = files.get(position);
		if (file.isDirectory()) {
			// directory is kept across onResume, so returning to this screen reloads the folder
			// last opened, not external storage.
			directory = file;
			refreshFiles();
		} else {
			Intent data = new Intent();
			data.putExtra("file_path", file.getAbsolutePath());
			setResult(RESULT_OK, data);
			finish();
		}
	}
}
