/*
 * Gathers the RSA, SM2, X.509 and triple-DES helpers used elsewhere, as methods on a lazily
 * created singleton that holds no per-instance state. Key generation returns DER-encoded public
 * and private keys in a Hashtable keyed by the two public label fields. Certificate bytes are
 * parsed with BouncyCastle's ASN.1 classes: getCertField reads text fields, getPublicKeyInfo
 * extracts the RSA key, and isCaCertificate and encryptWithCert build on them. The static tables
 * map signature names to OIDs and back, and getCertField reads the OID-to-name table to print
 * signature algorithms.
 */
package cn.org.bjca.crypto.util;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.cryptopro.CryptoProObjectIdentifiers;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.RSASSAPSSparams;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.RSAPublicKeyStructure;
import org.bouncycastle.asn1.x509.TBSCertificateStructure;
import org.bouncycastle.asn1.x509.X509CertificateStructure;
import org.bouncycastle.asn1.x509.X509Name;
import org.bouncycastle.asn1.x509.X509ObjectIdentifiers;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.crypto.AsymmetricBlockCipher;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.digests.NullDigest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.encodings.PKCS1Encoding;
import org.bouncycastle.crypto.engines.DESedeEngine;
import org.bouncycastle.crypto.engines.RSAEngine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.generators.PKCS12ParametersGenerator;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.DESedeParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters;
import org.bouncycastle.crypto.signers.RSADigestSigner;
import org.bouncycastle.internal.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.util.encoders.Base64;
import cn.org.bjca.crypto.exception.CryptoException;

import com.bjca.xinshoushu.utils.EncryptEngine;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Every method except the private builders is an instance method, but none reads or writes
 * instance fields, so all state lives in the static tables filled by the static initializer.
 */
public class CryptoHelper {
  /**
   * Set on the first call to getInstance and never reset afterwards.
   */
  private static CryptoHelper instance = null;

  /**
   * These two strings are the Hashtable keys used by both key-generation methods, and they are not
   * final, so reassigning one changes the keys that later calls store under.
   */
  public static String publicKeyLabel = "PUBLICKEY";
  public static String privateKeyLabel = "PRIVATEKEY";

  /**
   * Each entry is a Java regular expression matched against the whole issuer common name, so an
   * entry without wildcards needs an exact, case-sensitive match. The entry ending in .*? accepts
   * any suffix after its prefix.
   */
  private static final String[] caNamePatterns = {
      "BJCA", "SCCA", "BeiJing GCA", "BeiJing ROOT CA", "Public Trust CA",
      "Public Trust Root CA", "Public Trust CA-1", "Public Trust CA-2", "Trust-Sign.*?", "UTrust Root CA",
      "BJCA TEST CA", "ZIT CA", "AXTX CA-1"
  };

  /**
   * Maps upper-case signature algorithm names to their OIDs; several aliases share one OID, and
   * every name ending in ANDMGF1 maps to the single PSS OID.
   */
  static Hashtable sigOidByName;
  /**
   * Holds the PSS parameter block for each ANDMGF1 name, because the shared PSS OID alone does not
   * carry the hash.
   */
  private static Hashtable pssParamsByName;
  /**
   * Maps a public-key algorithm OID to a short algorithm name.
   */
  private static Hashtable keyAlgByOid;
  /**
   * Reverse lookup from OID to one name, used by getCertField to print the signature algorithm;
   * unknown OIDs fall back to their dotted form there.
   */
  private static Hashtable sigNameByOid;

  private CryptoHelper() {
  }

  /**
   * Builds PSS parameters that use the same hash both directly and inside MGF1, with the given
   * salt length and trailer field 1. The static initializer passes the hash output size as the
   * salt, for example 32 for SHA-256.
   */
  private static RSASSAPSSparams buildPssParameters(AlgorithmIdentifier hashAlgorithm, int saltLength) {
    RSASSAPSSparams pssParams = new RSASSAPSSparams(hashAlgorithm,
        new AlgorithmIdentifier(PKCSObjectIdentifiers.id_mgf1, hashAlgorithm), new ASN1Integer(saltLength),
        new ASN1Integer(1));
    return pssParams;
  }

  /**
   * Parts that are null are skipped. For example, CN "Test", country "CN" and the rest null give
   * "CN=Test,C=CN".
   */
  private static X509Name buildDistinguishedName(String commonName, String country, String organization, String locality,
                                          String state) {
    String dn =
        (new StringBuilder(String.valueOf(commonName == null ? "" : "CN=" + commonName)))
            .append(country == null ? "" : ",C=" + country)
            .append(organization == null ? "" : ",O=" + organization)
            .append(locality == null ? "" : ",L=" + locality)
            .append(state == null ? "" : ",ST=" + state).toString();

    // Any parse failure from X509Name becomes an IllegalArgumentException with a fixed message, so
    // the original cause is not passed on.
    try {
      X509Name name = new X509Name(dn);
      return name;
    } catch (Exception ex) {
      throw new IllegalArgumentException("can't convert name");
    }
  }

  /**
   * Creates the instance lazily with no locking; because the class has no instance fields, any
   * instance behaves the same.
   */
  public static CryptoHelper getInstance() {
    if (instance == null) {
      instance = new CryptoHelper();
    }

    return instance;
  }

