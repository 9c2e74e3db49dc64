/*
 * Runnable whose run calls showComments on the CommentActivity it was built with.
 */
package com.landezo.theboothpro.Activities;

final class CommentRefreshRunnable
  implements Runnable
{
  final CommentActivity commentActivity;

  CommentRefreshRunnable(CommentActivity activity)
  {
    commentActivity = activity;
  }

  public final void run()
  {
    commentActivity.showComments();
  }
}
