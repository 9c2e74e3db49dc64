/*
 * Runs on the handler's thread after the vote fetch and builds a QuickAction menu for the selected
 * beat based on the user's vote, then shows it anchored to the tapped view. An unvoted beat gets
 * all six items with BeatMenuItemListener. A liked beat drops the like item and uses
 * UserBeatsLikedActionListener. A disliked beat drops the dislike item and uses
 * OwnBeatMenuItemListener. Each case also gets its own dismiss listener.
 */
package com.landezo.theboothpro.Activities;

import net.londatiga.android.QuickAction;

final class UserBeatsShowMenuRunnable 
implements Runnable
{
	
	UserBeatsShowMenuRunnable(final UserBeatsDropDownClickListener menu)
	{
		this.menu = menu;
	}
	
	public final void run()
	{
		// Vote lookup failed, nothing to build the menu from
		if (menu.adapter.activity.userVotes == null)
		{
			return;
		}
		
		final int liked = menu.adapter.activity.userVotes.getLiked();
		final int disliked = menu.adapter.activity.userVotes.getDisliked();
		
		// Each branch builds a fresh QuickAction, so items from an earlier menu are not carried
		// over. If liked and disliked were both 1, the disliked branch runs last and its menu is
		// the one shown.
		if ((liked == 0) && (disliked == 0)) {
			
			menu.adapter.activity.beatMenu = new QuickAction(menu.adapter.activity);
			menu.adapter.activity.beatMenu.addActionItem(menu.adapter.activity.recordItem);
			menu.adapter.activity.beatMenu.addActionItem(menu.adapter.activity.likeItem);
			menu.adapter.activity.beatMenu.addActionItem(menu.adapter.activity.dislikeItem);
			menu.adapter.activity.beatMenu.addActionItem(menu.adapter.activity.shareItem);
			menu.adapter.activity.beatMenu.addActionItem(menu.adapter.activity.commentItem);
			menu.adapter.activity.beatMenu.addActionItem(menu.adapter.activity.saveItem);
			menu.adapter.activity.beatMenu.setOnActionItemClickListener(new BeatMenuItemListener(this.menu));
			menu.adapter.activity.beatMenu.setOnDismissListener(new UserBeatsMenuDismissListener(this.menu));
		}

		if ((liked == 1))
		{
			menu.adapter.activity.beatMenu = new QuickAction(menu.adapter.activity);
			menu.adapter.activity.beatMenu.addActionItem(menu.adapter.activity.recordItem);
			menu.adapter.activity.beatMenu.addActionItem(menu.adapter.activity.dislikeItem);
			menu.adapter.activity.beatMenu.addActionItem(menu.adapter.activity.shareItem);
			menu.adapter.activity.beatMenu.addActionItem(menu.adapter.activity.commentItem);
			menu.adapter.activity.beatMenu.addActionItem(menu.adapter.activity.saveItem);
			menu.adapter.activity.beatMenu.setOnActionItemClickListener(new UserBeatsLikedActionListener(this.menu));
			menu.adapter.activity.beatMenu.setOnDismissListener(new UserBeatsLikedMenuDismissListener(this.menu));
		}
		
		if (disliked == 1)
		{
			menu.adapter.activity.beatMenu = new QuickAction(menu.adapter.activity);
			menu.adapter.activity.beatMenu.addActionItem(menu.adapter.activity.recordItem);
			menu.adapter.activity.beatMenu.addActionItem(menu.adapter.activity.likeItem);
			menu.adapter.activity.beatMenu.addActionItem(menu.adapter.activity.shareItem);
			menu.adapter.activity.beatMenu.addActionItem(menu.adapter.activity.commentItem);
			menu.adapter.activity.beatMenu.addActionItem(menu.adapter.activity.saveItem);
			menu.adapter.activity.beatMenu.setOnActionItemClickListener(new OwnBeatMenuItemListener(this.menu));
			menu.adapter.activity.beatMenu.setOnDismissListener(new OwnMenuDismissListener(this.menu));
		}
		
		// With liked 0 and disliked 0 the full menu is shown, and with liked 1 the liked menu. Any
		// pair that matches no branch builds nothing here and shows the beatMenu already stored on
		// the activity.
		this.menu.adapter.activity.beatMenu.show(this.menu.anchorView);
	}

	final UserBeatsDropDownClickListener menu;
}