  /**
   * Builds an RSA key pair from the raw big-endian components returned by EncryptEngine and
   * returns both keys encoded by KeyUtil, under publicKeyLabel and privateKeyLabel.
   */
  public Hashtable generateKeyPair(int keyLength) {
    Hashtable keyPairTable = new Hashtable();
    //生成keyLength长度密钥
    byte bigIntBytes[][] = EncryptEngine.genRSAKeyPair(keyLength);
    // The signum of 1 reads each byte array as unsigned, so a leading byte of 0x80 or above does
    // not turn a value negative.
    RSAKeyParameters publicParams = new RSAKeyParameters(false,
        new BigInteger(1, bigIntBytes[5]),
        new BigInteger(1, bigIntBytes[3]));
    BigInteger bigIntExponent1 = new BigInteger(1, bigIntBytes[6]);
    BigInteger bigIntExponent2 = new BigInteger(1, bigIntBytes[7]);
    // Going by the RSAPrivateCrtKeyParameters argument order, the array indices are used as 5
    // modulus, 3 public exponent, 0 private exponent, 1 and 2 the primes, 6 and 7 the CRT
    // exponents, and 4 the CRT coefficient; the public key above reuses 5 and 3.
    RSAPrivateCrtKeyParameters privateParams = new RSAPrivateCrtKeyParameters(new BigInteger(1, bigIntBytes[5]),
        new BigInteger(1, bigIntBytes[3]),
        new BigInteger(1, bigIntBytes[0]),
        bigIntExponent1,
        bigIntExponent2,
        new BigInteger(1, bigIntBytes[1]),
        new BigInteger(1, bigIntBytes[2]),
        new BigInteger(1, bigIntBytes[4]));
    // Both keys are encoded only after the parameters are built, so the table holds bytes rather
    // than BouncyCastle objects.
    byte bb[] = KeyUtil.encodePublicKey(publicParams);
    byte pb[] = KeyUtil.encodePrivateKey(privateParams);

    keyPairTable.put(publicKeyLabel, bb);
    keyPairTable.put(privateKeyLabel, pb);
    return keyPairTable;

  }

  /**
   * Generates an SM2 key pair on KeyUtil's domain parameters with a fresh SecureRandom, and stores
   * the KeyUtil encodings under the same labels as the RSA variant.
   */
  public Hashtable generateSm2KeyPair() {
    Hashtable keyPairTable = new Hashtable();
    ECKeyPairGenerator generator = new ECKeyPairGenerator();
    generator.init(new ECKeyGenerationParameters(KeyUtil.SM2_DOMAIN, new SecureRandom()));
    AsymmetricCipherKeyPair pair = generator.generateKeyPair();
    keyPairTable.put(publicKeyLabel, KeyUtil.encodeSm2PublicKey((ECPublicKeyParameters) pair.getPublic()));
    keyPairTable.put(privateKeyLabel, KeyUtil.encodeSm2PrivateKey((ECPrivateKeyParameters) pair.getPrivate()));
    return keyPairTable;
  }

  /**
   * Verifies a PKCS#1 v1.5 SHA-1 signature over data. subPubByte must be a bare DER RSA public
   * key, a sequence of modulus and exponent, not a whole certificate.
   */
  public boolean verifySignature(byte[] data, byte[] sigBytes, byte[] subPubByte)
      throws IOException {
    ByteArrayInputStream keyByInputStream = new ByteArrayInputStream(subPubByte);
    ASN1InputStream pubASN1StreamParser = new ASN1InputStream(keyByInputStream);
    // The cast throws ClassCastException if the first ASN.1 object is not a sequence, and
    // readObject returns null on empty input.
    ASN1Sequence pubASN1Sequence = (ASN1Sequence) pubASN1StreamParser.readObject();
    RSAPublicKeyStructure pubASN1RSAPublicKeyStructure = new RSAPublicKeyStructure(
        pubASN1Sequence);
    BigInteger pubBigIntMod = pubASN1RSAPublicKeyStructure.getModulus();
    BigInteger pubBigIntExp = pubASN1RSAPublicKeyStructure.getPublicExponent();
    RSAKeyParameters pubKeyParams = new RSAKeyParameters(false, pubBigIntMod, pubBigIntExp);
    // RSADigestSigner hashes data with SHA-1 itself and compares the result against the DigestInfo
    // recovered from sigBytes, returning false rather than throwing when they differ.
    SHA1Digest digest = new SHA1Digest();
    RSADigestSigner eng = new RSADigestSigner(digest);
    eng.init(false, pubKeyParams);

    eng.update(data, 0, data.length);

    boolean verifySuccess = eng.verifySignature(sigBytes);

    return verifySuccess;
  }

