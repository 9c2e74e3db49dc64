/*
 * Posts a dislike vote for the activity's current beat to beatLikeUrl + "/Dislike" and is started
 * on its own thread by BeatActionItemListener. Stored credentials become a Basic Authorization
 * header, and the user entry and beat ID travel Base64 encoded in x-flow-meta headers. The
 * response is never read and any exception inside the try is swallowed, so the caller gets no
 * feedback.
 */
package com.landezo.theboothpro.Activities;

import android.util.Base64;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

import com.landezo.theboothpro.service.UserPreferences;

final class DislikeVoteTask implements Runnable
{
  final BeatActionItemListener owner;

  DislikeVoteTask(BeatActionItemListener beatActionItemListener)
  {
    this.owner = beatActionItemListener;
  }

  public final void run()
  {
    String voteType = "Dislike";
    // The credential array order is login, password, user. An array shorter than three throws
    // outside the try.
    String[] credentials = UserPreferences.getCredentials(this.owner.owner.owner.activity.context);
    String uname = credentials[0];
    String pwd = credentials[1];
    String user = credentials[2];
    // The ID is copied once here, so a later change to currentBeat does not alter this request.
    int beatId = this.owner.owner.owner.activity.currentBeat.getBeatId();
    try
    {
      HttpClient httpClient = new DefaultHttpClient();
      HttpPost post = new HttpPost(NewestBeatsActivity.beatLikeUrl + "/" + voteType);
      StringBuilder authInfo = new StringBuilder();
      authInfo.append(uname);
      authInfo.append(":");
      authInfo.append(pwd);
      // Base64.NO_WRAP gives single-line header values as in the other vote
      // tasks.
      String encoded = Base64.encodeToString(authInfo.toString().getBytes("UTF-8"), Base64.NO_WRAP);
      post.setHeader("Authorization", "Basic " + encoded);
      String encodedUser = Base64.encodeToString(user.getBytes("UTF-8"), Base64.NO_WRAP);
      post.setHeader("x-flow-meta-user", encodedUser);
      // The ID is sent as decimal text, e.g. 42 becomes "42" before encoding.
      String encodedBeatInfo = Base64.encodeToString(Integer.toString(beatId).getBytes("UTF-8"), Base64.NO_WRAP);
      post.setHeader("x-flow-meta-beatID", encodedBeatInfo);
      httpClient.execute(post);
    }
    catch (Exception exception)
    {
    }
  }
}
