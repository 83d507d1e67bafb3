package cn.org.bjca.crypto.util;

import cn.org.bjca.crypto.exception.CryptoException;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.asn1.pkcs.CertificationRequestInfo;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.RSAPublicKey;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.X509Name;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.MD5Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SHA224Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.digests.SHA384Digest;
import org.bouncycastle.crypto.digests.SHA512Digest;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters;
import org.bouncycastle.crypto.signers.RSADigestSigner;

import java.io.IOException;

/**
 * PKCS#10 证书申请: RSA 密钥按 sigAlg 对应的摘要签名 (默认 SHA1withRSA), SM2 密钥用 SM3WITHSM2 签名.
 */
public final class CertGenerator {
  private final CertificationRequest request;

  public CertGenerator(String sigAlg, String keyAlg, X509Name subject, RSAKeyParameters publicKey, ASN1Set attributes,
                       RSAPrivateCrtKeyParameters privateKey, byte flag) throws CryptoException, IOException {
    ASN1ObjectIdentifier sigOid = (ASN1ObjectIdentifier) CryptoHelper.sigOidByName.get(sigAlg.toUpperCase());
    if (sigOid == null || !"RSA".equalsIgnoreCase(keyAlg)) {
      throw new CryptoException("unsupported algorithm: " + sigAlg + "/" + keyAlg);
    }
    SubjectPublicKeyInfo keyInfo = new SubjectPublicKeyInfo(
        new AlgorithmIdentifier(PKCSObjectIdentifiers.rsaEncryption, DERNull.INSTANCE),
        new RSAPublicKey(publicKey.getModulus(), publicKey.getExponent()));
    CertificationRequestInfo info = new CertificationRequestInfo(subject, keyInfo, attributes);
    RSADigestSigner signer = new RSADigestSigner(rsaDigestFor(sigOid));
    signer.init(true, privateKey);
    byte[] tbs = info.getEncoded();
    signer.update(tbs, 0, tbs.length);
    try {
      request = new CertificationRequest(info, new AlgorithmIdentifier(sigOid, DERNull.INSTANCE),
          new DERBitString(signer.generateSignature()));
    } catch (org.bouncycastle.crypto.CryptoException e) {
      throw new CryptoException("sign P10: " + e.getMessage());
    }
  }

  public CertGenerator(String sigAlg, X509Name subject, ECPublicKeyParameters publicKey, ASN1Set attributes,
                       ECPrivateKeyParameters privateKey) throws CryptoException, IOException {
    if (!"SM3WITHSM2".equalsIgnoreCase(sigAlg)) {
      throw new CryptoException("unsupported algorithm: " + sigAlg);
    }
    SubjectPublicKeyInfo keyInfo = new SubjectPublicKeyInfo(
        new AlgorithmIdentifier(X9ObjectIdentifiers.id_ecPublicKey, GMObjectIdentifiers.sm2p256v1),
        publicKey.getQ().getEncoded(false));
    CertificationRequestInfo info = new CertificationRequestInfo(subject, keyInfo, attributes);
    Sm2Signer signer = new Sm2Signer(new SM3Digest());
    signer.init(true, true, privateKey, publicKey);
    byte[] tbs = info.getEncoded();
    signer.update(tbs, 0, tbs.length);
    try {
      request = new CertificationRequest(info, new AlgorithmIdentifier(GMObjectIdentifiers.sm2sign_with_sm3),
          new DERBitString(signer.sign()));
    } catch (org.bouncycastle.crypto.InvalidCipherTextException e) {
      throw new CryptoException("sign P10: " + e.getMessage());
    }
  }

  private static Digest rsaDigestFor(ASN1ObjectIdentifier sigOid) {
    if (PKCSObjectIdentifiers.sha224WithRSAEncryption.equals(sigOid)) return new SHA224Digest();
    if (PKCSObjectIdentifiers.sha256WithRSAEncryption.equals(sigOid)) return new SHA256Digest();
    if (PKCSObjectIdentifiers.sha384WithRSAEncryption.equals(sigOid)) return new SHA384Digest();
    if (PKCSObjectIdentifiers.sha512WithRSAEncryption.equals(sigOid)) return new SHA512Digest();
    if (PKCSObjectIdentifiers.md5WithRSAEncryption.equals(sigOid)) return new MD5Digest();
    return new SHA1Digest();
  }

  public byte[] getEncoded() throws IOException {
    return request.getEncoded();
  }
}
