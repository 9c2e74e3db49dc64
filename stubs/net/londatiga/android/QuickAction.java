/*
 * Stand-in for the quick-action library's popup (outside code that no registry serves), written
 * from the app's calls: a PopupWindow that shows its action items (icon and title) below a view
 * and reports the tapped item's position and action id, then closes.
 */
package net.londatiga.android;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

public class QuickAction {
	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	private final Context context;
	private final PopupWindow window;
	private final ArrayList<ActionItem> items = new ArrayList<ActionItem>();
	private OnActionItemClickListener listener;

	public QuickAction(Context context) {
		this.context = context;
		window = new PopupWindow(context);
		window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setFocusable(true);
		window.setOutsideTouchable(true);
		window.setBackgroundDrawable(new ColorDrawable(Color.rgb(30, 30, 30)));
	}

	public void addActionItem(ActionItem item) {
		items.add(item);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener l) {
		listener = l;
	}

	public void setOnDismissListener(PopupWindow.OnDismissListener l) {
		window.setOnDismissListener(l);
	}

	/** Shows the items in a row below the anchor view. */
	public void show(View anchor) {
		LinearLayout row = new LinearLayout(context);
		for (int i = 0; i < items.size(); i++) {
			final int pos = i;
			final ActionItem item = items.get(i);
			TextView view = new TextView(context);
			view.setText(item.getTitle());
			view.setTextColor(Color.WHITE);
			view.setGravity(Gravity.CENTER);
			view.setPadding(12, 8, 12, 8);
			view.setCompoundDrawablesWithIntrinsicBounds(null, item.icon, null, null);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) listener.onItemClick(QuickAction.this, pos, item.actionId);
					window.dismiss();
				}
			});
			row.addView(view);
		}
		window.setContentView(row);
		// The popup always opens below the anchor, whereas the library's QuickAction opens it
		// above when there is more room there.
		window.showAsDropDown(anchor);
	}
}
