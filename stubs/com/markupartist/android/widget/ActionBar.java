/*
 * Stand-in for the action bar widget (outside code that no registry serves), written from the
 * app's calls: a bar at the top of a screen with an up indicator, a title, a progress spinner and
 * the items of its menu as tappable icons. Layouts inflate it with (Context, AttributeSet).
 */
package com.markupartist.android.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Unlike Android's own menus, items here drop checkable state, shortcuts, action views and
 * condensed titles. addSubMenu throws UnsupportedOperationException instead of building a submenu,
 * and setGroupCheckable does nothing.
 */
public class ActionBar extends LinearLayout {
	private final TextView homeView;
	private final TextView titleView;
	private final ProgressBar progressView;
	private final Items menu = new Items();

	public ActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(Color.rgb(40, 40, 40));
		homeView = new TextView(context);
		homeView.setText("<");
		homeView.setTextColor(Color.WHITE);
		homeView.setPadding(12, 0, 4, 0);
		homeView.setVisibility(GONE);
		addView(homeView);
		titleView = new TextView(context);
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(18);
		titleView.setPadding(8, 0, 8, 0);
		addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		progressView = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progressView.setVisibility(GONE);
		addView(progressView);
	}

	/** The menu whose items show as icons on the bar. */
	public Menu getMenu() {
		return menu;
	}

	/** The item with this id, or null. */
	public Item findItem(int id) {
		return (Item) menu.findItem(id);
	}

	/** Shows or hides the home (up) indicator. */
	public void setDisplayHomeAsUpEnabled(boolean show) {
		homeView.setVisibility(show ? VISIBLE : GONE);
	}

	public void setTitle(int titleRes) {
		setTitle(getContext().getText(titleRes));
	}

	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	/** Visibility (View.VISIBLE, INVISIBLE or GONE) of the progress spinner. */
	public void setProgressBarVisibility(int visibility) {
		progressView.setVisibility(visibility);
	}

	private final class Items implements Menu {
		final ArrayList<Item> items = new ArrayList<Item>();

		public MenuItem add(CharSequence title) { return add(0, 0, 0, title); }
		public MenuItem add(int titleRes) { return add(0, 0, 0, titleRes); }
		public MenuItem add(int groupId, int itemId, int order, int titleRes) {
			return add(groupId, itemId, order, getContext().getText(titleRes));
		}
		public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
			Item item = new Item(getContext(), groupId, itemId, order);
			item.setTitle(title);
			items.add(item);
			addView(item.button);
			return item;
		}
		public SubMenu addSubMenu(CharSequence title) { throw new UnsupportedOperationException(); }
		public SubMenu addSubMenu(int titleRes) { throw new UnsupportedOperationException(); }
		public SubMenu addSubMenu(int g, int i, int o, CharSequence t) { throw new UnsupportedOperationException(); }
		public SubMenu addSubMenu(int g, int i, int o, int t) { throw new UnsupportedOperationException(); }
		/**
		 * Adds no items and answers 0, unlike Android's menus, which add one item for each
		 * matching activity.
		 */
		public int addIntentOptions(int g, int i, int o, ComponentName c, Intent[] s, Intent in, int f, MenuItem[] out) { return 0; }
		public void removeItem(int id) {
			Item item = ActionBar.this.findItem(id);
			if (item != null) {
				items.remove(item);
				removeView(item.button);
			}
		}
		public void removeGroup(int groupId) {
			for (Item item : new ArrayList<Item>(items)) {
				if (item.groupId == groupId) removeItem(item.id);
			}
		}
		public void clear() {
			for (Item item : items) removeView(item.button);
			items.clear();
		}
		public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {}
		public void setGroupVisible(int group, boolean visible) {
			for (Item item : items) if (item.groupId == group) item.setVisible(visible);
		}
		public void setGroupEnabled(int group, boolean enabled) {
			for (Item item : items) if (item.groupId == group) item.setEnabled(enabled);
		}
		public boolean hasVisibleItems() {
			for (Item item : items) if (item.isVisible()) return true;
			return false;
		}
		public MenuItem findItem(int id) {
			for (Item item : items) if (item.id == id) return item;
			return null;
		}
		public int size() { return items.size(); }
		public MenuItem getItem(int index) { return items.get(index); }
		public void close() {}
		public boolean performShortcut(int keyCode, KeyEvent event, int flags) { return false; }
		public boolean isShortcutKey(int keyCode, KeyEvent event) { return false; }
		public boolean performIdentifierAction(int id, int flags) {
			Item item = ActionBar.this.findItem(id);
			return item != null && item.button.performClick();
		}
		public void setQwertyMode(boolean isQwerty) {}
	}

	/** A menu item, shown on the bar as an icon button; tapping it runs its click listener. */
	public static final class Item implements MenuItem, View.OnClickListener {
		final ImageButton button;
		final int groupId, id, order;
		private CharSequence title;
		private OnMenuItemClickListener listener;
		private Intent intent;

		Item(Context context, int groupId, int id, int order) {
			this.groupId = groupId;
			this.id = id;
			this.order = order;
			button = new ImageButton(context);
			button.setOnClickListener(this);
		}

		public void onClick(View v) {
			if (listener != null) listener.onMenuItemClick(this);
		}

		public int getItemId() { return id; }
		public int getGroupId() { return groupId; }
		public int getOrder() { return order; }
		public MenuItem setTitle(CharSequence t) {
			title = t;
			button.setContentDescription(t);
			return this;
		}
		public MenuItem setTitle(int res) { return setTitle(button.getContext().getText(res)); }
		public CharSequence getTitle() { return title; }
		public MenuItem setTitleCondensed(CharSequence t) { return this; }
		public CharSequence getTitleCondensed() { return title; }
		public MenuItem setIcon(Drawable icon) {
			button.setImageDrawable(icon);
			return this;
		}
		public MenuItem setIcon(int res) {
			button.setImageResource(res);
			return this;
		}
		public Drawable getIcon() { return button.getDrawable(); }
		public MenuItem setIntent(Intent i) {
			intent = i;
			return this;
		}
		public Intent getIntent() { return intent; }
		public MenuItem setShortcut(char numeric, char alpha) { return this; }
		public MenuItem setNumericShortcut(char c) { return this; }
		public char getNumericShortcut() { return 0; }
		public MenuItem setAlphabeticShortcut(char c) { return this; }
		public char getAlphabeticShortcut() { return 0; }
		public MenuItem setCheckable(boolean b) { return this; }
		public boolean isCheckable() { return false; }
		public MenuItem setChecked(boolean b) { return this; }
		public boolean isChecked() { return false; }
		public MenuItem setVisible(boolean visible) {
			button.setVisibility(visible ? VISIBLE : GONE);
			return this;
		}
		public boolean isVisible() { return button.getVisibility() == VISIBLE; }
		public MenuItem setEnabled(boolean enabled) {
			button.setEnabled(enabled);
			return this;
		}
		public boolean isEnabled() { return button.isEnabled(); }
		public boolean hasSubMenu() { return false; }
		public SubMenu getSubMenu() { return null; }
		/** Sets the listener run when the item is tapped. */
		public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener l) {
			listener = l;
			return this;
		}
		public ContextMenu.ContextMenuInfo getMenuInfo() { return null; }
		public void setShowAsAction(int actionEnum) {}
		public MenuItem setShowAsActionFlags(int actionEnum) { return this; }
		public MenuItem setActionView(View view) { return this; }
		public MenuItem setActionView(int resId) { return this; }
		public View getActionView() { return null; }
		public MenuItem setActionProvider(ActionProvider p) { return this; }
		public ActionProvider getActionProvider() { return null; }
		public boolean expandActionView() { return false; }
		public boolean collapseActionView() { return false; }
		public boolean isActionViewExpanded() { return false; }
		public MenuItem setOnActionExpandListener(OnActionExpandListener l) { return this; }
	}
}
