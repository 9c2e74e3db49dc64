/*
 * Fetches beats, flows and comments from a JSON web service and maps each response into Beat, Flow
 * or Comment objects. Each public method builds an HttpGet from baseUrl plus the caller's path,
 * adds headers, runs it on a new DefaultHttpClient, reads the body as a UTF-8 string, parses it
 * with org.json and copies fields by key. Credentials come from UserPreferences.getCredentials,
 * except in fetchComments, which sends Base64 metadata headers instead. Only the constant baseUrl
 * is shared between methods; each call blocks until the body is read, and any failure propagates
 * unchanged through sneakyThrow.
 */
package com.landezo.theboothpro.service;

import android.content.Context;
import android.util.Base64;

import com.landezo.theboothpro.Objects.AppConfig;
import com.landezo.theboothpro.Objects.Beat;
import com.landezo.theboothpro.Objects.Comment;
import com.landezo.theboothpro.Objects.Flow;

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

public final class FlowsServiceClient {

	//FLOW SERVER
	private static final String baseUrl = AppConfig.baseUrl
			+ "/FlowsService/FlowsService.svc";

	/**
	 * Returns a raw ArrayList of Beat objects, one per element of the JSON array in the response,
	 * in server order. An empty array "[]" yields an empty list. A body that is not a JSON array,
	 * or any element missing a required key, throws JSONException, and no partial list is
	 * returned.
	 */
	@SuppressWarnings("unused")
	public static ArrayList fetchBeats(String path, Context context)
			throws ClientProtocolException, IOException, JSONException {
		try {
			String data = null;
			String username = null;
			String password = null;
			ArrayList beats = new ArrayList();
			// Slot 0 holds the stored email address and slot 1 the password; the email serves as
			// the Basic user name. Missing preferences come back as empty strings, so the
			// credential text is then just ":".
			String[] details = UserPreferences.getCredentials(context);
			username = details[0];
			password = details[1];

			// No separator is inserted between baseUrl and the path, so the path must begin with
			// its own "/" or "?".
			HttpGet Beatfetcher = new HttpGet(baseUrl + path);

			// Basic scheme: user:password as UTF-8 bytes, Base64-encoded. For user "a" and
			// password "b" the text "a:b" becomes "YTpi", giving the header "Basic YTpi". NO_WRAP
			// keeps the result on one line, since a header value cannot contain line breaks.
			String encoded = Base64.encodeToString((username + ":" + password)
					.getBytes("UTF-8"), Base64.NO_WRAP);
			Beatfetcher.setHeader("Authorization", "Basic " + encoded);
			Beatfetcher.setHeader("Accept", "application/json");
			Beatfetcher.setHeader("Content-type", "application/json");

			DefaultHttpClient httpclient = new DefaultHttpClient();

			// Execute the GET request
			HttpResponse response;

			HttpEntity entity;

			// The call runs synchronously and throws IOException if the connection fails. Only the
			// body is used and the status code is not read, so an error body that is not JSON
			// fails later at the parse with JSONException.
			response = httpclient.execute(Beatfetcher);
			entity = response.getEntity();
			// The body is read into a string before consumeContent releases what is left of the
			// stream; in the reverse order there would be nothing left to read.
			String dataReceived = EntityUtils.toString(entity, "UTF-8");

			if (entity != null) {
				entity.consumeContent();
			}
			data = new String(dataReceived);
			JSONArray accountArray = new JSONArray(data);

			for (int i = 0; i < accountArray.length(); i++) {
				JSONObject Beat2 = null;
				Beat2 = accountArray.getJSONObject(i);
				// get(...) throws JSONException when a key is absent, and a JSON null turns into
				// the text "null" through toString. getInt also throws when its value cannot be
				// read as a number.
				String title = Beat2.get("BeatTitle").toString();
				int id = Beat2.getInt("ID");
				String beatpath = Beat2.get("BeatPath").toString();
				String username2 = Beat2.get("UserName").toString();
				String displayname = Beat2.get("DisplayName").toString();
				String imagepath = Beat2.get("ImagePath").toString();
				String imagename = Beat2.get("ImageName").toString();
				int likes = Beat2.getInt("BeatLikes");
				int dislikes = Beat2.getInt("BeatDislikes");

				Beat beat = new Beat(title, id, beatpath, username2,
						displayname, imagename, likes, dislikes);

				beats.add(beat);
			}

			return beats;
		} catch (Throwable e) {
			// Catching Throwable and rethrowing through sneakyThrow hands the original exception,
			// including a checked IOException or JSONException, to the caller without wrapping.
			// The throw keyword only tells the compiler that the block ends here.
			throw sneakyThrow(e);
		}
	}