  /**
   * certType 1 selects RSA with SHA1withRSA and certType 2 selects SM2 with SM3WITHSM2. In both
   * cases the public key comes from message, the private key from privateKey and the name from the
   * five string parts, and all are passed to CertGenerator, whose encoding is returned.
   */
  public byte[] createSignature(int certType, byte[] message, byte[] privateKey,
                                String CN, String C, String O, String L, String ST)
      throws InvalidCipherTextException,
      CryptoException, IOException {
    // Java scopes a switch body as one block, so the signature variable declared under case 1 is
    // reused by case 2.
    switch (certType) {
      case 1:
        RSAPrivateCrtKeyParameters rsaPrivateKeyParameters = KeyUtil.readRsaPrivateKey(new ByteArrayInputStream(privateKey));
        // message holds the length-prefixed modulus followed by the length-prefixed exponent
        ByteArrayInputStream bins = new ByteArrayInputStream(message);
        DataInputStream validityDateReader = new DataInputStream(bins);
        // readInt takes a four-byte big-endian length, so message starts 00 00 00 80 for a
        // 128-byte modulus.
        int validityDatemodLen = validityDateReader.readInt();
        byte validityDatemod[] = new byte[validityDatemodLen];
        validityDateReader.read(validityDatemod);
        // Unlike generateKeyPair, this BigInteger constructor reads two's complement, so a stored
        // modulus whose first byte is 0x80 or above must carry a leading zero byte to stay
        // positive.
        BigInteger modulus = new BigInteger(validityDatemod);
        int validityDateexpLen = validityDateReader.readInt();
        byte validityDateexp[] = new byte[validityDateexpLen];
        validityDateReader.read(validityDateexp);
        BigInteger exponent = new BigInteger(validityDateexp);
        RSAKeyParameters publicKeyParameters = new RSAKeyParameters(false,
            modulus, exponent);
        validityDateReader.close();
        // The byte argument 0 and the null argument are passed through unchanged to CertGenerator.
        CertGenerator signature = new CertGenerator("SHA1withRSA", "RSA", buildDistinguishedName(CN, C, O, L, ST),
            publicKeyParameters, null, rsaPrivateKeyParameters, (byte) 0);
        return signature.getEncoded();
      case 2:
        // For SM2, message holds the public key in the form KeyUtil.readSm2PublicKey reads, not in
        // the length-prefixed layout used for RSA.
        ECPrivateKeyParameters acsmPrivateKeyParameters = KeyUtil.readSm2PrivateKey(new ByteArrayInputStream(privateKey));
        ECPublicKeyParameters acsmPublicKeyParameters = KeyUtil.readSm2PublicKey(new ByteArrayInputStream(message));
        signature = new CertGenerator("SM3WITHSM2", buildDistinguishedName(CN, C, O, L, ST),
            acsmPublicKeyParameters,
            null,
            acsmPrivateKeyParameters);
        return signature.getEncoded();
    }
    // Any certType other than 1 or 2 ends here.
    throw new CryptoException("cert doesn't exist");
  }

  /**
   * Despite the parameter name, the input is parsed as a whole X.509 certificate. The subject
   * public key is then read as an RSA key and returned as the DER sequence of modulus and
   * exponent, the form verifySignature expects.
   */
  public byte[] getPublicKeyInfo(byte[] subjectPublicKeyInfo)
      throws IOException {
    ByteArrayInputStream keyByInputStream = new ByteArrayInputStream(subjectPublicKeyInfo);
    ASN1InputStream pubASN1StreamParser = new ASN1InputStream(keyByInputStream);
    ASN1Sequence pubASN1Sequence = (ASN1Sequence) pubASN1StreamParser.readObject();
    // A certificate whose key is not RSA fails at the sequence cast or inside
    // RSAPublicKeyStructure.
    X509CertificateStructure pubKeyInfo = new X509CertificateStructure(pubASN1Sequence);
    RSAPublicKeyStructure pubKey = new RSAPublicKeyStructure(
        (ASN1Sequence) pubKeyInfo.getSubjectPublicKeyInfo().parsePublicKey());
    return pubKey.getEncoded();
  }

