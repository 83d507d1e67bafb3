/*
 * Encrypts strings with Triple DES in CBC mode with PKCS5 padding and Base64-encodes the result
 * with Base642; decrypt reverses these steps. Both build the key and IV from the same fixed
 * strings, so only text encrypted here decrypts here.
 */
package com.dratalia.times.ui.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES加密解密
 */

public class DesCipher {

	/***
	 * DES加密
	 */
	public static String encrypt(String str) {
		// Returned unchanged if any step throws, so callers must compare against this text to
		// detect failure; decrypt does the same with its own message.
		String encryptStr = "加密失败";
		try {
			// DESedeKeySpec uses the first 24 key bytes and throws InvalidKeyException on fewer;
			// the IV must be 8 bytes, the DES block size.
			DESedeKeySpec dks = new DESedeKeySpec(
					"KEY_PLACEHOLDER_24_BYTES".getBytes());
			SecretKeyFactory keyFactory = SecretKeyFactory
					.getInstance("desede");
			SecretKey key = keyFactory.generateSecret(dks);

			final Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(
					"12345678".getBytes()));
			final byte[] encryptData = cipher.doFinal(str.getBytes("utf-8"));
			encryptStr = Base642.encode(encryptData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encryptStr;
	}

	/***
	 * DES解密
	 */
	public static String decrypt(String encryptStr) {
		String decryptStr = "解密失败";
		try {
			DESedeKeySpec dks = new DESedeKeySpec(
					"KEY_PLACEHOLDER_24_BYTES".getBytes());
			SecretKeyFactory keyFactory = SecretKeyFactory
					.getInstance("desede");
			SecretKey key = keyFactory.generateSecret(dks);

			Cipher decipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
			decipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(
					"12345678".getBytes()));
			byte[] bytes = decipher.doFinal(Base642.decode(encryptStr));
			decryptStr = new String(bytes, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decryptStr;
	}
}
