// Stand-in for the external security engine cn.org.bjca.wsecx (not served by any registry): every
// engine name gives the same plain engine, which signs seal stamps (SHA1withRSA) with an RSA key
// pair of its own, made on first use together with a self-signed certificate for it.
package cn.org.bjca.wsecx.outter;

import android.content.Context;
import android.util.Base64;

import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.util.Date;

public final class WSecurityEngineDeal implements IWSecurityEngine {
	private static final WSecurityEngineDeal engine = new WSecurityEngineDeal();
	private KeyPair keyPair;
	private String certificate;

	private WSecurityEngineDeal() {
	}

	public static IWSecurityEngine getInstance(String engineName) {
		return engine;
	}

	@Override
	public void setEnv(Context context) {
	}

	@Override
	public IWSecurityEngine loadWSecXAppInterface() {
		return this;
	}

	private static byte[] sign(KeyPair keyPair, byte[] data) throws Exception {
		Signature signature = Signature.getInstance("SHA1withRSA");
		signature.initSign(keyPair.getPrivate());
		signature.update(data);
		return signature.sign();
	}

	private synchronized void ensureKey() throws Exception {
		if (this.keyPair == null) {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(1024);
			KeyPair pair = generator.generateKeyPair();
			AlgorithmIdentifier alg = new AlgorithmIdentifier(PKCSObjectIdentifiers.sha1WithRSAEncryption, DERNull.INSTANCE);
			V3TBSCertificateGenerator tbs = new V3TBSCertificateGenerator();
			tbs.setSerialNumber(new ASN1Integer(System.currentTimeMillis()));
			tbs.setIssuer(new X500Name("CN=WSecX Seal Engine,C=CN"));
			tbs.setSubject(new X500Name("CN=WSecX Seal Engine,C=CN"));
			tbs.setStartDate(new Time(new Date()));
			tbs.setEndDate(new Time(new Date(System.currentTimeMillis() + 3650L * 24 * 3600 * 1000)));
			tbs.setSignature(alg);
			tbs.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(pair.getPublic().getEncoded()));
			TBSCertificate cert = tbs.generateTBSCertificate();
			this.certificate = Base64.encodeToString(new DERSequence(new ASN1Encodable[]{cert, alg,
					new DERBitString(sign(pair, cert.getEncoded()))}).getEncoded(), Base64.NO_WRAP);
			this.keyPair = pair;
		}
	}

	@Override
	public String signEleStamp(String sealId, String base64Image, int imageFormat, String charset)
			throws WSecurityEngineException {
		try {
			ensureKey();
			RSAPublicKey key = (RSAPublicKey) this.keyPair.getPublic();
			String publicKey = Base64.encodeToString(new org.bouncycastle.asn1.pkcs.RSAPublicKey(key.getModulus(),
					key.getPublicExponent()).getEncoded(), Base64.NO_WRAP);
			String signed = Base64.encodeToString(sign(this.keyPair,
					String.format("[`~]%s[`~]%s[`~]", sealId, base64Image).getBytes(charset)), Base64.NO_WRAP);
			return String.format("%s````%s````%s````%s````%s````[`~][`~]%s[`~]", signed, publicKey, this.certificate,
					System.currentTimeMillis() / 1000, "1", base64Image);
		} catch (Exception e) {
			throw new WSecurityEngineException("sign stamp", e);
		}
	}
}