  /**
   * Returns one certificate field as platform-charset text bytes, selected by fieldId. 1 is the
   * version, 2 the serial, 3 the signature algorithm, 4 to 10 the issuer C, O, OU, ST, CN, L and
   * E, 11 and 12 the validity start and end, and 13 to 19 the same name parts of the subject. 20
   * returns the DER RSA public key instead.
   */
  public byte[] getCertField(byte[] cert, byte fieldId) throws IOException {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(baos);
    byte[] reslut;
    // A null certificate yields null rather than an exception; isCaCertificate turns that into a
    // caught exception.
    if (cert == null) {
      reslut = null;
    } else {
      ASN1Sequence pubASN1Sequence = (ASN1Sequence) new ASN1InputStream(cert).readObject();
      X509CertificateStructure certStruct = new X509CertificateStructure(
          pubASN1Sequence);
      TBSCertificateStructure certInfo = certStruct.getTBSCertificate();
      // Every case except 20 writes into baos through dos, so all of them share the single
      // toByteArray call after the switch.
      switch (fieldId) {
        case 1:
          // Writes the version as TBSCertificateStructure reports it, as decimal text.
          dos.write(Integer.toString(certInfo.getVersion()).getBytes());
          break;
        case 2:
          // The serial is turned into text by KeyUtil.bytesToString from its two's-complement
          // bytes.
          dos.write(KeyUtil.bytesToString(certInfo.getSerialNumber().getValue().toByteArray()).getBytes());
          break;
        case 3:
          // Rebuilding the OID from its dotted string gives a key that compares equal to the
          // table's keys; when the OID is not in sigNameByOid, the dotted form itself is written.
          ASN1ObjectIdentifier signInfo = certStruct.getSignatureAlgorithm().getAlgorithm();
          String sigName = (String) sigNameByOid.get(
              new ASN1ObjectIdentifier(signInfo.getId()));
          dos.write((sigName != null ? sigName : signInfo.getId()).getBytes());
          break;
        case 4:
          // All the name cases follow the same pattern. If an attribute appears several times, the
          // loop keeps the last value, and if it is absent, the empty string is written, so the
          // result is an empty array rather than null.
          X509Name rdn = X509Name.getInstance(certInfo.getIssuer());
          certInfo.getSubject();
          Vector r = rdn.getValues(X509Name.C);
          String tmp = "";
          for (Enumeration ev = r.elements(); ev.hasMoreElements();) {
            tmp = (String) ev.nextElement();
          }

          dos.write(tmp.getBytes());
          break;
        case 5:
          rdn = X509Name.getInstance(certInfo.getIssuer());
          certInfo.getSubject();
          r = rdn.getValues(X509Name.O);
          tmp = "";
          for (Enumeration ev = r.elements(); ev.hasMoreElements();) {
            tmp = (String) ev.nextElement();
          }

          dos.write(tmp.getBytes());
          break;
        case 6:
          rdn = X509Name.getInstance(certInfo.getIssuer());
          certInfo.getSubject();
          r = rdn.getValues(X509Name.OU);
          tmp = "";
          for (Enumeration ev = r.elements(); ev.hasMoreElements();) {
            tmp = (String) ev.nextElement();
          }

          dos.write(tmp.getBytes());
          break;
        case 7:
          rdn = X509Name.getInstance(certInfo.getIssuer());
          certInfo.getSubject();
          r = rdn.getValues(X509Name.ST);
          tmp = "";
          for (Enumeration ev = r.elements(); ev.hasMoreElements();) {
            tmp = (String) ev.nextElement();
          }

          dos.write(tmp.getBytes());
          break;
        case 8:
          rdn = X509Name.getInstance(certInfo.getIssuer());
          certInfo.getSubject();
          r = rdn.getValues(X509Name.CN);
          tmp = "";
          for (Enumeration ev = r.elements(); ev.hasMoreElements();) {
            tmp = (String) ev.nextElement();
          }

          dos.write(tmp.getBytes());
          break;
        case 9:
          rdn = X509Name.getInstance(certInfo.getIssuer());
          certInfo.getSubject();
          r = rdn.getValues(X509Name.L);
          tmp = "";
          for (Enumeration ev = r.elements(); ev.hasMoreElements();) {
            tmp = (String) ev.nextElement();
          }

          dos.write(tmp.getBytes());
          break;
        case 10:
          rdn = X509Name.getInstance(certInfo.getIssuer());
          certInfo.getSubject();
          r = rdn.getValues(X509Name.E);
          tmp = "";
          for (Enumeration ev = r.elements(); ev.hasMoreElements();) {
            tmp = (String) ev.nextElement();
          }

          dos.write(tmp.getBytes());
          break;
        case 11:
          // The start and end times are written in the string form Time.getTime returns.
          String val = certInfo.getStartDate().getTime();
          dos.write(val.getBytes());
          break;
        case 12:
          val = certInfo.getEndDate().getTime();
          dos.write(val.getBytes());
          break;
        case 13:
          // Cases 13 to 19 repeat the issuer lookups above, but read the subject name.
          rdn = X509Name.getInstance(certInfo.getSubject());
          certInfo.getSubject();
          r = rdn.getValues(X509Name.C);
          tmp = "";
          for (Enumeration ev = r.elements(); ev.hasMoreElements();) {
            tmp = (String) ev.nextElement();
          }

          dos.write(tmp.getBytes());
          break;
        case 14:
          rdn = X509Name.getInstance(certInfo.getSubject());
          certInfo.getSubject();
          r = rdn.getValues(X509Name.O);
          tmp = "";
          for (Enumeration ev = r.elements(); ev.hasMoreElements();) {
            tmp = (String) ev.nextElement();
          }

          dos.write(tmp.getBytes());
          break;
        case 15:
          rdn = X509Name.getInstance(certInfo.getSubject());
          certInfo.getSubject();
          r = rdn.getValues(X509Name.OU);
          tmp = "";
          for (Enumeration ev = r.elements(); ev.hasMoreElements();) {
            tmp = (String) ev.nextElement();
          }

          dos.write(tmp.getBytes());
          break;
        case 16:
          rdn = X509Name.getInstance(certInfo.getSubject());
          certInfo.getSubject();
          r = rdn.getValues(X509Name.ST);
          tmp = "";
          for (Enumeration ev = r.elements(); ev.hasMoreElements();) {
            tmp = (String) ev.nextElement();
          }

          dos.write(tmp.getBytes());
          break;
        case 17:
          rdn = X509Name.getInstance(certInfo.getSubject());
          certInfo.getSubject();
          r = rdn.getValues(X509Name.CN);
          tmp = "";
          for (Enumeration ev = r.elements(); ev.hasMoreElements();) {
            tmp = (String) ev.nextElement();
          }

          dos.write(tmp.getBytes());
          break;
        case 18:
          rdn = X509Name.getInstance(certInfo.getSubject());
          certInfo.getSubject();
          r = rdn.getValues(X509Name.L);
          tmp = "";
          for (Enumeration ev = r.elements(); ev.hasMoreElements();) {
            tmp = (String) ev.nextElement();
          }

          dos.write(tmp.getBytes());
          break;
        case 19:
          rdn = X509Name.getInstance(certInfo.getSubject());
          certInfo.getSubject();
          r = rdn.getValues(X509Name.E);
          tmp = "";
          for (Enumeration ev = r.elements(); ev.hasMoreElements();) {
            tmp = (String) ev.nextElement();
          }

          dos.write(tmp.getBytes());
          break;
        case 20:
          // This case returns directly, so baos and dos are left unclosed and the result skips the
          // text path.
          return getPublicKeyInfo(cert);
        // An unknown fieldId writes nothing, so the method returns a zero-length array.
        default:
          dos.write("".getBytes());
      }

      // Reads the bytes before closing; closing a ByteArrayOutputStream does not discard them.
      reslut = baos.toByteArray();
      baos.close();
      dos.close();
    }

    return reslut;
  }

