/*
 * Example screen of the quick-action library, opened by QuickActionActivity's second button: as
 * Example1Activity, with edit, delete and share actions.
 */
package net.londatiga.android;

public class Example2Activity extends Example1Activity {
	@Override
	ActionItem[] actionItems() {
		return new ActionItem[] {
				new ActionItem(1, "Edit", getResources().getDrawable(android.R.drawable.ic_menu_edit)),
				new ActionItem(2, "Delete", getResources().getDrawable(android.R.drawable.ic_menu_delete)),
				new ActionItem(3, "Share", getResources().getDrawable(android.R.drawable.ic_menu_share)) };
	}
}
