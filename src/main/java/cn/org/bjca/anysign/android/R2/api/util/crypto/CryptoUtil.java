package cn.org.bjca.anysign.android.R2.api.util.crypto;

import android.content.Context;
import android.util.Base64;

import cn.org.bjca.cert.CertManager;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.CRC32;

/**
 * 签名接口用到的摘要、编码和证书管理入口.
 */
public final class CryptoUtil {
	private CryptoUtil() {
	}

	public static CertManager getCertManager(Context context) {
		return new CertManager(context);
	}

	/** CRC32 as 8 upper-case hex digits. */
	public static String crc32(byte[] data) {
		CRC32 crc = new CRC32();
		crc.update(data);
		return String.format("%08X", crc.getValue());
	}

	/** SHA-1 of the data as upper-case hex. */
	public static String toHexDigest(byte[] data) {
		try {
			byte[] hash = MessageDigest.getInstance("SHA-1").digest(data);
			StringBuilder sb = new StringBuilder();
			for (byte b : hash) {
				sb.append(String.format("%02X", b & 0xFF));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The common name carried by the raw data (UTF-8 text). */
	public static String commonNameOf(byte[] data) {
		try {
			return new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String encodeToString(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