  /**
   * Returns a copy of b from start inclusive to end exclusive, for example b of length 5 with
   * start 1 and end 3 gives the two bytes b[1] and b[2]. It returns null when b is null or end is
   * past b.length.
   */
  public byte[] copyRange(byte[] b, int start, int end) {
    if (b != null && b.length >= end) {
      byte tmp[] = new byte[end - start];
      for (int i = 0, j = start; j < end; i++, j++) {
        tmp[i] = b[j];
      }

      return tmp;
    } else {
      return null;
    }
  }

  /**
   * Encrypts b under the RSA key of an X.509 certificate with PKCS#1 v1.5 padding in one block.
   * The input may be at most the modulus length minus 11 bytes, 245 bytes for a 2048-bit key, and
   * the output is as long as the modulus.
   */
  public byte[] encryptWithCert(byte[] b, byte[] cert) throws InvalidCipherTextException,
      IOException {
    ByteArrayInputStream keyByInputStream = new ByteArrayInputStream(cert);
    ASN1InputStream pubASN1StreamParser = new ASN1InputStream(keyByInputStream);
    ASN1Sequence pubASN1Sequence = (ASN1Sequence) pubASN1StreamParser.readObject();
    X509CertificateStructure pubKeyInfo = new X509CertificateStructure(pubASN1Sequence);
    // Same key extraction as getPublicKeyInfo, but the parameters are kept for the cipher instead
    // of being re-encoded.
    RSAPublicKeyStructure pubKey = new RSAPublicKeyStructure(
        (ASN1Sequence) pubKeyInfo.getSubjectPublicKeyInfo().parsePublicKey());
    BigInteger pubBigIntMod = pubKey.getModulus();
    BigInteger pubBigIntExp = pubKey.getPublicExponent();
    RSAKeyParameters rsaParameter = new RSAKeyParameters(false, pubBigIntMod, pubBigIntExp);
    RSAEngine rsaEnginer = new RSAEngine();
    AsymmetricBlockCipher blockCipher = new PKCS1Encoding(rsaEnginer);
    blockCipher.init(true, rsaParameter);
    pubASN1StreamParser.close();
    // processBlock throws InvalidCipherTextException or a DataLengthException when b is too long
    // for one block.
    return blockCipher.processBlock(b, 0, b.length);
  }

  /**
   * Both branches produce a PKCS#1 v1.5 SHA-1 signature with the private key. When encrypt is
   * true, b is hashed first; when it is false, b is taken as the hash.
   */
  public byte[] rsaCrypt(byte[] b, byte[] key, boolean encrypt)
      throws Exception {
    RSAPrivateCrtKeyParameters rsaPrivateKeyParameters = KeyUtil.readRsaPrivateKey(new ByteArrayInputStream(key));
    if (rsaPrivateKeyParameters == null) {
      throw new Exception("Generate RSA keys first!");
    } else {
      if (encrypt) {
        SHA1Digest digest = new SHA1Digest();
        RSADigestSigner eng = new RSADigestSigner(digest);
        eng.init(true, rsaPrivateKeyParameters);
        eng.update(b, 0, b.length);
        return eng.generateSignature();
      } else {
        // b is a ready SHA-1 hash: it goes into the DigestInfo as it is
        NullDigest digest = new NullDigest();
        // Passing the SHA-1 OID explicitly makes the DigestInfo name SHA-1 even though NullDigest
        // does no hashing, so the output matches the true branch for the same message.
        RSADigestSigner eng = new RSADigestSigner(digest, X509ObjectIdentifiers.id_SHA1);
        eng.init(true, rsaPrivateKeyParameters);
        eng.update(b, 0, b.length);
        return eng.generateSignature();
      }
    }
  }

  /**
   * Derives a 16-byte two-key triple-DES key from a password with the PKCS#12 key derivation over
   * SHA-1, using no salt and one iteration.
   */
  public byte[] hashChars(char[] b) {
    PKCS12ParametersGenerator digest = new PKCS12ParametersGenerator(new SHA1Digest());
    byte tb[];
    // An empty password stays empty with no terminator, so "" and a one-char password differ in
    // length, 0 bytes against 4.
    if (b.length > 0) {
      // each char becomes two big-endian bytes, followed by a two-byte zero terminator
      tb = new byte[(b.length + 1) << 1];
      int i = 0;
      while (i != b.length) {
        tb[(i << 1)] = (byte) (b[i] >>> 8);
        tb[(i << 1) + 1] = (byte) b[i];
        i++;
      }
    } else {
      tb = new byte[0];
    }
    // For example, the one-char password 'A' becomes 00 41 00 00 before it is passed here.
    digest.init(tb, null, 1);
    // 128 bits gives a 16-byte key, which DESedeParameters accepts as a two-key triple-DES key.
    KeyParameter mgf1Parameters = (KeyParameter) digest
        .generateDerivedParameters(128);
    byte out[] = mgf1Parameters.getKey();
    // DESedeParameters checks the key and throws IllegalArgumentException for a wrong length or a
    // weak key; getKey then returns the same 16 bytes.
    DESedeParameters des3Params = new DESedeParameters(out);
    out = des3Params.getKey();
    return out;
  }

