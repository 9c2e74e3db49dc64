package com.landezo.theboothpro.Helper;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 of a string's UTF-8 bytes, as 40 lower-case hex digits: hash declares the digest's checked
 * exceptions, sha1Hex does not.
 */
public final class Sha1Util {

	private Sha1Util() {
	}

	public static String hash(String text) throws NoSuchAlgorithmException,
			UnsupportedEncodingException {
		byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			// b & 0xff reads the byte as unsigned, and %02x keeps a leading zero (0x0a gives
			// "0a"). SHA-1's 20 bytes therefore always give 40 digits.
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	public static String sha1Hex(String text) {
		try {
			return hash(text);
		} catch (Exception e) {
			// Any exception, including a null text, is rethrown unchecked with the original as its
			// cause.
			throw new RuntimeException(e);
		}
	}
}
