/*
 * Menu item handler that finishes the CommentActivity it was built with and returns true, so the
 * click counts as handled.
 */
package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

final class CommentCloseListener
  implements MenuItem.OnMenuItemClickListener
{
  final CommentActivity commentActivity;

  CommentCloseListener(CommentActivity activity)
  {
    commentActivity = activity;
  }

  public final boolean onMenuItemClick(MenuItem item)
  {
    commentActivity.finish();
    return true;
  }
}
