/*
 * Orders the picker's entries with directories first, then by name ignoring case.
 */
package com.landezo.theboothpro.Activities;

import java.io.File;
import java.util.Comparator;

final class FileSortComparator implements Comparator {

	@Override
	public final int compare(final Object from, final Object to) {
		final File o1 = (File) from;
		final File o2 = (File) to;

		// The identity check answers 0 without touching the file system.
		if (o1 == o2) {
			return 0;
		} else {
			// For example, a directory "b" sorts before a file "A.txt", while two files "a.txt"
			// and "B.txt" fall through to the name comparison.
			if (o1.isDirectory() && o2.isFile())
				// Directories go first
			{
				return -1;
			} else {
				if (o1.isFile() && o2.isDirectory())
					// Files go after directories
				{
					return 1;
				} else {
					// Sort alphabetically, ignoring case
					return o1.getName().compareToIgnoreCase(o2.getName());
				}
			}
		}
	}

	final FilePickerActivity activity;
    FileSortComparator(final FilePickerActivity a) {
	    super();
	    this.activity = a;
    }
}
