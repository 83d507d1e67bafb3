/*
 * Supplies a PayloadBuilder that turns signature points and raw data into an encrypted JSON
 * request. obtain makes a JsonPayloadBuilder and records it as the latest one. That builder resets
 * the CertManager PIN, logs in, generates a key pair and takes its CSR. It then nests the
 * encrypted PlainData in a SignerRecord, the same layout ChannelPayloadBuilder builds around a
 * supplied CSR. Byte and hex helpers sit alongside.
 */
package cn.org.bjca.anysign.android.R2.api.signing;

import android.content.Context;

import cn.org.bjca.anysign.android.R2.api.SignatureObj;
import cn.org.bjca.anysign.android.R2.api.Util;
import cn.org.bjca.anysign.android.R2.api.beans.serialize.GsonUtil;
import cn.org.bjca.anysign.android.R2.api.beans.serialize.signature.P10Data;
import cn.org.bjca.anysign.android.R2.api.beans.serialize.signature.PlainData;
import cn.org.bjca.anysign.android.R2.api.config.ConfigManager;
import cn.org.bjca.anysign.android.R2.api.seal.data.SealSignerInfo;
import cn.org.bjca.anysign.android.R2.api.seal.data.SignerDetail;
import cn.org.bjca.anysign.android.R2.api.seal.data.SignerRecord;
import cn.org.bjca.anysign.android.R2.api.util.crypto.CryptoUtil;
import cn.org.bjca.cert.CertManager;

import com.bjca.xinshoushu.utils.EncryptEngine;

/**
 * <strong>签名载荷构建器工厂</strong>
 */
public final class PayloadFactory {
    private PayloadFactory() {
    }
	
	/**
	 * JsonPayloadBuilder.getType returns MODE_JSON.
	 */
	private static int MODE_JSON = 1;
	private static int MODE_CHANNEL = 2;
	private static PayloadBuilder cachedBuilder = null;
	
	/**
	 * 签名载荷构建器工厂，每次请求创建新的构建器，并缓存最近一次创建的构建器。
	 * @return uniqueSign 为 null 时返回 null
	 */
	public static PayloadBuilder obtain(int mode, String channel, byte[] rawHash, String csr, SignatureObj uniqueSign) {
		PayloadBuilder builder = null;
		PayloadBuilder beforeBuilder = null;

		// input verification
		if(null == uniqueSign) {
			return builder;
		}
		
		// builder is always null at this point, so any non-null uniqueSign gets a new
		// JsonPayloadBuilder; mode and csr do not affect the choice.
		if(null == builder) {
			beforeBuilder = new JsonPayloadBuilder(channel, rawHash, uniqueSign);
			builder = beforeBuilder;
		}

		if(null != builder) {
			cachedBuilder = builder;
		}

		return builder;
	}

	// default builder
	public static class JsonPayloadBuilder implements PayloadBuilder{
		private String channel;
		private byte[] rawData;
		private SignatureObj signatureObj;
		private static String fixedKey = "111111";
		private static String keyId = "1";
		private static int keyType = 1;
		private static int keyLength = 1024;

		/**
		 * 默认构造
		 */
		public JsonPayloadBuilder(){
			
		}
		
		/**
		 * 构造
		 */
		public JsonPayloadBuilder(String channel, byte[] rawData, SignatureObj signatureObj){
			this.signatureObj = signatureObj;
			this.channel = channel;
			this.rawData = rawData;
		}
		/**
		 * decode short 
		 */
		public static int decodeShort(byte[] shortByte) {  
	        // Reads two bytes low byte first, so {0x34, 0x12} gives 0x1234; masking keeps the
	        // result in 0–65535. The array needs at least two elements.
	        return (int) (((shortByte[1] & 0xff) << 8) | (shortByte[0] & 0xff));  
	    }
		/**
		 * encode short
		 */
		public static byte[] encodeShort(int i) {  
	        // Inverse of decodeShort. Bits above 16 are dropped, so 70000 encodes the same as
	        // 4464.
	        byte[] targets = new byte[2];  
	        targets[0] = (byte) (i & 0xff);  
	        targets[1] = (byte) (i >> 8 & 0xff);  
	        return targets;  
	    }
		/**
		 * toHex
		 */
		private static String toHex(int i) {
			return Integer.toHexString(i);
		}

		/**
		 * bytes to hex
		 */
		public static String bytesToHex(byte[] bytes) {
			StringBuilder stringBuilder = new StringBuilder("");
			// Null or empty input returns null, not an empty string.
			if (bytes == null || bytes.length <= 0) {
				return null;
			}
			for (int i = 0; i < bytes.length; i++) {
				int v = bytes[i] & 0xFF;
				String hv = Integer.toHexString(v);
				// Pads single digits so each byte takes two characters; {0x0A, 0xFF} becomes 0AFF
				// after upper-casing.
				if (hv.length() < 2) {
					stringBuilder.append(0);
				}
				stringBuilder.append(hv);
			}
			return stringBuilder.toString().toUpperCase();
		}

		@Override
		public final int getType() {
			return MODE_JSON;
		}

		@Override
		public final String buildPayload(Context context, ConfigManager config) {

			String text = null;

			CertManager certManager = CryptoUtil.getCertManager(context);
			try {
				SignerRecord record = new SignerRecord();
				record.sealInfo = new SealSignerInfo();
								
				String serverPin = certManager.getErrorMessage(24);

				byte[] keyBytes = certManager.decodeBase64(serverPin);
				
				String serverCert = config.getServerCert();
				
				record.sealInfo.encKey = certManager.encryptWithPublicKey(keyBytes, serverCert);

				record.sealInfo.signer = new SignerDetail();
				record.sealInfo.certNo = certManager.getCertInfo(serverCert, (byte)2);
				
				PlainData data = Util.getPointsFromSigObj(signatureObj);
			
				data.P10Data = new P10Data();
				data.P10Data.Channel = channel;
				data.P10Data.RawHash = CryptoUtil.toHexDigest(rawData);
				data.CertOID.RawHash = data.P10Data.RawHash;
				data.P10Data.Dn = String.format("c=cn,cn=%s",
						CryptoUtil.commonNameOf(rawData));
				data.P10Data.Hashalg = "sha1";
				
				// The PIN change and login come before key generation, and getCsr follows it, so
				// the CSR is requested after the key pair under id 1 is made.
				byte[] defaultPin = "111111".getBytes();
				certManager.changePin(defaultPin);
				certManager.login(defaultPin,0);
				certManager.generateKeyPair("1", 1, 1024);
				
			    String csr = certManager.getCsr("1", 1);
				
				data.P10Data.Value = csr;
				data.P10Data.ValueType = "P10Value";

				// Encrypts with the same decoded key bytes that went into encKey above.
				byte[] baos_encrypted = EncryptEngine.encrypt(GsonUtil.getInstance().getJsonStr(data, PlainData.class).getBytes("UTF-8"), keyBytes);
				
				record.sealInfo.token = android.util.Base64.encodeToString(baos_encrypted, android.util.Base64.NO_WRAP);
				record.sealInfo.channel = channel;

				text = GsonUtil.getInstance().getJsonStr(record, SignerRecord.class);
			} catch (Exception e) {
				// Any failure prints the trace and returns null.
				e.printStackTrace();
			}

			return text;
		}
	}

}
