// Stand-in for the handwriting SDK's native crypto helper com.bjca.xinshoushu.utils.EncryptEngine
// (not served by any registry): 3DES with a 24-byte key and RSA key pair generation, done with the
// JDK's own providers.
package com.bjca.xinshoushu.utils;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateCrtKey;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptEngine {
	private EncryptEngine() {
	}

	/** DESede/ECB/PKCS5Padding with the 24-byte key. */
	public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"));
		return cipher.doFinal(data);
	}

	/**
	 * A new RSA key pair of the given length as unsigned big-endian numbers:
	 * [0] d, [1] dP, [2] dQ, [3] e, [4] qInv, [5] n, [6] p, [7] q.
	 */
	public static byte[][] genRSAKeyPair(int length) {
		try {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(length);
			RSAPrivateCrtKey key = (RSAPrivateCrtKey) generator.generateKeyPair().getPrivate();
			BigInteger[] v = {key.getPrivateExponent(), key.getPrimeExponentP(), key.getPrimeExponentQ(),
					key.getPublicExponent(), key.getCrtCoefficient(), key.getModulus(), key.getPrimeP(), key.getPrimeQ()};
			byte[][] out = new byte[v.length][];
			for (int i = 0; i < v.length; i++) {
				out[i] = v[i].toByteArray();
			}
			return out;
		} catch (java.security.GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
