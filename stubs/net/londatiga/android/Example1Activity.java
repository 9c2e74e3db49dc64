/*
 * Example screen of the quick-action library, opened by QuickActionActivity's first button: its
 * button pops up a QuickAction of a few items and the screen shows the title of the item picked.
 */
package net.londatiga.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class Example1Activity extends Activity {
	private ActionItem[] items;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quickaction_example);
		items = actionItems();
		final TextView picked = (TextView) findViewById(R.id.example_picked);
		findViewById(R.id.example_show).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				QuickAction quickAction = new QuickAction(Example1Activity.this);
				for (ActionItem item : items) {
					quickAction.addActionItem(item);
				}
				quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
					@Override
					public void onItemClick(QuickAction source, int pos, int actionId) {
						picked.setText(items[pos].getTitle());
					}
				});
				quickAction.show(v);
			}
		});
	}

	ActionItem[] actionItems() {
		return new ActionItem[] {
				new ActionItem(1, "Add", getResources().getDrawable(android.R.drawable.ic_menu_add)),
				new ActionItem(2, "Accept", getResources().getDrawable(android.R.drawable.ic_menu_agenda)),
				new ActionItem(3, "Upload", getResources().getDrawable(android.R.drawable.ic_menu_upload)) };
	}
}
