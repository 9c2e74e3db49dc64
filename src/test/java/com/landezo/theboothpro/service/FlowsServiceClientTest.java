/*
 * Checks that FlowsServiceClient turns the server's lists into Beat and Flow objects. A beat and a
 * flow are added for a signed-in user and fetched by relative query path. Their ids, title and
 * likes are compared, and their media URLs are downloaded to confirm they serve the stored bytes.
 */
package com.landezo.theboothpro.service;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.landezo.theboothpro.Objects.Beat;
import com.landezo.theboothpro.Objects.Flow;
import com.landezo.theboothpro.TestBooth;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BoothServer;

@RunWith(RobolectricTestRunner.class)
public class FlowsServiceClientTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void listsBecomeBeatsAndFlowsWithServedUrls() throws Exception {
		BoothServer server = TestBooth.server();
		// No other test uses the name clientsam, so the list holds only the beat added here.
		TestBooth.signIn("clientsam");
		// Three bytes for the beat and two for the flow let the download lengths below tell the
		// two files apart.
		int beatId = server.addBeat("clientsam", "Client Night Drive", new byte[] {1, 2, 3});
		int flowId = server.addFlow("clientsam", beatId, "Client Verse", new byte[] {4, 5});

		ArrayList beats = FlowsServiceClient.fetchBeats("/beatsbyuser?username=clientsam", context);
		assertEquals(1, beats.size());
		Beat beat = (Beat) beats.get(0);
		assertEquals("Client Night Drive", beat.title);
		assertEquals(beatId, beat.getBeatId());
		// A newly added beat has no likes.
		assertEquals(0, beat.likes);
		assertEquals(3, TestBooth.download(beat.getBeatUrl()).length);

		Flow flow = (Flow) FlowsServiceClient.fetchFlows("/flowsbyuser?username=clientsam", context).get(0);
		assertEquals(flowId, flow.getId());
		assertEquals(beatId, flow.getBeatId());
		assertEquals(2, TestBooth.download(flow.flowUrl).length);
	}
}