	/**
	 * Sends the same authenticated request and builds the same Beat list as fetchBeats. Only the
	 * parameter name differs, so either method serves any endpoint that returns a JSON array of
	 * beat records.
	 */
	public static ArrayList fetchBeatList(String query, Context context)
			throws ClientProtocolException, IOException, JSONException {
		try {
			String data = null;
			String username = null;
			String password = null;
			ArrayList beats = new ArrayList();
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

			response = httpclient.execute(flowFetcher);
			entity = response.getEntity();
			String dataReceived = EntityUtils.toString(entity, "UTF-8");

			if (entity != null) {
				entity.consumeContent();
			}
			data = new String(dataReceived);
			JSONArray accountArray = new JSONArray(data);

			for (int i = 0; i < accountArray.length(); i++) {
				JSONObject Beat2 = null;
				Beat2 = accountArray.getJSONObject(i);

				String title = Beat2.get("BeatTitle").toString();
				int id = Beat2.getInt("ID");
				String filename = Beat2.get("BeatPath").toString();
				String username2 = Beat2.get("UserName").toString();
				String displayname = Beat2.get("DisplayName").toString();
				String imagepath = Beat2.get("ImagePath").toString();
				String imagename = Beat2.get("ImageName").toString();
				int beatlikes = Beat2.getInt("BeatLikes");
				int beatdislikes = Beat2.getInt("BeatDislikes");

				Beat beat = new Beat(title, id, filename, username2,
						displayname, imagename, beatlikes, beatdislikes);
				beats.add(beat);
			}

			return beats;
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Expects a single JSON object rather than an array and returns one Beat. It reads no image
	 * keys and uses the Beat constructor that takes no image-name argument.
	 */
	public static Beat fetchBeat(String query, Context context)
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
			Beat beat = null;

			JSONObject Beat2 = null;

			response = httpclient.execute(flowFetcher);
			entity = response.getEntity();
			String dataReceived = EntityUtils.toString(entity, "UTF-8");

			if (entity != null) {
				entity.consumeContent();
			}
			data = new String(dataReceived);
			// new JSONObject throws JSONException when the body is an array or any other value
			// that is not an object.
			Beat2 = new JSONObject(data);

			String title = Beat2.get("BeatTitle").toString();
			int id = Beat2.getInt("ID");
			String filename = Beat2.get("BeatPath").toString();
			String username2 = Beat2.get("UserName").toString();
			String displayname = Beat2.get("DisplayName").toString();
			int beatlikes = Beat2.getInt("BeatLikes");
			int beatdisLikes = Beat2.getInt("BeatDislikes");

			beat = new Beat(title, id, filename, username2, displayname,
					beatlikes, beatdisLikes);

			return beat;
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Returns a raw ArrayList of Flow objects, one per element of the response array, in server
	 * order. Each element must carry all ten keys read below, or the whole call fails. FlowLikes
	 * is passed to the Flow constructor as its rating argument.
	 */
	public static ArrayList fetchFlows(String path, Context context)
			throws ClientProtocolException, IOException, JSONException {
		try {
			String data = null;
			String username = null;
			String password = null;

			String[] details = UserPreferences.getCredentials(context);
			username = details[0];
			password = details[1];

			HttpGet flowFetcher = new HttpGet(baseUrl + path);

			String encoded = Base64.encodeToString((username + ":" + password)
					.getBytes("UTF-8"), Base64.NO_WRAP);
			flowFetcher.setHeader("Authorization", "Basic " + encoded);
			flowFetcher.setHeader("Accept", "application/json");
			flowFetcher.setHeader("Content-type", "application/json");

			DefaultHttpClient httpclient = new DefaultHttpClient();

			// Execute the GET request
			HttpResponse response;

			HttpEntity entity;

			ArrayList flows = new ArrayList();

			response = httpclient.execute(flowFetcher);
			entity = response.getEntity();
			String dataReceived = EntityUtils.toString(entity, "UTF-8");

			if (entity != null) {
				entity.consumeContent();
			}
			data = new String(dataReceived);
			JSONArray accountArray = new JSONArray(data);

			for (int i = 0; i < accountArray.length(); i++) {
				JSONObject Flow2 = null;
				Flow2 = accountArray.getJSONObject(i);

				String title = Flow2.get("FlowTitle").toString();
				String fileName = Flow2.get("FlowFileName").toString();
				String filePath = Flow2.get("FlowFilePath").toString();
				int flowId = Flow2.getInt("FlowID");
				int beatId = Flow2.getInt("BeatID");
				String userName = Flow2.get("UserName").toString();
				String displayName = Flow2.get("DisplayName").toString();
				String imageName = Flow2.get("ImageName").toString();
				int rating = Flow2.getInt("FlowLikes");
				int disLikes = Flow2.getInt("FlowDislikes");

				Flow flow = new Flow(title, fileName, filePath, flowId, beatId,
						userName, displayName, imageName, rating, disLikes);
				flows.add(flow);
			}

			return flows;
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Sends the same request and builds the same Flow list as fetchFlows for the given query.
	 */
	public static ArrayList fetchFlowList(String query, Context context)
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

			ArrayList flows = new ArrayList();

			response = httpclient.execute(flowFetcher);
			entity = response.getEntity();
			String dataReceived = EntityUtils.toString(entity, "UTF-8");

			if (entity != null) {
				entity.consumeContent();
			}
			data = new String(dataReceived);
			JSONArray accountArray = new JSONArray(data);

			for (int i = 0; i < accountArray.length(); i++) {
				JSONObject Flow2 = null;
				Flow2 = accountArray.getJSONObject(i);

				String title = Flow2.get("FlowTitle").toString();
				String fileName = Flow2.get("FlowFileName").toString();
				String filePath = Flow2.get("FlowFilePath").toString();
				int flowId = Flow2.getInt("FlowID");
				int beatId = Flow2.getInt("BeatID");
				String userName = Flow2.get("UserName").toString();
				String displayName = Flow2.get("DisplayName").toString();
				String imageName = Flow2.get("ImageName").toString();
				int rating = Flow2.getInt("FlowLikes");
				int disLikes = Flow2.getInt("FlowDislikes");

				Flow flow = new Flow(title, fileName, filePath, flowId, beatId,
						userName, displayName, imageName, rating, disLikes);
				flows.add(flow);
			}

			return flows;
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Returns the comments for one media item as Comment objects. Unlike the other fetch methods
	 * it sends no Authorization header and reads no stored credentials, so context is not used.
	 * The item is identified through two custom headers as well as the query.
	 */
	public static ArrayList fetchComments(String query, int mediaId,
			String commentMediaType, Context context)
			throws ClientProtocolException, IOException, JSONException {
		try {
			String data = null;

			HttpGet commentFetcher = new HttpGet(baseUrl + query);

			// Both metadata headers carry Base64 text, not raw values. For mediaId 42 the string
			// "42" encodes to "NDI=", which is sent as x-flow-meta-mediaID. commentMediaType is
			// encoded the same way, and a null type throws NullPointerException here.
			String encodedcom = Base64.encodeToString(
					(commentMediaType.getBytes("UTF-8")), Base64.NO_WRAP);
			commentFetcher.setHeader(
					"x-flow-meta-commentmediatype", encodedcom);

			String encodedid = Base64.encodeToString(
					Integer.toString(mediaId).getBytes("UTF-8"), Base64.NO_WRAP);
			commentFetcher.setHeader("x-flow-meta-mediaID",
					encodedid);

			commentFetcher.setHeader("Accept", "application/json");
			commentFetcher.setHeader("Content-type", "application/json");

			DefaultHttpClient httpclient = new DefaultHttpClient();

			// Execute the GET request
			HttpResponse response;

			HttpEntity entity;

			ArrayList comments = new ArrayList();

			response = httpclient.execute(commentFetcher);
			entity = response.getEntity();
			String dataReceived = EntityUtils.toString(entity, "UTF-8");

			if (entity != null) {
				entity.consumeContent();
			}
			data = new String(dataReceived);
			JSONArray accountArray = new JSONArray(data);

			for (int i = 0; i < accountArray.length(); i++) {
				JSONObject commentJson = null;
				commentJson = accountArray.getJSONObject(i);

				String displayName = commentJson.get("CommenterDisplayName")
						.toString();

				// Date must be numeric; a formatted text date makes getLong throw JSONException.
				long date = commentJson.getLong("Date");

				String imagePath = commentJson.get("ImagePath").toString();

				String imageName = commentJson.get("ImageName").toString();

				String userName = commentJson.get("CommenterUserName").toString();

				String commentTxt = commentJson.get("CommentTxt").toString();

				Comment comment = new Comment(displayName, date,
						imagePath, imageName, userName, commentTxt);
				comments.add(comment);
			}

			return comments;
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	// Rethrows any exception, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original throwable is thrown unchanged. At
		// call sites T is inferred as RuntimeException, which lets callers write "throw
		// sneakyThrow(e)" without declaring further checked types.
		throw (T) thrown;
	}
}
