/*
 * Stand-in for the quick-action library's item (outside code that no registry serves), written
 * from the app's calls: an action id, a title and an icon, shown by QuickAction.
 */
package net.londatiga.android;

import android.graphics.drawable.Drawable;

public class ActionItem {
	final int actionId;
	private final String title;
	final Drawable icon;

	public ActionItem(int actionId, String title, Drawable icon) {
		this.actionId = actionId;
		this.title = title;
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}
}