  /**
   * len is the count of random bytes, not of output characters. Base64 gives 4 characters per 3
   * bytes, rounded up, so len 16 yields a 24-character string.
   */
  public String randomString(int len) {
    SecureRandom rand = new SecureRandom();
    byte[] buf = new byte[len];
    rand.nextBytes(buf);
    return new String(encodeBase64(buf));
  }

  /**
   * Reports true when the issuer common name (field 8) fully matches one of caNamePatterns.
   */
  public boolean isCaCertificate(byte[] cert) {
    boolean ret = false;

    try {
      // A null certificate makes getCertField return null, and new String(null) then throws; the
      // catch below turns that, like any parse failure, into false.
      String commonName = new String(getCertField(cert, (byte) 8));
      for (int i = 0; i < caNamePatterns.length; i++) {
        // String.matches needs the whole common name to match, not just a substring.
        if (commonName.matches(caNamePatterns[i])) {
          ret = true;
          break;
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    return ret;
  }

  /**
   * Encrypts with triple-DES in CBC mode with PKCS#7 padding. The key must be 16 or 24 bytes and
   * the IV 8 bytes or null; a bad key, a wrong IV length, null data or a padding failure all give
   * null instead of an exception.
   */
  public byte[] encrypt3DES(byte[] data, byte[] key, byte[] ivBytes) {
    byte[] result = null;
    if ((key.length == 24 || key.length == 16) && data != null) {
      DESedeParameters key_parameter;
      try {
        key_parameter = new DESedeParameters(key);
      } catch (Exception ex) {
        return null;
      }
      PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(
          new CBCBlockCipher(
              new DESedeEngine()));
      int outlen;
      // Without an IV the cipher starts from its default IV, so decrypt3DES must also be called
      // with a null IV to reverse it.
      if (ivBytes == null) {
        cipher.init(true, key_parameter);
      } else {
        if (ivBytes.length != 8) {
          return null;
        }

        ParametersWithIV parameters_with_iv = new ParametersWithIV(key_parameter, ivBytes);
        cipher.init(true, parameters_with_iv);
      }

      // Padding always adds 1 to 8 bytes, so 10 bytes of data give a 16-byte buffer and 16 bytes
      // give 24. For encryption this buffer size is exactly the ciphertext length, so it is
      // returned whole.
      byte out_bytes[] = new byte[cipher.getOutputSize(data.length)];
      outlen = cipher.processBytes(data, 0, data.length, out_bytes, 0);
      try {
        // doFinal writes the last padded block after what processBytes already produced.
        cipher.doFinal(out_bytes, outlen);
      } catch (org.bouncycastle.crypto.CryptoException ce) {
        return null;
      }
      result = out_bytes;
    }
    return result;
  }

  public byte[] encodeBase64(byte[] data) {
    return Base64.encode(data);
  }

  /**
   * Reverses encrypt3DES with the same key and IV rules, also returning null on any rejected input
   * or bad padding.
   */
  public byte[] decrypt3DES(byte[] data, byte[] key, byte[] ivBytes) {
    byte[] reslut = null;
    if (key.length == 24 || key.length == 16) {
      if (data != null) {
        DESedeParameters key_parameter;
        try {
          key_parameter = new DESedeParameters(key);
        } catch (Exception e) {
          return null;
        }
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(
            new CBCBlockCipher(
                new DESedeEngine()));
        int outlen;
        if (ivBytes == null) {
          cipher.init(false, key_parameter);
        } else {
          if (ivBytes.length != 8) {
            return null;
          }

          ParametersWithIV parameters_with_iv = new ParametersWithIV(key_parameter, ivBytes);
          cipher.init(false, parameters_with_iv);
        }

        // When decrypting, getOutputSize counts the padding still present, so the buffer is longer
        // than the plaintext.
        byte out_bytes[] = new byte[cipher.getOutputSize(data.length)];
        outlen = cipher.processBytes(data, 0, data.length, out_bytes, 0);
        try {
          // The running total becomes the true plaintext length. For a 16-byte ciphertext of 10
          // bytes of data, processBytes holds back the last block and returns 8, and doFinal
          // strips 6 padding bytes and returns 2.
          outlen += cipher.doFinal(out_bytes, outlen);

          ByteArrayInputStream bIn = new ByteArrayInputStream(out_bytes);
          // Copies only the first outlen bytes, so the returned array has no padding and no spare
          // buffer tail.
          reslut = new byte[outlen];
          bIn.read(reslut, 0, outlen);

          try {
            bIn.close();
          } catch (IOException ex) {
            ex.printStackTrace();
          }
        } catch (org.bouncycastle.crypto.CryptoException ce) {
          return null;
        }
      }
    }
    return reslut;
  }

  /**
   * Base64.decode throws on characters outside the Base64 alphabet, apart from whitespace it
   * skips.
   */
  public byte[] decodeBase64(byte[] data) {
    return Base64.decode(data);
  }

  static {
    (sigOidByName = new Hashtable()).put(
        "MD2WITHRSAENCRYPTION",
        new ASN1ObjectIdentifier(
            "1.2.840.113549.1.1.2"));
    // Each algorithm has a RSAENCRYPTION form and a short form pointing to the same OID, so either
    // spelling finds it.
    sigOidByName.put(
        "MD2WITHRSA",
        new ASN1ObjectIdentifier(
            "1.2.840.113549.1.1.2"));
    sigOidByName.put(
        "MD5WITHRSAENCRYPTION",
        new ASN1ObjectIdentifier(
            "1.2.840.113549.1.1.4"));
    sigOidByName.put(
        "MD5WITHRSA",
        new ASN1ObjectIdentifier(
            "1.2.840.113549.1.1.4"));
    sigOidByName.put(
        "RSAWITHMD5",
        new ASN1ObjectIdentifier(
            "1.2.840.113549.1.1.4"));
    sigOidByName.put(
        "SHA1WITHRSAENCRYPTION",
        new ASN1ObjectIdentifier(
            "1.2.840.113549.1.1.5"));
    sigOidByName.put(
        "SHA1WITHRSA",
        new ASN1ObjectIdentifier(
            "1.2.840.113549.1.1.5"));
    sigOidByName.put(
        "SHA224WITHRSAENCRYPTION",
        PKCSObjectIdentifiers.sha224WithRSAEncryption);
    sigOidByName.put(
        "SHA224WITHRSA",
        PKCSObjectIdentifiers.sha224WithRSAEncryption);
    sigOidByName.put(
        "SHA256WITHRSAENCRYPTION",
        PKCSObjectIdentifiers.sha256WithRSAEncryption);
    sigOidByName.put(
        "SHA256WITHRSA",
        PKCSObjectIdentifiers.sha256WithRSAEncryption);
    sigOidByName.put(
        "SHA384WITHRSAENCRYPTION",
        PKCSObjectIdentifiers.sha384WithRSAEncryption);
    sigOidByName.put(
        "SHA384WITHRSA",
        PKCSObjectIdentifiers.sha384WithRSAEncryption);
    sigOidByName.put(
        "SHA512WITHRSAENCRYPTION",
        PKCSObjectIdentifiers.sha512WithRSAEncryption);
    sigOidByName.put(
        "SHA512WITHRSA",
        PKCSObjectIdentifiers.sha512WithRSAEncryption);
    // All five ANDMGF1 names share the PSS OID; only pssParamsByName tells them apart.
    sigOidByName.put(
        "SHA1WITHRSAANDMGF1",
        PKCSObjectIdentifiers.id_RSASSA_PSS);
    sigOidByName.put(
        "SHA224WITHRSAANDMGF1",
        PKCSObjectIdentifiers.id_RSASSA_PSS);
    sigOidByName.put(
        "SHA256WITHRSAANDMGF1",
        PKCSObjectIdentifiers.id_RSASSA_PSS);
    sigOidByName.put(
        "SHA384WITHRSAANDMGF1",
        PKCSObjectIdentifiers.id_RSASSA_PSS);
    sigOidByName.put(
        "SHA512WITHRSAANDMGF1",
        PKCSObjectIdentifiers.id_RSASSA_PSS);
    sigOidByName.put(
        "RSAWITHSHA1",
        new ASN1ObjectIdentifier(
            "1.2.840.113549.1.1.5"));
    sigOidByName.put(
        "RIPEMD160WITHRSAENCRYPTION",
        new ASN1ObjectIdentifier(
            "1.3.36.3.3.1.2"));
    sigOidByName.put(
        "RIPEMD160WITHRSA",
        new ASN1ObjectIdentifier(
            "1.3.36.3.3.1.2"));
    sigOidByName.put(
        "SHA1WITHDSA",
        new ASN1ObjectIdentifier(
            "1.2.840.10040.4.3"));
    sigOidByName.put(
        "DSAWITHSHA1",
        new ASN1ObjectIdentifier(
            "1.2.840.10040.4.3"));
    sigOidByName.put(
        "SHA224WITHDSA",
        NISTObjectIdentifiers.dsa_with_sha224);
    sigOidByName.put(
        "SHA256WITHDSA",
        NISTObjectIdentifiers.dsa_with_sha256);
    sigOidByName.put(
        "SHA1WITHECDSA",
        X9ObjectIdentifiers.ecdsa_with_SHA1);
    sigOidByName.put(
        "SHA224WITHECDSA",
        X9ObjectIdentifiers.ecdsa_with_SHA224);
    sigOidByName.put(
        "SHA256WITHECDSA",
        X9ObjectIdentifiers.ecdsa_with_SHA256);
    sigOidByName.put(
        "SHA384WITHECDSA",
        X9ObjectIdentifiers.ecdsa_with_SHA384);
    sigOidByName.put(
        "SHA512WITHECDSA",
        X9ObjectIdentifiers.ecdsa_with_SHA512);
    sigOidByName.put(
        "ECDSAWITHSHA1",
        X9ObjectIdentifiers.ecdsa_with_SHA1);
    sigOidByName.put(
        "GOST3411WITHGOST3410",
        CryptoProObjectIdentifiers.gostR3411_94_with_gostR3410_94);
    sigOidByName.put(
        "GOST3410WITHGOST3411",
        CryptoProObjectIdentifiers.gostR3411_94_with_gostR3410_94);
    sigOidByName.put(
        "GOST3411WITHECGOST3410",
        CryptoProObjectIdentifiers.gostR3411_94_with_gostR3410_2001);
    sigOidByName.put(
        "GOST3411WITHECGOST3410-2001",
        CryptoProObjectIdentifiers.gostR3411_94_with_gostR3410_2001);
    sigOidByName.put(
        "GOST3411WITHGOST3410-2001",
        CryptoProObjectIdentifiers.gostR3411_94_with_gostR3410_2001);
    (pssParamsByName = new Hashtable()).put(
        "SHA1WITHRSAANDMGF1",
        buildPssParameters(
            new AlgorithmIdentifier(
                OIWObjectIdentifiers.idSHA1,
                DERNull.INSTANCE),
            20));
    // The salt lengths 20, 28, 32, 48 and 64 are the output sizes in bytes of the hash each entry
    // names.
    pssParamsByName.put(
        "SHA224WITHRSAANDMGF1",
        buildPssParameters(
            new AlgorithmIdentifier(
                NISTObjectIdentifiers.id_sha224,
                DERNull.INSTANCE),
            28));
    pssParamsByName.put(
        "SHA256WITHRSAANDMGF1",
        buildPssParameters(
            new AlgorithmIdentifier(
                NISTObjectIdentifiers.id_sha256,
                DERNull.INSTANCE),
            32));
    pssParamsByName.put(
        "SHA384WITHRSAANDMGF1",
        buildPssParameters(
            new AlgorithmIdentifier(
                NISTObjectIdentifiers.id_sha384,
                DERNull.INSTANCE),
            48));
    pssParamsByName.put(
        "SHA512WITHRSAANDMGF1",
        buildPssParameters(
            new AlgorithmIdentifier(
                NISTObjectIdentifiers.id_sha512,
                DERNull.INSTANCE),
            64));
    (keyAlgByOid = new Hashtable()).put(
        PKCSObjectIdentifiers.rsaEncryption,
        "RSA");
    // Only RSA and DSA key OIDs are listed; any other key OID has no entry.
    keyAlgByOid.put(
        X9ObjectIdentifiers.id_dsa,
        "DSA");
    // Each OID here has one canonical short name, the one getCertField prints. Two different OIDs,
    // the PKCS one above and the OIW one further down, both map to SHA1WITHRSA.
    sigNameByOid = new Hashtable();
    sigNameByOid.put(
        new ASN1ObjectIdentifier("1.2.840.113549.1.1.5"),
        "SHA1WITHRSA");
    sigNameByOid.put(
        PKCSObjectIdentifiers.sha224WithRSAEncryption,
        "SHA224WITHRSA");
    sigNameByOid.put(
        PKCSObjectIdentifiers.sha256WithRSAEncryption,
        "SHA256WITHRSA");
    sigNameByOid.put(
        PKCSObjectIdentifiers.sha384WithRSAEncryption,
        "SHA384WITHRSA");
    sigNameByOid.put(
        PKCSObjectIdentifiers.sha512WithRSAEncryption,
        "SHA512WITHRSA");
    sigNameByOid.put(
        CryptoProObjectIdentifiers.gostR3411_94_with_gostR3410_94,
        "GOST3411WITHGOST3410");
    sigNameByOid.put(
        CryptoProObjectIdentifiers.gostR3411_94_with_gostR3410_2001,
        "GOST3411WITHECGOST3410");
    sigNameByOid.put(
        new ASN1ObjectIdentifier("1.2.840.113549.1.1.4"),
        "MD5WITHRSA");
    sigNameByOid.put(
        new ASN1ObjectIdentifier("1.2.840.113549.1.1.2"),
        "MD2WITHRSA");
    sigNameByOid.put(
        new ASN1ObjectIdentifier("1.2.840.10040.4.3"),
        "SHA1WITHDSA");
    sigNameByOid.put(
        X9ObjectIdentifiers.ecdsa_with_SHA1,
        "SHA1WITHECDSA");
    sigNameByOid.put(
        X9ObjectIdentifiers.ecdsa_with_SHA224,
        "SHA224WITHECDSA");
    sigNameByOid.put(
        X9ObjectIdentifiers.ecdsa_with_SHA256,
        "SHA256WITHECDSA");
    sigNameByOid.put(
        X9ObjectIdentifiers.ecdsa_with_SHA384,
        "SHA384WITHECDSA");
    sigNameByOid.put(
        X9ObjectIdentifiers.ecdsa_with_SHA512,
        "SHA512WITHECDSA");
    // The OIW SHA-1 OIDs are a separate pair of keys from the PKCS and X9 ones, so certificates
    // using either form print the same name.
    sigNameByOid.put(
        OIWObjectIdentifiers.sha1WithRSA,
        "SHA1WITHRSA");
    sigNameByOid.put(
        OIWObjectIdentifiers.dsaWithSHA1,
        "SHA1WITHDSA");
    sigNameByOid.put(
        NISTObjectIdentifiers.dsa_with_sha224,
        "SHA224WITHDSA");
    sigNameByOid.put(
        NISTObjectIdentifiers.dsa_with_sha256,
        "SHA256WITHDSA");
  }
}
