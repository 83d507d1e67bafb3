/*
 * Packs a P10 request and the signature's points into an encrypted JSON record for a seal server.
 * buildPayload reads the channel, raw hash, value and source signature, and only the four-argument
 * constructor sets them. It makes a fresh session key and wraps it with the server certificate's
 * public key. It then encrypts the JSON of the plain data with that key and returns the record as
 * JSON, or null if any step throws.
 */
package cn.org.bjca.anysign.android.R2.api.signing2;

import android.content.Context;
import android.util.Base64;
import android.util.SparseArray;

import cn.org.bjca.anysign.android.R2.api.SignatureObj;
import cn.org.bjca.anysign.android.R2.api.Util;
import cn.org.bjca.anysign.android.R2.api.beans.serialize.GsonUtil;
import cn.org.bjca.anysign.android.R2.api.beans.serialize.seal.SealBioHash;
import cn.org.bjca.anysign.android.R2.api.beans.serialize.seal.SignDataObj;
import cn.org.bjca.anysign.android.R2.api.beans.serialize.signature.P10Data;
import cn.org.bjca.anysign.android.R2.api.beans.serialize.signature.PlainData;
import cn.org.bjca.anysign.android.R2.api.config.ConfigManager;
import cn.org.bjca.anysign.android.R2.api.signing.payload.PayloadBuilder;
import cn.org.bjca.anysign.android.R2.api.signing.payload.bean.seal.SealSignerInfo;
import cn.org.bjca.anysign.android.R2.api.signing.payload.bean.seal.SignerDetail;
import cn.org.bjca.anysign.android.R2.api.signing.payload.bean.seal.SignerRecord;
import cn.org.bjca.anysign.android.R2.api.util.crypto.CryptoUtil;
import cn.org.bjca.cert.CertManager;

import com.bjca.xinshoushu.utils.EncryptEngine;

import java.util.ArrayList;

public class SignRequestBuilder implements PayloadBuilder {
	public SignatureObj signature;
	public SignatureObj sourceSignature;
	public boolean verified;
	public byte[] rawHash;
	public String channel;
	public String value;

	private SignRequestBuilder(SignatureObj sig, boolean verify) {
		verified = false;
		signature = sig;
		verified = verify;
	}

	/**
	 * These caches are created only by the no-argument constructor, so in the other two
	 * constructors they stay null.
	 */
	private SparseArray<SignRequestBuilder> map1;
	private SparseArray<String> map2;
	private SparseArray<ArrayList<SealBioHash>> map3;
	private SignDataObj signData;

	public SignRequestBuilder() {
		map1 = new SparseArray<>();
		map2 = new SparseArray<>();
		map3 = new SparseArray<>();
		signData = null;
	}

	private SparseArray<SignRequestBuilder> getSessionCache() {
		return map1;
	}

	private SparseArray<String> getNameCache() {
		return map2;
	}

	private SparseArray<ArrayList<SealBioHash>> getSealHashCache() {
		return map3;
	}

	/**
	 * Created on first use, and dropped again by clearCaches.
	 */
	private SignDataObj getSignData() {
		if (signData == null) {
			signData = new SignDataObj();
		}
		return signData;
	}

	private void clearCaches() {
		map1.clear();
		map2.clear();
		map3.clear();
		signData = null;
	}

	public SignRequestBuilder(String ch, byte[] hash, String p10value, SignatureObj sourceSig) {
		sourceSignature = sourceSig;
		channel = ch;
		rawHash = hash;
		value = p10value;
	}

	@Override
	public int getType() {
		return 1;
	}

	@Override
	public String buildPayload(Context context, ConfigManager config) {
		CertManager certManager = CryptoUtil.getCertManager(context);

		String jobStr;
		try {
			SignerRecord sr = new SignerRecord();
			sr.sealInfo = new SealSignerInfo();
			// The 24 random bytes become the key that encrypts the token below. encKey carries
			// that key encrypted with the server certificate's public key.
			byte[] sessionKey = certManager.toKeyBytes(certManager.generateRandom(24));
			String sealServerCert = config.getServerCert();

			sr.sealInfo.encKey = certManager.encryptWithPublicKey(sessionKey, sealServerCert);

			sr.sealInfo.signer = new SignerDetail();
			sr.sealInfo.certNo = certManager.getCertInfo(sealServerCert, (byte) 2);
			PlainData pd = Util.getPointsFromSigObj(sourceSignature);
			pd.P10Data = new P10Data();
			pd.P10Data.Channel = this.channel;
			// The same hash of rawHash is written to both P10Data and CertOID.
			pd.P10Data.RawHash = CryptoUtil.hashOf(this.rawHash);
			pd.CertOID.RawHash = pd.P10Data.RawHash;

			// Puts the common name derived from rawHash after c=cn, for example "c=cn,cn=<name>".
			pd.P10Data.Dn = String.format("c=cn,cn=%s", CryptoUtil.commonNameOf(this.rawHash));
			pd.P10Data.Hashalg = "sha1";

			pd.P10Data.Value = value;
			pd.P10Data.ValueType = "P10Value";
			String sigStr = GsonUtil.getInstance().getJsonStr(pd, PlainData.class);
			// The JSON is encrypted as UTF-8 bytes and Base64-encoded with no line breaks, so the
			// token fits in one JSON string.
			byte[] data = sigStr.getBytes("UTF-8");
			byte[] enSigStr = EncryptEngine.encrypt(data, sessionKey);
			sr.sealInfo.token = Base64.encodeToString(enSigStr, Base64.NO_WRAP);
			sr.sealInfo.channel = this.channel;

			jobStr = GsonUtil.getInstance().getJsonStr(sr, SignerRecord.class);
		} catch (Exception e) {
			e.printStackTrace();
			jobStr = null;
		}
		return jobStr;
	}
}
