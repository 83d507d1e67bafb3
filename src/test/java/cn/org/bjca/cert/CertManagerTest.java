package cn.org.bjca.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.org.bjca.anysign.android.R2.api.AnySignBuild;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.crypto.util.PublicKeyFactory;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CertManagerTest {
	private static final byte[] PIN = "123456".getBytes();

	@Before
	public void rsaByDefault() {
		AnySignBuild.Default_Cert_Signing_Alg = "SHA1";
	}

	/** A PKCS#10 request whose SHA1withRSA signature verifies under its own public key. */
	public static CertificationRequest verifiedRsaP10(String b64) throws Exception {
		CertificationRequest p10 = CertificationRequest.getInstance(Base64.getDecoder().decode(b64));
		Signature sig = Signature.getInstance("SHA1withRSA");
		sig.initVerify(KeyFactory.getInstance("RSA").generatePublic(
				new X509EncodedKeySpec(p10.getCertificationRequestInfo().getSubjectPublicKeyInfo().getEncoded())));
		sig.update(p10.getCertificationRequestInfo().getEncoded());
		assertTrue("P10 signature", sig.verify(p10.getSignature().getOctets()));
		return p10;
	}

	/** A certificate from a "BJCA TEST CA" for the key in the request. */
	private static String issue(CertificationRequest p10) throws Exception {
		V3TBSCertificateGenerator g = new V3TBSCertificateGenerator();
		AlgorithmIdentifier alg = new AlgorithmIdentifier(PKCSObjectIdentifiers.sha1WithRSAEncryption, DERNull.INSTANCE);
		g.setSerialNumber(new ASN1Integer(0x1234));
		g.setIssuer(new X500Name("CN=BJCA TEST CA,C=CN"));
		g.setSubject(p10.getCertificationRequestInfo().getSubject());
		g.setStartDate(new Time(new Date(0)));
		g.setEndDate(new Time(new Date(4102444800000L)));
		g.setSignature(alg);
		g.setSubjectPublicKeyInfo(p10.getCertificationRequestInfo().getSubjectPublicKeyInfo());
		TBSCertificate tbs = g.generateTBSCertificate();
		KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
		kpg.initialize(1024);
		Signature ca = Signature.getInstance("SHA1withRSA");
		ca.initSign(kpg.generateKeyPair().getPrivate());
		ca.update(tbs.getEncoded());
		byte[] der = new DERSequence(new ASN1Encodable[]{tbs, alg, new DERBitString(ca.sign())}).getEncoded();
		return Base64.getEncoder().encodeToString(der);
	}

	@Test
	public void storesKeyPairAndCertificate_signsAndVerifies() throws Exception {
		CertManager cm = new CertManager(RuntimeEnvironment.getApplication());
		assertEquals(21, cm.generateKeyPair("c1", 1, 1024));
		assertTrue(cm.changePin(PIN));
		assertEquals(0, cm.login(PIN, 0));
		assertEquals(16, cm.generateKeyPair("c1", 1, 1000));
		assertEquals(0, cm.generateKeyPair("c1", 1, 1024));
		String cert = issue(verifiedRsaP10(cm.getCsr("c1", 1)));

		assertEquals(0, cm.importCertificate("c1", 1, cert));
		assertEquals(cert, cm.getCertificate("c1", 1));
		assertEquals("BJCA TEST CA", cm.getCertInfo(cert, (byte) 8));
		assertEquals("1234", cm.getCertInfo(cert, (byte) 2));

		byte[] data = "签署的原文".getBytes("UTF-8");
		String sig = cm.signData("c1", 1, data, 26);
		assertTrue(cm.verifySignature(data, sig, 26, cert));
		assertFalse(cm.verifySignature("签署的原文!".getBytes("UTF-8"), sig, 26, cert));
		assertEquals(128, cm.decodeBase64(cm.encryptWithPublicKey(new byte[24], cert)).length);
		assertEquals(24, cm.decodeBase64(cm.getErrorMessage(24)).length);
	}

	@Test
	public void pinLocksAfterTenFailures() {
		CertManager cm = new CertManager(RuntimeEnvironment.getApplication());
		assertEquals(25, cm.login(PIN, 0));
		cm.changePin(PIN);
		for (int i = 1; i <= 9; i++) {
			assertEquals(10 - i, cm.login("654321".getBytes(), 0));
		}
		assertEquals(0, cm.login(PIN, 0));
		for (int i = 1; i <= 10; i++) {
			cm.login("654321".getBytes(), 0);
		}
		assertEquals(13, cm.login(PIN, 0));
		assertTrue(cm.changePin(PIN));
		assertEquals(0, cm.login(PIN, 0));
	}

	@Test
	public void sm2KeyPairGivesSm3WithSm2Request() throws Exception {
		CertManager cm = new CertManager(RuntimeEnvironment.getApplication());
		cm.changePin(PIN);
		cm.login(PIN, 0);
		AnySignBuild.Default_Cert_Signing_Alg = "SM2";
		assertEquals(0, cm.generateKeyPair("s", 2, 1024));
		AnySignBuild.Default_Cert_Signing_Alg = "SHA1";
		CertificationRequest p10 = CertificationRequest.getInstance(Base64.getDecoder().decode(cm.getCsr("s", 2)));
		assertEquals(GMObjectIdentifiers.sm2sign_with_sm3, p10.getSignatureAlgorithm().getAlgorithm());
		SM2Signer verifier = new SM2Signer();
		verifier.init(false, (ECPublicKeyParameters) PublicKeyFactory.createKey(p10.getCertificationRequestInfo().getSubjectPublicKeyInfo()));
		byte[] tbs = p10.getCertificationRequestInfo().getEncoded();
		verifier.update(tbs, 0, tbs.length);
		assertTrue(verifier.verifySignature(p10.getSignature().getOctets()));
		assertNotNull(p10.getCertificationRequestInfo().getSubject());
	}
}
