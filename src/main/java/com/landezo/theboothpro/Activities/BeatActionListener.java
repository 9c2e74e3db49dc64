package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.util.Base64;

import com.landezo.theboothpro.Helper.ShareHelper;
import com.landezo.theboothpro.Helper.TrackDownloader;
import com.landezo.theboothpro.service.UserPreferences;

import net.londatiga.android.QuickAction;
import net.londatiga.android.QuickAction.OnActionItemClickListener;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Handles the beat quick action menu. The action ids 1 to 6 select record, like, dislike, share,
 * comment, and download.
 */
final class BeatActionListener
  implements OnActionItemClickListener
{
  final BeatsDropDownClickListener owner;

  BeatActionListener(BeatsDropDownClickListener clickListener)
  {
    owner = clickListener;
  }

  public final void onItemClick(QuickAction source, int position, int actionId)
  {
    if (actionId == 1)
    {
      String beatUrl = owner.owner.activity.currentBeat.getBeatUrl();
      int beatId = owner.owner.activity.currentBeat.getBeatId();
      Intent intent = new Intent(owner.owner.activity.getBaseContext(), RecordActivity.class);
      intent.putExtra("EXTRA_BEAT_URI", beatUrl);
      intent.putExtra("EXTRA_BEAT_ID", beatId);
      owner.owner.activity.startActivity(intent);
    }
    if (actionId == 2)
      new Thread(new LikeRequestRunnable(this)).start();
    if (actionId == 3)
      new Thread(new DislikeRequestRunnable(this)).start();
    if (actionId == 4)
      ShareHelper.share(owner.owner.activity.currentBeat.getBeatUrl(), owner.owner.activity.currentBeat.displayName, owner.owner.activity.currentBeat.name, owner.owner.activity);
    if (actionId == 5)
      owner.owner.activity.openComments();
    if (actionId == 6)
      new TrackDownloader(owner.owner.activity.currentBeat.getBeatUrl(), owner.owner.activity.currentBeat.name, owner.owner.activity);
  }

  /** Posts the given action (Like or Dislike) for the current beat. */
  static void sendBeatAction(BeatActionListener listener, String action)
  {
    // The credentials array holds login, password and user name at indexes 0, 1 and 2.
    String[] credentials = UserPreferences.getCredentials(listener.owner.owner.activity.context);
    String login = credentials[0];
    String password = credentials[1];
    String userName = credentials[2];
    int beatId = listener.owner.owner.activity.currentBeat.getBeatId();
    try
    {
      HttpClient client = new DefaultHttpClient();
      HttpPost post = new HttpPost(BeatsActivity.beatLikeUrl + "/" + action);
      String authorization = login + ":" + password;
      // Base64.NO_WRAP keeps each encoded value on one line, which an HTTP header
      // value requires.
      post.setHeader("Authorization", "Basic " + Base64.encodeToString(authorization.getBytes("UTF-8"), Base64.NO_WRAP));
      post.setHeader("x-flow-meta-user", Base64.encodeToString(userName.getBytes("UTF-8"), Base64.NO_WRAP));
      post.setHeader("x-flow-meta-beatID", Base64.encodeToString(Integer.toString(beatId).getBytes("UTF-8"), Base64.NO_WRAP));
      // The response is not acted on. Any exception is swallowed, so the user gets
      // no feedback on failure.
      client.execute(post);
    }
    catch (Exception e)
    {
    }
  }
}
