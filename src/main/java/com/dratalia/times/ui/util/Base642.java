/*
 * Converts bytes to standard Base64 text and back, using ALPHABET and '=' padding. encode packs
 * each 3 bytes into a 24-bit int and emits four 6-bit indices, adding a space after every 15
 * groups; decodeInto skips whitespace between groups, so decode accepts that output.
 */
package com.dratalia.times.ui.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base642 {

	private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
			.toCharArray();

	private static int decodeChar(char c) {
		if (('A' <= c) && (c <= 'Z'))
			return c - 'A';

		if (('a' <= c) && (c <= 'z'))
			return c - 'a' + ('Z' - 'A' + 1);
		if (('0' <= c) && (c <= '9'))
			return c - '0' + ('Z' - 'A' + 1) + ('z' - 'a' + 1);
		switch (c) {
		case '+':
			return 62;
		case '/':
			return 63;
		case '=':
			return 0;
		}
		throw new RuntimeException("unexpected code: " + c);
	}

	public static String encode(byte[] data) {
		int start = 0;
		int len = data.length;
		StringBuffer buf = new StringBuffer(data.length * 3 / 2);

		int end = len - 3;
		int i = start;
		int n = 0;

		// end is len-3, so the loop takes only complete triples; one or two leftover bytes are
		// handled below.
		while (i <= end) {
			int d = ((((int) data[i]) & 0x0ff) << 16)
					| ((((int) data[(i + 1)]) & 0x0ff) << 8)
					| (((int) data[(i + 2)]) & 0x0ff);

			buf.append(ALPHABET[(d >> 18 & 0x3f)]);
			buf.append(ALPHABET[(d >> 12 & 0x3f)]);
			buf.append(ALPHABET[(d >> 6 & 0x3f)]);
			buf.append(ALPHABET[(d & 0x3f)]);

			i += 3;

			// 每输出15组追加一个空格
			if (n++ >= 14) {
				n = 0;
				buf.append(" ");
			}

		}

		// Two leftover bytes give three characters plus '='; one leftover byte gives two
		// characters plus "==".
		if (i == start + len - 2) {
			int d = ((((int) data[i]) & 0x0ff) << 16)
					| ((((int) data[(i + 1)]) & 255) << 8);

			buf.append(ALPHABET[(d >> 18 & 0x3f)]);
			buf.append(ALPHABET[(d >> 12 & 0x3f)]);
			buf.append(ALPHABET[(d >> 6 & 0x3f)]);
			buf.append("=");
		} else if (i == start + len - 1) {
			int d = (((int) data[i]) & 0x0ff) << 16;

			buf.append(ALPHABET[(d >> 18 & 0x3f)]);
			buf.append(ALPHABET[(d >> 12 & 0x3f)]);
			buf.append("==");
		}

		return buf.toString();
	}

	private static void decodeInto(String base64, OutputStream fos)
			throws IOException {
		int len = base64.length();

		int i = 0;
		while (true) {
			// Whitespace is skipped only before a group; a group's four characters must be
			// contiguous, and fewer than four left throws StringIndexOutOfBoundsException.
			while ((i < len) && (base64.charAt(i) <= ' '))
				i++;
			if (i == len)
				return;
			int tri = (decodeChar(base64.charAt(i)) << 18)
					+ (decodeChar(base64.charAt(i + 1)) << 12)
					+ (decodeChar(base64.charAt(i + 2)) << 6)
					+ decodeChar(base64.charAt(i + 3));

			fos.write(tri >> 16 & 0x0ff);

			// '=' in third place means one real byte, in fourth place two, so decoding stops after
			// this group.
			if (base64.charAt(i + 2) == '=')
				return;

			fos.write(tri >> 8 & 0x0ff);

			if (base64.charAt(i + 3) == '=')
				return;

			fos.write(tri & 0x0ff);

			i += 4;
		}
	}

	public static byte[] decode(String base64) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			decodeInto(base64, baos);
		} catch (IOException ex) {
			throw new RuntimeException();
		}

		byte[] bytes = baos.toByteArray();
		try {
			baos.close();
		} catch (IOException e) {
			System.err.println("Error while decoding BASE64: " + e.toString());
		}
		return bytes;
	}

}
