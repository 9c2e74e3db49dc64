/*
 * Fetches user data from the same JSON web service used for beats and flows: full profiles, search
 * results, follower lists, activity feeds and raw user JSON. Each method appends the caller's
 * query to baseUrl, sends a GET on a new DefaultHttpClient with JSON headers and reads the UTF-8
 * body. Every method except fetchUserJson then maps each element of a JSON array to a UserProfile
 * or FeedItem. Credentials and the user name come from UserPreferences.getCredentials, and
 * exceptions reach the caller unchanged through sneakyThrow.
 */
package com.landezo.theboothpro.service;

import android.content.Context;
import android.util.Base64;

import com.landezo.theboothpro.Objects.AppConfig;
import com.landezo.theboothpro.Objects.FeedItem;
import com.landezo.theboothpro.Objects.UserProfile;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserServiceClient {

	//FLOW SERVER
	private static final String baseUrl = AppConfig.baseUrl+"/FlowsService/FlowsService.svc";

	/**
	 * Returns full UserProfile objects, one per array element, built with the twelve-argument
	 * constructor that takes counts of flows, beats, followers, following, likes and dislikes.
	 * Keys are matched case-sensitively, so the mixed spellings FlowDislikes and BeatDisLikes must
	 * match the server exactly.
	 */
	public static ArrayList fetchUsers(String query, Context context)
			throws ClientProtocolException, IOException, JSONException {
		try {
			String data = null;
			String username = null;
			String password = null;

			// Slots 0 and 1 are the stored email and password, sent as Basic credentials. For
			// email "a" and password "b" the header is "Basic YTpi".
			String[] details = UserPreferences.getCredentials(context);
			username = details[0];
			password = details[1];

			HttpGet flowFetcher = new HttpGet(baseUrl + query);

			String encoded = Base64.encodeToString((username + ":" + password)
					.getBytes("UTF-8"), Base64.NO_WRAP);
			flowFetcher.setHeader("Authorization", "Basic " + encoded);
			flowFetcher.setHeader("Accept", "application/json");
			flowFetcher.setHeader("Content-type", "application/json");

			DefaultHttpClient httpclient = new DefaultHttpClient();

			// Execute the GET request
			HttpResponse response;

			HttpEntity entity;

			ArrayList userProfiles = new ArrayList();

			// Only the body is used and the status code is not read, so an error body that is not
			// a JSON array fails at the parse below with JSONException.
			response = httpclient.execute(flowFetcher);
			entity = response.getEntity();
			String dataReceived = EntityUtils.toString(entity, "UTF-8");

			data = new String(dataReceived);
			JSONArray accountArray = new JSONArray(data);

			for (int i = 0; i < accountArray.length(); i++) {
				JSONObject userJson = null;
				userJson = accountArray.getJSONObject(i);

				String userName = userJson.get("UserName").toString();
				String displayName = userJson.get("DisplayName").toString();
				String imageName = userJson.get("ImageName").toString();

				int flowsCount = userJson.getInt("FlowsCount");
				int beatsCount = userJson.getInt("BeatsCount");
				int followersCount = userJson.getInt("FollowersCount");
				int followingCount = userJson.getInt("FollowingCount");

				int flowLikesCount = userJson.getInt("FlowLikes");
				int flowDisLikesCount = userJson.getInt("FlowDislikes");

				int beatLikesCount = userJson.getInt("BeatLikes");
				int beatDisLikesCount = userJson.getInt("BeatDisLikes");
				String Bio = userJson.get("Bio").toString();
				UserProfile user = new UserProfile(userName, displayName,
						imageName, flowsCount, beatsCount, followersCount,
						followingCount, flowLikesCount, flowDisLikesCount,
						beatLikesCount, beatDisLikesCount, Bio);
				userProfiles.add(user);
			}

			return userProfiles;
		} catch (Throwable e) {
			// Rethrowing the caught Throwable through sneakyThrow gives callers a checked
			// IOException or JSONException without wrapping.
			throw sneakyThrow(e);
		}
	}

	/**
	 * Returns lighter UserProfile objects for search results. Each element must carry a numeric Id
	 * plus UserName, DisplayName, ImageName and Bio; no counts are read.
	 */
	public static ArrayList searchUsers(String query, Context context)
			throws ClientProtocolException, IOException, JSONException {
		try {
			String data = null;
			String username = null;
			String password = null;

			String[] details = UserPreferences.getCredentials(context);
			username = details[0];
			password = details[1];

			HttpGet flowFetcher = new HttpGet(baseUrl + query);

			String encoded = Base64.encodeToString((username + ":" + password)
					.getBytes("UTF-8"), Base64.NO_WRAP);
			flowFetcher.setHeader("Authorization", "Basic " + encoded);
			flowFetcher.setHeader("Accept", "application/json");
			flowFetcher.setHeader("Content-type", "application/json");

			DefaultHttpClient httpclient = new DefaultHttpClient();

			// Execute the GET request
			HttpResponse response;

			HttpEntity entity;

			ArrayList userProfiles = new ArrayList();

			response = httpclient.execute(flowFetcher);
			entity = response.getEntity();
			String dataReceived = EntityUtils.toString(entity, "UTF-8");

			data = new String(dataReceived);
			JSONArray accountArray = new JSONArray(data);

			for (int i = 0; i < accountArray.length(); i++) {
				JSONObject userJson = null;
				userJson = accountArray.getJSONObject(i);

				int userId = userJson.getInt("Id");
				String userName = userJson.get("UserName").toString();
				String displayName = userJson.get("DisplayName").toString();
				String imageName = userJson.get("ImageName").toString();

				String Bio = userJson.get("Bio").toString();
				UserProfile user = new UserProfile(userId, userName,
						displayName, imageName, Bio);
				userProfiles.add(user);
			}

			return userProfiles;
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Builds UserProfile objects through the five-argument constructor, holding only the names,
	 * the image and the follower and following counts. An empty array yields an empty list.
	 */
	public static ArrayList fetchFollowers(String query, Context context)
			throws ClientProtocolException, IOException, JSONException {
		try {
			String data = null;
			String username = null;
			String password = null;
			String[] details = UserPreferences.getCredentials(context);
			username = details[0];
			password = details[1];

			HttpGet flowFetcher = new HttpGet(baseUrl + query);

			String encoded = Base64.encodeToString((username + ":" + password)
					.getBytes("UTF-8"), Base64.NO_WRAP);
			flowFetcher.setHeader("Authorization", "Basic " + encoded);
			flowFetcher.setHeader("Accept", "application/json");
			flowFetcher.setHeader("Content-type", "application/json");

			DefaultHttpClient httpclient = new DefaultHttpClient();

			// Execute the GET request
			HttpResponse response;

			HttpEntity entity;

			ArrayList users = new ArrayList();

			response = httpclient.execute(flowFetcher);
			entity = response.getEntity();
			String dataReceived = EntityUtils.toString(entity, "UTF-8");

			data = new String(dataReceived);
			JSONArray accountArray = new JSONArray(data);

			for (int i = 0; i < accountArray.length(); i++) {
				JSONObject user2 = null;
				user2 = accountArray.getJSONObject(i);

				String userName = user2.get("UserName").toString();
				String displayName = user2.get("DisplayName").toString();
				String imageName = user2.get("ImageName").toString();

				int followersCount = user2.getInt("FollowersCount");
				int followingCount = user2.getInt("FollowingCount");

				UserProfile user = new UserProfile(userName, displayName,
						imageName, followersCount, followingCount);
				users.add(user);
			}

			return users;
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Returns the activity feed as FeedItem objects. Besides the Basic credentials it sends the
	 * stored user name from slot 2, Base64-encoded, in x-flow-meta-user, so the server receives
	 * both the account email and the user name.
	 */
	public static ArrayList fetchUserActivity(String query, Context context)
			throws ClientProtocolException, IOException, JSONException {
		try {
			String data = null;
			String username = null;
			String password = null;

			String[] details = UserPreferences.getCredentials(context);
			username = details[0];
			password = details[1];
			String usersName = details[2];

			HttpGet flowFetcher = new HttpGet(baseUrl + query);

			String encoded = Base64.encodeToString((username + ":" + password)
					.getBytes("UTF-8"), Base64.NO_WRAP);
			flowFetcher.setHeader("Authorization", "Basic " + encoded);

			// NO_WRAP keeps the encoded name on one line; for example, the name "ab" is sent as
			// "YWI=".
			String userNameEncoded = Base64.encodeToString((usersName
					.getBytes("UTF-8")), Base64.NO_WRAP);
			flowFetcher.setHeader("x-flow-meta-user", userNameEncoded);
			flowFetcher.setHeader("Accept", "application/json");
			flowFetcher.setHeader("Content-type", "application/json");

			DefaultHttpClient httpclient = new DefaultHttpClient();

			// Execute the GET request
			HttpResponse response;

			HttpEntity entity;

			ArrayList items = new ArrayList();

			response = httpclient.execute(flowFetcher);
			entity = response.getEntity();
			String dataReceived = EntityUtils.toString(entity, "UTF-8");

			data = new String(dataReceived);
			JSONArray accountArray = new JSONArray(data);

			for (int i = 0; i < accountArray.length(); i++) {
				JSONObject eventJson = null;
				eventJson = accountArray.getJSONObject(i);

				String posterName = eventJson.get("PosterDisplayName").toString();
				String type = eventJson.get("Type").toString();
			
				String beatName = eventJson.get("BeatName").toString();
				String flowName = eventJson.get("FlowName").toString();
				// Date must be numeric for getLong. A text date throws JSONException, and the
				// whole feed is then lost.
				long date = eventJson.getLong("Date");
				String imagePath = eventJson.get("ImagePath").toString();
				String imageName = eventJson.get("ImageName").toString();
				// The UserName key becomes the last FeedItem argument, kept separate from
				// PosterDisplayName.
				String operatorName = eventJson.get("UserName").toString();

				FeedItem item = new FeedItem(posterName, type, beatName,
						flowName, date, imagePath, imageName, operatorName);

				items.add(item);
			}

			return items;
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Returns the response body as an unparsed string, so callers must do their own parsing and
	 * handle error bodies. It sends no Authorization header, only the stored user name
	 * Base64-encoded in x-flow-meta-user.
	 */
	public static String fetchUserJson(String query, Context context)
			throws ClientProtocolException, IOException, JSONException {
		try {
			String data = null;
			String username = null;

			String[] details = UserPreferences.getCredentials(context);
			// Slot 2 is the user name, not the email that the other methods send as the Basic
			// user.
			username = details[2];

			String userNameEncoded = Base64.encodeToString((username
					.getBytes("UTF-8")), Base64.NO_WRAP);

			HttpGet flowFetcher = new HttpGet(baseUrl + query);

			flowFetcher.setHeader("x-flow-meta-user", userNameEncoded);
			flowFetcher.setHeader("Accept", "application/json");
			flowFetcher.setHeader("Content-type", "application/json");

			DefaultHttpClient httpclient = new DefaultHttpClient();

			// Execute the GET request
			HttpResponse response;

			HttpEntity entity;

			response = httpclient.execute(flowFetcher);
			entity = response.getEntity();
			String dataReceived = EntityUtils.toString(entity, "UTF-8");

			data = new String(dataReceived);

			return data;
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	// Rethrows any exception, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is erased at runtime, so the original throwable is thrown unchanged. Callers
		// write "throw sneakyThrow(e)" so that the compiler treats each catch block as ending
		// there.
		throw (T) thrown;
	}
}
