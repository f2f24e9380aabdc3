/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns 32 lowercase hex digits; checked
 * exceptions are rethrown as unchecked ones.
 */
package com.gardevex.dakaelectron.newver.bean;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 字符串的MD5值（十六进制）
 */
public class MD5Util {
	public static String MD5(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			// Signum 1 reads the digest as unsigned, and %032x puts back the leading zeros that
			// BigInteger drops.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
