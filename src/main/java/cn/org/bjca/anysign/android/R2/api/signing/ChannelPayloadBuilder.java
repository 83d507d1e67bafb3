/*
 * Builds the JSON request for a certificate application around a caller-supplied CSR. A key from
 * CertManager is encrypted with the server certificate's public key into encKey. The signature
 * points, channel, hex digest and CSR go into a PlainData, which is serialized, encrypted with
 * that same key and Base64-encoded as token. The outer SignerRecord is serialized to JSON and
 * returned, or null after any exception.
 */
package cn.org.bjca.anysign.android.R2.api.signing;

import android.content.Context;

import cn.org.bjca.anysign.android.R2.api.SignatureObj;
import cn.org.bjca.anysign.android.R2.api.Util;
import cn.org.bjca.anysign.android.R2.api.beans.serialize.GsonUtil;
import cn.org.bjca.anysign.android.R2.api.beans.serialize.signature.P10Data;
import cn.org.bjca.anysign.android.R2.api.beans.serialize.signature.PlainData;
import cn.org.bjca.anysign.android.R2.api.config.ConfigManager;
import cn.org.bjca.anysign.android.R2.api.core.signing.seal.data.SealSignerInfo;
import cn.org.bjca.anysign.android.R2.api.core.signing.seal.data.SignerDetail;
import cn.org.bjca.anysign.android.R2.api.core.signing.seal.data.SignerRecord;
import cn.org.bjca.anysign.android.R2.api.util.crypto.CryptoUtil;
import cn.org.bjca.cert.CertManager;

import com.bjca.xinshoushu.utils.EncryptEngine;

/**
 * 封装和服务端协议的请求参数格式定义。
 */
public final class ChannelPayloadBuilder {
	/** 签名对象 */
	private SignatureObj signatureObj;
  /** 用户自定义渠道 */
	private String channel;
  /** 待申请证书的原文数据 */
	private byte[] rawHash;
  /** 待申请证书的 P10 数据 */
	private String value;

	public ChannelPayloadBuilder(String channel, byte[] rawHash, String csr, SignatureObj sig) {
		this.signatureObj = sig;
		this.channel = channel;
		this.rawHash = rawHash;
		this.value = csr;
	}

	public final int getType() {
		return 1;
	}

	public final String buildPayload(final Context context, ConfigManager config) {

		String text = null;

		final CertManager certManager = CryptoUtil.getCertManager(context);
		try {
			final SignerRecord record = new SignerRecord();
			record.sealInfo = new SealSignerInfo();
						
			// The key arrives as Base64 text; its decoded bytes both go into encKey and encrypt
			// the token below.
			String serverPin = certManager.getErrorMessage(24);

			byte[] keyBytes = certManager.decodeBase64(serverPin);
			
			String serverCert = config.getServerCert();
			
			record.sealInfo.encKey = certManager.encryptWithPublicKey(keyBytes, serverCert);

			record.sealInfo.signer = new SignerDetail();
			record.sealInfo.certNo = certManager.getCertInfo(serverCert, (byte)2);

			final PlainData data = Util.getPointsFromSigObj(signatureObj);
		
			data.P10Data = new P10Data();
			data.P10Data.Channel = channel;
			data.P10Data.RawHash = CryptoUtil.toHexDigest(rawHash);
			// CertOID carries the same hex digest as P10Data.
			data.CertOID.RawHash = data.P10Data.RawHash;
			data.P10Data.Dn = String.format("c=cn,cn=%s",
					CryptoUtil.commonNameOf(rawHash));
			data.P10Data.Hashalg = "sha1";
			
			// The CSR from the constructor is used as given; no key pair is generated here.
			data.P10Data.Value = this.value;
			data.P10Data.ValueType = "P10Value";

			// The PlainData JSON is UTF-8 encoded before EncryptEngine encrypts it with keyBytes.
			byte[] baos_encrypted = EncryptEngine.encrypt(GsonUtil.getInstance().getJsonStr(data, PlainData.class).getBytes("UTF-8"), keyBytes);
			
			record.sealInfo.token = android.util.Base64.encodeToString(baos_encrypted, android.util.Base64.NO_WRAP);
			record.sealInfo.channel = channel;

			text = GsonUtil.getInstance().getJsonStr(record, SignerRecord.class);
		} catch (final Exception e) {
			e.printStackTrace();
		}

		return text;
	}
}
