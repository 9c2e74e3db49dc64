/*
 * Checks how Beat and Flow build media URLs from AppConfig.baseUrl. A beat path and a flow file go
 * under /media/ and image names under /media/images/. A full http image URL is kept as given, and
 * an empty or "null" image name gives a null imageUrl.
 */
package com.landezo.theboothpro.Objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class MediaUrlTest {

	@Test
	public void beatUrlsComeFromBeatPathAndImageName() {
		Beat beat = new Beat("Night Drive", 7, "beats/123.mp3", "sam", "Sam", "sam.jpg", 3, 1);
		assertEquals(AppConfig.baseUrl + "/media/beats/123.mp3", beat.getBeatUrl());
		assertEquals(AppConfig.baseUrl + "/media/images/sam.jpg", beat.imageUrl);

		Beat twitterUser = new Beat("Loop", 8, "beats/9.mp3", "tw_x", "X", "http://img.example/x.png", 0, 0);
		assertEquals("http://img.example/x.png", twitterUser.imageUrl);
		assertNull(new Beat("Loop", 9, "beats/9.mp3", "y", "Y", "", 0, 0).imageUrl);
		assertNull(new Beat("Loop", 9, "beats/9.mp3", "y", "Y", "null", 0, 0).imageUrl);
	}

	@Test
	public void flowUrlJoinsFilePathAndFileName() {
		Flow flow = new Flow("Verse", "456.mp3", "flows", 12, 7, "sam", "Sam", "sam.jpg", 2, 0);
		assertEquals(AppConfig.baseUrl + "/media/flows/456.mp3", flow.flowUrl);
		assertEquals(AppConfig.baseUrl + "/media/images/sam.jpg", flow.imageUrl);
		// An empty file path adds no folder segment, giving baseUrl + "/media/" + the file name.
		assertEquals(AppConfig.baseUrl + "/media/456.mp3",
				new Flow("Verse", "456.mp3", "", 12, 7, "sam", "Sam", "", 2, 0).flowUrl);
	}
}
