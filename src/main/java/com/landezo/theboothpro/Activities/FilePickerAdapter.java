/*
 * Renders one row of the file picker for each File in the list, with its name and an icon that
 * tells files apart from directories.
 */
package com.landezo.theboothpro.Activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landezo.theboothpro.R;

import java.io.File;
import java.util.List;

final class FilePickerAdapter extends ArrayAdapter {
	
	final FilePickerActivity activity;
    private List files;

	public FilePickerAdapter(final FilePickerActivity a, final Context context, final List objects) {
        // android.R.id.text1 is handed to the superclass, but getView below fills its own text
        // view and never uses it.
        super(context, R.layout.file_picker_list_item, android.R.id.text1, objects);
        this.activity = a;
		// files is the same list the superclass holds, so positions here match getCount.
		this.files = objects;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		View row = convertView;
		// A recycled row is reused as it is; only the icon and text are replaced.
		if (row == null) {
			final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating against the parent without attaching it keeps the list's layout parameters
			// while letting the list add the row itself.
			row = inflater.inflate(R.layout.file_picker_list_item, parent, false);
		}
		final File object = (File) files.get(position);
		final ImageView imageView = (ImageView) row.findViewById(R.id.file_picker_image);
		final TextView textView = (TextView) row.findViewById(R.id.file_picker_text);
		// A single line keeps long names from changing the row height.
		textView.setSingleLine(true);
		textView.setText(object.getName());
		// Set the image to directory or file based on what the object is
		if (object.isFile()) {
			// Set the file picture
			imageView.setImageResource(R.drawable.file);
		} else {
			// Set the directory picture
			imageView.setImageResource(R.drawable.folder);
		}
		return row;
	}
}
