/*
 * Loads a CommentActivity's avatar bitmap and then its comments from /comments/get, and stores
 * both on the activity. Errors are only logged, and a failed avatar download skips the comment
 * fetch.
 */
package com.landezo.theboothpro.Activities;

import com.landezo.theboothpro.service.FlowsServiceClient;

final class CommentLoadThread extends Thread
{
  final CommentActivity commentActivity;

  CommentLoadThread(CommentActivity activity)
  {
    super();
    commentActivity = activity;
  }

  public final void run()
  {
    try
    {
      commentActivity.avatarBitmap = CommentActivity.downloadBitmap(commentActivity.userImageUrl);
      commentActivity.comments = FlowsServiceClient.fetchComments("/comments/get", commentActivity.mediaId, commentActivity.commentType, commentActivity.context);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // Posted even after a failure, so the UI step always runs.
    commentActivity.handler.post(commentActivity.loadRunnable);
  }
}
