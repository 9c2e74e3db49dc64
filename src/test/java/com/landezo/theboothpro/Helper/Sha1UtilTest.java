/*
 * Checks sha1Hex against the standard SHA-1 vector for "abc", and checks that hash matches it for
 * non-ASCII input.
 */
package com.landezo.theboothpro.Helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Sha1UtilTest {

	@Test
	public void hexDigestOfKnownInput() throws Exception {
		assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", Sha1Util.sha1Hex("abc"));
		assertEquals(Sha1Util.sha1Hex("pässword"), Sha1Util.hash("pässword"));
	}
}
