// Backend stand-in: opens what the signing SDK encrypts for the server (the data gram posted as
// CAINFO, the P10 payload), with the private key in stubs/backend/datagram-server-key.pem.
package com.dratalia.times.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.zip.CRC32;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class SignDataGram {
	private SignDataGram() {
	}

	static PrivateKey serverKey() throws Exception {
		StringBuilder b64 = new StringBuilder();
		for (String line : Files.readAllLines(Paths.get("stubs/backend/datagram-server-key.pem"))) {
			if (!line.startsWith("#") && !line.startsWith("-----")) {
				b64.append(line.trim());
			}
		}
		return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(b64.toString())));
	}

	/** Decrypts Base64 data (DESede/ECB/PKCS5) under the session key that encKey (RSA PKCS#1) carries. */
	public static String decrypt(String encKey, String encData) throws Exception {
		Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		rsa.init(Cipher.DECRYPT_MODE, serverKey());
		byte[] key = rsa.doFinal(Base64.getDecoder().decode(encKey));
		Cipher des = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		des.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DESede"));
		return new String(des.doFinal(Base64.getDecoder().decode(encData)), StandardCharsets.UTF_8);
	}

	/** The plain session JSON of a data gram; fails when its CRC32 digest does not match. */
	public static String open(String dataGram) throws Exception {
		JsonObject root = JsonParser.parseString(dataGram).getAsJsonObject();
		String encData = root.get("EncData").getAsString();
		CRC32 crc = new CRC32();
		crc.update(encData.getBytes(StandardCharsets.UTF_8));
		if (!String.format("%08X", crc.getValue()).equals(root.getAsJsonObject("Digest").get("Value").getAsString())) {
			throw new IllegalArgumentException("data gram digest mismatch");
		}
		return decrypt(root.get("EncKey").getAsString(), encData);
	}
}
