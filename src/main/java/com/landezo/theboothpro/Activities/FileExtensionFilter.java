/*
 * Filters directory listings for the file picker, keeping every directory so the user can still
 * navigate, plus files whose names end with one of the allowed extensions.
 */
package com.landezo.theboothpro.Activities;

import java.io.File;
import java.io.FilenameFilter;

final class FileExtensionFilter implements FilenameFilter {
	
	private String[] extensions;
	
	final FilePickerActivity activity;

	@Override
	public final boolean accept(final File dir, final String filename) {
		final File sel = new File(dir, filename);
		boolean fits = false;
		// Directories pass regardless of their name.
		if (sel.isDirectory()) {
			fits = true;
		} 
		else
		{
			// Check if the file is in one of the allowed types
			if (extensions != null && extensions.length > 0) {
				for (int i = 0; i < extensions.length; i++) {
					// endsWith is case-sensitive: with ".mp3", "a.mp3" passes but "a.MP3" does
					// not.
					if (filename.endsWith(extensions[i])) {
						fits = true;
						break;
					}
				}
			} 
			else {
				// A null or empty extension array accepts every file.
				fits = true;
			}
		}
		return fits;
	}
	
	public FileExtensionFilter(final FilePickerActivity a, final String[] exts) {
	    super();
		this.activity = a;
	    this.extensions = exts;
    }
}
