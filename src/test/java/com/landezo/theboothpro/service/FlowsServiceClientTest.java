package com.landezo.theboothpro.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import com.landezo.theboothpro.Objects.AppConfig;
import com.landezo.theboothpro.Objects.Beat;
import com.landezo.theboothpro.Objects.Flow;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlowsServiceClientTest {

	private static final String FS = "/FlowsService/FlowsService.svc";
	// One server for the class: the client keeps the base URL it read when it was first used
	private static HttpServer server;
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void serveFixedJson() throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		serve(FS + "/beats/NewestBeats", "[{\"ID\":7,\"BeatTitle\":\"Night Drive\",\"BeatPath\":\"beats/123.mp3\","
				+ "\"UserName\":\"sam\",\"DisplayName\":\"Sam\",\"ImagePath\":\"s\\\\sam\\\\\",\"ImageName\":\"sam.jpg\","
				+ "\"BeatLikes\":3,\"BeatDislikes\":1}]");
		serve(FS + "/beats/recordRandom", "[{\"ID\":7,\"BeatTitle\":\"Night Drive\",\"BeatPath\":\"beats/123.mp3\","
				+ "\"UserName\":\"sam\",\"DisplayName\":\"Sam\",\"ImagePath\":\"\",\"ImageName\":\"\",\"BeatLikes\":3}]");
		serve(FS + "/flows/NewestFlows", "[{\"FlowID\":12,\"BeatID\":7,\"FlowTitle\":\"Verse\",\"FlowFileName\":\"456.mp3\","
				+ "\"FlowFilePath\":\"flows\",\"UserName\":\"kim\",\"DisplayName\":\"Kim\",\"ImageName\":\"\","
				+ "\"FlowLikes\":2,\"FlowDislikes\":0}]");
		server.start();
		AppConfig.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@Test
	public void listsBecomeBeatsAndFlowsWithServedUrls() throws Exception {
		ArrayList beats = FlowsServiceClient.fetchBeats("/beats/NewestBeats", context);
		assertEquals(1, beats.size());
		Beat beat = (Beat) beats.get(0);
		assertEquals("Night Drive", beat.title);
		assertEquals(7, beat.getBeatId());
		assertEquals("Sam", beat.description);
		assertEquals(3, beat.likes);
		assertEquals(1, beat.dislikes);
		assertEquals(AppConfig.baseUrl + "/media/beats/123.mp3", beat.getBeatUrl());
		assertEquals(AppConfig.baseUrl + "/media/images/sam.jpg", beat.imageUrl);

		Flow flow = (Flow) FlowsServiceClient.fetchFlows("/flows/NewestFlows", context).get(0);
		assertEquals(12, flow.getStartTime());
		assertEquals(7, flow.getEndTime());
		assertEquals("Kim", flow.getThumbnail());
		assertEquals(AppConfig.baseUrl + "/media/flows/456.mp3", flow.flowUrl);
	}

	@Test
	public void aMissingKeyDropsTheWholeList() throws Exception {
		try {
			FlowsServiceClient.fetchBeats("/beats/recordRandom", context);
			fail("a beat without BeatDislikes must not be listed");
		} catch (JSONException expected) {
		}
	}

	private void serve(String path, final String json) {
		server.createContext(path, new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body = json.getBytes("UTF-8");
				exchange.getResponseHeaders().set("Content-Type", "application/json");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
	}
}
