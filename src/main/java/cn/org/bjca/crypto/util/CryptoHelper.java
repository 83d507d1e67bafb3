package cn.org.bjca.crypto.util;

import cn.org.bjca.a.a.ab;
import cn.org.bjca.a.a.ac;
import cn.org.bjca.a.a.af;
import cn.org.bjca.a.a.az;
import cn.org.bjca.a.a.bf;
import cn.org.bjca.a.a.f.k;
import cn.org.bjca.a.b.e_2;
import cn.org.bjca.a.b.g.l;
import cn.org.bjca.a.b.i_2;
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

public class CryptoHelper {
  private static CryptoHelper instance = null;

  public static String publicKeyLabel = "PUBLICKEY";
  public static String privateKeyLabel = "PRIVATEKEY";

  private static final String[] caNamePatterns = {
      "BJCA", "SCCA", "BeiJing GCA", "BeiJing ROOT CA", "Public Trust CA",
      "Public Trust Root CA", "Public Trust CA-1", "Public Trust CA-2", "Trust-Sign.*?", "UTrust Root CA",
      "BJCA TEST CA", "ZIT CA", "AXTX CA-1"
  };

  private static Hashtable sigOidByName;
  private static Hashtable pssParamsByName;
  private static Hashtable keyAlgByOid;
  private static Hashtable sigNameByOid;

  private CryptoHelper() {
  }

  private static cn.org.bjca.a.a.d.d buildPssParameters(cn.org.bjca.a.a.f.a_2 hashAlgorithm, int saltLength) {
    cn.org.bjca.a.a.d.d pssParams = new cn.org.bjca.a.a.d.d(hashAlgorithm,
        new cn.org.bjca.a.a.f.a_2(cn.org.bjca.a.a.d.c_2.b, hashAlgorithm), new ab(saltLength),
        new ab(1));
    return pssParams;
  }

  private static k buildDistinguishedName(String commonName, String country, String organization, String locality,
                                          String state) {
    String dn =
        (new StringBuilder(String.valueOf(commonName == null ? "" : "CN=" + commonName)))
            .append(country == null ? "" : ",C=" + country)
            .append(organization == null ? "" : ",O=" + organization)
            .append(locality == null ? "" : ",L=" + locality)
            .append(state == null ? "" : ",ST=" + state).toString();

    try {
      k name = new k(dn);
      return name;
    } catch (Exception ex) {
      throw new IllegalArgumentException("can't convert name");
    }
  }

  public static CryptoHelper getInstance() {
    if (instance == null) {
      instance = new CryptoHelper();
    }

    return instance;
  }

  public Hashtable generateKeyPair(int keyLength) {
    Hashtable keyPairTable = new Hashtable();
    //生成keyLength长度密钥
    byte bigIntBytes[][] = EncryptEngine.genRSAKeyPair(keyLength);
    cn.org.bjca.a.b.g.k publicParams = new cn.org.bjca.a.b.g.k(false,
        new BigInteger(1, bigIntBytes[5]),
        new BigInteger(1, bigIntBytes[3]));
    BigInteger bigIntExponent1 = new BigInteger(1, bigIntBytes[6]);
    BigInteger bigIntExponent2 = new BigInteger(1, bigIntBytes[7]);
    l privateParams = new l(new BigInteger(1, bigIntBytes[5]),
        new BigInteger(1, bigIntBytes[3]),
        new BigInteger(1, bigIntBytes[0]),
        bigIntExponent1,
        bigIntExponent2,
        new BigInteger(1, bigIntBytes[1]),
        new BigInteger(1, bigIntBytes[2]),
        new BigInteger(1, bigIntBytes[4]));
    byte bb[] = KeyUtil.encodePublicKey(publicParams);
    byte pb[] = KeyUtil.encodePrivateKey(privateParams);

    keyPairTable.put(publicKeyLabel, bb);
    keyPairTable.put(privateKeyLabel, pb);
    return keyPairTable;

  }

  public boolean verifySignature(byte[] data, byte[] sigBytes, byte[] subPubByte)
      throws IOException {
    ByteArrayInputStream keyByInputStream = new ByteArrayInputStream(subPubByte);
    az pubASN1StreamParser = new az(keyByInputStream);
    bf pubASN1Sequence = (bf) pubASN1StreamParser.a();
    cn.org.bjca.a.a.f.c_2 pubASN1RSAPublicKeyStructure = new cn.org.bjca.a.a.f.c_2(
        pubASN1Sequence);
    BigInteger pubBigIntMod = pubASN1RSAPublicKeyStructure.e();
    BigInteger pubBigIntExp = pubASN1RSAPublicKeyStructure.f();
    cn.org.bjca.a.b.g.k pubKeyParams = new cn.org.bjca.a.b.g.k(false, pubBigIntMod, pubBigIntExp);
    cn.org.bjca.a.b.a.b_2 digest = new cn.org.bjca.a.b.a.b_2();
    cn.org.bjca.a.b.i.a_2 eng = new cn.org.bjca.a.b.i.a_2(digest);
    eng.a(false, pubKeyParams);

    eng.a(data, 0, data.length);

    boolean verifySuccess = eng.b(sigBytes);

    return verifySuccess;
  }

  public byte[] createSignature(int certType, byte[] message, byte[] privateKey,
                                String CN, String C, String O, String L, String ST)
      throws i_2,
      CryptoException, IOException {
    switch (certType) {
      case 1:
        l rsaPrivateKeyParameters = KeyUtil.readRsaPrivateKey(new ByteArrayInputStream(privateKey));
        // message holds the length-prefixed modulus followed by the length-prefixed exponent
        ByteArrayInputStream bins = new ByteArrayInputStream(message);
        DataInputStream validityDateReader = new DataInputStream(bins);
        int validityDatemodLen = validityDateReader.readInt();
        byte validityDatemod[] = new byte[validityDatemodLen];
        validityDateReader.read(validityDatemod);
        BigInteger modulus = new BigInteger(validityDatemod);
        int validityDateexpLen = validityDateReader.readInt();
        byte validityDateexp[] = new byte[validityDateexpLen];
        validityDateReader.read(validityDateexp);
        BigInteger exponent = new BigInteger(validityDateexp);
        cn.org.bjca.a.b.g.k publicKeyParameters = new cn.org.bjca.a.b.g.k(false,
            modulus, exponent);
        validityDateReader.close();
        CertGenerator signature = new CertGenerator("SHA1withRSA", "RSA", buildDistinguishedName("", "", "", "", ""),
            publicKeyParameters, null, rsaPrivateKeyParameters, (byte) 0);
        return signature.getEncoded();
      case 2:
        cn.org.bjca.a.b.g.f acsmPrivateKeyParameters = KeyUtil.readSm2PrivateKey(new ByteArrayInputStream(privateKey));
        cn.org.bjca.a.b.g.g acsmPublicKeyParameters = KeyUtil.readSm2PublicKey(new ByteArrayInputStream(message));
        signature = new CertGenerator("SM3WITHSM2", buildDistinguishedName(CN, C, O, L, ST),
            acsmPublicKeyParameters,
            null,
            acsmPrivateKeyParameters);
        return signature.getEncoded();
    }
    throw new CryptoException("cert doesn't exist");
  }

  public byte[] getPublicKeyInfo(byte[] subjectPublicKeyInfo)
      throws IOException {
    ByteArrayInputStream keyByInputStream = new ByteArrayInputStream(subjectPublicKeyInfo);
    az pubASN1StreamParser = new az(keyByInputStream);
    bf pubASN1Sequence = (bf) pubASN1StreamParser.a();
    cn.org.bjca.a.a.f.g pubKeyInfo = new cn.org.bjca.a.a.f.g(pubASN1Sequence);
    cn.org.bjca.a.a.f.c_2 pubKey = new cn.org.bjca.a.a.f.c_2(
        (bf) pubKeyInfo.f().e());
    return pubKey.a();
  }

  public byte[] getCertField(byte[] cert, byte fieldId) throws IOException {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(baos);
    byte[] reslut;
    if (cert == null) {
      reslut = null;
    } else {
      bf pubASN1Sequence = (bf) new az(cert).a();
      cn.org.bjca.a.a.f.g certStruct = new cn.org.bjca.a.a.f.g(
          pubASN1Sequence);
      cn.org.bjca.a.a.f.e certInfo = certStruct.e();
      switch (fieldId) {
        case 1:
          dos.write(Integer.toString(certInfo.e()).getBytes());
          break;
        case 2:
          dos.write(KeyUtil.bytesToString(certInfo.f().f().toByteArray()).getBytes());
          break;
        case 3:
          af signInfo = certStruct.g().e();
          dos.write(((String) sigNameByOid.get(
              new af(signInfo.e().toString()))).getBytes());
          break;
        case 4:
          k rdn = certInfo.g();
          certInfo.j();
          Vector r = rdn.a(k.a);
          String tmp = "";
          for (Enumeration ev = r.elements(); ev.hasMoreElements();) {
            tmp = (String) ev.nextElement();
          }

          dos.write(tmp.getBytes());
          break;
        case 5:
          rdn = certInfo.g();
          certInfo.j();
          r = rdn.a(k.b);
          tmp = "";
          for (Enumeration ev = r.elements(); ev.hasMoreElements();) {
            tmp = (String) ev.nextElement();
          }

          dos.write(tmp.getBytes());
          break;
        case 6:
          rdn = certInfo.g();
          certInfo.j();
          r = rdn.a(k.c);
          tmp = "";
          for (Enumeration ev = r.elements(); ev.hasMoreElements();) {
            tmp = (String) ev.nextElement();
          }

          dos.write(tmp.getBytes());
          break;
        case 7:
          rdn = certInfo.g();
          certInfo.j();
          r = rdn.a(k.f);
          tmp = "";
          for (Enumeration ev = r.elements(); ev.hasMoreElements();) {
            tmp = (String) ev.nextElement();
          }

          dos.write(tmp.getBytes());
          break;
        case 8:
          rdn = certInfo.g();
          certInfo.j();
          r = rdn.a(k.d_3);
          tmp = "";
          for (Enumeration ev = r.elements(); ev.hasMoreElements();) {
            tmp = (String) ev.nextElement();
          }

          dos.write(tmp.getBytes());
          break;
        case 9:
          rdn = certInfo.g();
          certInfo.j();
          r = rdn.a(k.i);
          tmp = "";
          for (Enumeration ev = r.elements(); ev.hasMoreElements();) {
            tmp = (String) ev.nextElement();
          }

          dos.write(tmp.getBytes());
          break;
        case 10:
          rdn = certInfo.g();
          certInfo.j();
          r = rdn.a(k.k);
          tmp = "";
          for (Enumeration ev = r.elements(); ev.hasMoreElements();) {
            tmp = (String) ev.nextElement();
          }

          dos.write(tmp.getBytes());
          break;
        case 11:
          String val = certInfo.h().a();
          dos.write(val.getBytes());
          break;
        case 12:
          val = certInfo.i().a();
          dos.write(val.getBytes());
          break;
        case 13:
          rdn = certInfo.j();
          certInfo.j();
          r = rdn.a(k.a);
          tmp = "";
          for (Enumeration ev = r.elements(); ev.hasMoreElements();) {
            tmp = (String) ev.nextElement();
          }

          dos.write(tmp.getBytes());
          break;
        case 14:
          rdn = certInfo.j();
          certInfo.j();
          r = rdn.a(k.b);
          tmp = "";
          for (Enumeration ev = r.elements(); ev.hasMoreElements();) {
            tmp = (String) ev.nextElement();
          }

          dos.write(tmp.getBytes());
          break;
        case 15:
          rdn = certInfo.j();
          certInfo.j();
          r = rdn.a(k.c);
          tmp = "";
          for (Enumeration ev = r.elements(); ev.hasMoreElements();) {
            tmp = (String) ev.nextElement();
          }

          dos.write(tmp.getBytes());
          break;
        case 16:
          rdn = certInfo.j();
          certInfo.j();
          r = rdn.a(k.f);
          tmp = "";
          for (Enumeration ev = r.elements(); ev.hasMoreElements();) {
            tmp = (String) ev.nextElement();
          }

          dos.write(tmp.getBytes());
          break;
        case 17:
          rdn = certInfo.j();
          certInfo.j();
          r = rdn.a(k.d_3);
          tmp = "";
          for (Enumeration ev = r.elements(); ev.hasMoreElements();) {
            tmp = (String) ev.nextElement();
          }

          dos.write(tmp.getBytes());
          break;
        case 18:
          rdn = certInfo.j();
          certInfo.j();
          r = rdn.a(k.i);
          tmp = "";
          for (Enumeration ev = r.elements(); ev.hasMoreElements();) {
            tmp = (String) ev.nextElement();
          }

          dos.write(tmp.getBytes());
          break;
        case 19:
          rdn = certInfo.j();
          certInfo.j();
          r = rdn.a(k.k);
          tmp = "";
          for (Enumeration ev = r.elements(); ev.hasMoreElements();) {
            tmp = (String) ev.nextElement();
          }

          dos.write(tmp.getBytes());
          break;
        case 20:
          return getPublicKeyInfo(cert);
        default:
          dos.write("".getBytes());
      }

      reslut = baos.toByteArray();
      baos.close();
      dos.close();
    }

    return reslut;
  }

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

  public byte[] encryptWithCert(byte[] b, byte[] cert) throws i_2,
      IOException {
    ByteArrayInputStream keyByInputStream = new ByteArrayInputStream(cert);
    az pubASN1StreamParser = new az(keyByInputStream);
    bf pubASN1Sequence = (bf) pubASN1StreamParser.a();
    cn.org.bjca.a.a.f.g pubKeyInfo = new cn.org.bjca.a.a.f.g(pubASN1Sequence);
    cn.org.bjca.a.a.f.c_2 pubKey = new cn.org.bjca.a.a.f.c_2(
        (bf) pubKeyInfo.f().e());
    BigInteger pubBigIntMod = pubKey.e();
    BigInteger pubBigIntExp = pubKey.f();
    cn.org.bjca.a.b.g.k rsaParameter = new cn.org.bjca.a.b.g.k(false, pubBigIntMod, pubBigIntExp);
    cn.org.bjca.a.b.c.e rsaEnginer = new cn.org.bjca.a.b.c.e();
    cn.org.bjca.a.b.a_2 blockCipher = new cn.org.bjca.a.b.b.a_2(rsaEnginer);
    blockCipher.a(true, rsaParameter);
    pubASN1StreamParser.close();
    return blockCipher.a(b, 0, b.length);
  }

  public byte[] rsaCrypt(byte[] b, byte[] key, boolean encrypt)
      throws Exception {
    l rsaPrivateKeyParameters = KeyUtil.readRsaPrivateKey(new ByteArrayInputStream(key));
    if (rsaPrivateKeyParameters == null) {
      throw new Exception("Generate RSA keys first!");
    } else {
      if (encrypt) {
        cn.org.bjca.a.b.a.b_2 digest = new cn.org.bjca.a.b.a.b_2();
        cn.org.bjca.a.b.i.a_2 eng = new cn.org.bjca.a.b.i.a_2(digest);
        eng.a(true, rsaPrivateKeyParameters);
        eng.a(b, 0, b.length);
        return eng.a();
      } else {
        cn.org.bjca.a.b.a.b_2 digest = new cn.org.bjca.a.b.a.b_2();
        cn.org.bjca.a.b.i.a_2 eng = new cn.org.bjca.a.b.i.a_2(digest);
        eng.a(true, rsaPrivateKeyParameters);
        return eng.a(b);
      }
    }
  }

  public byte[] hashChars(char[] b) {
    cn.org.bjca.a.b.d.a_2 digest = new cn.org.bjca.a.b.d.a_2(new cn.org.bjca.a.b.a.b_2());
    byte tb[];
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
    digest.a(tb, null, 1);
    cn.org.bjca.a.b.g.h mgf1Parameters = (cn.org.bjca.a.b.g.h) digest
        .a(128);
    byte out[] = mgf1Parameters.a();
    cn.org.bjca.a.b.g.c_2 des3Params = new cn.org.bjca.a.b.g.c_2(out);
    out = des3Params.a();
    return out;
  }

  public String randomString(int len) {
    SecureRandom rand = new SecureRandom();
    byte[] buf = new byte[len];
    rand.nextBytes(buf);
    return new String(encodeBase64(buf));
  }

  public boolean isCaCertificate(byte[] cert) {
    boolean ret = false;

    try {
      String commonName = new String(getCertField(cert, (byte) 8));
      for (int i = 0; i < caNamePatterns.length; i++) {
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

  public byte[] encrypt3DES(byte[] data, byte[] key, byte[] ivBytes) {
    byte[] result = null;
    if ((key.length == 24 || key.length == 16) && data != null) {
      cn.org.bjca.a.b.g.c_2 key_parameter;
      try {
        key_parameter = new cn.org.bjca.a.b.g.c_2(key);
      } catch (Exception ex) {
        return null;
      }
      cn.org.bjca.a.b.f.b_2 cipher = new cn.org.bjca.a.b.f.b_2(
          new cn.org.bjca.a.b.e.a_2(
              new cn.org.bjca.a.b.c.b_2()));
      int outlen;
      if (ivBytes == null) {
        cipher.a(true, key_parameter);
      } else {
        if (ivBytes.length != 8) {
          return null;
        }

        cn.org.bjca.a.b.g.i parameters_with_iv = new cn.org.bjca.a.b.g.i(key_parameter, ivBytes);
        cipher.a(true, parameters_with_iv);
      }

      byte out_bytes[] = new byte[cipher.b(data.length)];
      outlen = cipher.a(data, 0, data.length, out_bytes, 0);
      try {
        cipher.a(out_bytes, outlen);
      } catch (e_2 ce) {
        return null;
      }
      result = out_bytes;
    }
    return result;
  }

  public byte[] encodeBase64(byte[] data) {
    return cn.org.bjca.a.d.a.a_2.a(data);
  }

  public byte[] decrypt3DES(byte[] data, byte[] key, byte[] ivBytes) {
    byte[] reslut = null;
    if (key.length == 24 || key.length == 16) {
      if (data != null) {
        cn.org.bjca.a.b.g.c_2 key_parameter;
        try {
          key_parameter = new cn.org.bjca.a.b.g.c_2(key);
        } catch (Exception e) {
          return null;
        }
        cn.org.bjca.a.b.f.b_2 cipher = new cn.org.bjca.a.b.f.b_2(
            new cn.org.bjca.a.b.e.a_2(
                new cn.org.bjca.a.b.c.b_2()));
        int outlen;
        if (ivBytes == null) {
          cipher.a(false, key_parameter);
        } else {
          if (ivBytes.length != 8) {
            return null;
          }

          cn.org.bjca.a.b.g.i parameters_with_iv = new cn.org.bjca.a.b.g.i(key_parameter, ivBytes);
          cipher.a(false, parameters_with_iv);
        }

        byte out_bytes[] = new byte[cipher.b(data.length)];
        outlen = cipher.a(data, 0, data.length, out_bytes, 0);
        try {
          outlen += cipher.a(out_bytes, outlen);

          ByteArrayInputStream bIn = new ByteArrayInputStream(out_bytes);
          reslut = new byte[outlen];
          bIn.read(reslut, 0, outlen);

          try {
            bIn.close();
          } catch (IOException ex) {
            ex.printStackTrace();
          }
        } catch (e_2 ce) {
          return null;
        }
      }
    }
    return reslut;
  }

  public byte[] decodeBase64(byte[] data) {
    return cn.org.bjca.a.d.a.a_2.b(data);
  }

  static {
    (sigOidByName = new Hashtable()).put(
        "MD2WITHRSAENCRYPTION",
        new af(
            "1.2.840.113549.1.1.2"));
    sigOidByName.put(
        "MD2WITHRSA",
        new af(
            "1.2.840.113549.1.1.2"));
    sigOidByName.put(
        "MD5WITHRSAENCRYPTION",
        new af(
            "1.2.840.113549.1.1.4"));
    sigOidByName.put(
        "MD5WITHRSA",
        new af(
            "1.2.840.113549.1.1.4"));
    sigOidByName.put(
        "RSAWITHMD5",
        new af(
            "1.2.840.113549.1.1.4"));
    sigOidByName.put(
        "SHA1WITHRSAENCRYPTION",
        new af(
            "1.2.840.113549.1.1.5"));
    sigOidByName.put(
        "SHA1WITHRSA",
        new af(
            "1.2.840.113549.1.1.5"));
    sigOidByName.put(
        "SHA224WITHRSAENCRYPTION",
        cn.org.bjca.a.a.d.c_2.g);
    sigOidByName.put(
        "SHA224WITHRSA",
        cn.org.bjca.a.a.d.c_2.g);
    sigOidByName.put(
        "SHA256WITHRSAENCRYPTION",
        cn.org.bjca.a.a.d.c_2.d_3);
    sigOidByName.put(
        "SHA256WITHRSA",
        cn.org.bjca.a.a.d.c_2.d_3);
    sigOidByName.put(
        "SHA384WITHRSAENCRYPTION",
        cn.org.bjca.a.a.d.c_2.e_3);
    sigOidByName.put(
        "SHA384WITHRSA",
        cn.org.bjca.a.a.d.c_2.e_3);
    sigOidByName.put(
        "SHA512WITHRSAENCRYPTION",
        cn.org.bjca.a.a.d.c_2.f_3);
    sigOidByName.put(
        "SHA512WITHRSA",
        cn.org.bjca.a.a.d.c_2.f_3);
    sigOidByName.put(
        "SHA1WITHRSAANDMGF1",
        cn.org.bjca.a.a.d.c_2.c);
    sigOidByName.put(
        "SHA224WITHRSAANDMGF1",
        cn.org.bjca.a.a.d.c_2.c);
    sigOidByName.put(
        "SHA256WITHRSAANDMGF1",
        cn.org.bjca.a.a.d.c_2.c);
    sigOidByName.put(
        "SHA384WITHRSAANDMGF1",
        cn.org.bjca.a.a.d.c_2.c);
    sigOidByName.put(
        "SHA512WITHRSAANDMGF1",
        cn.org.bjca.a.a.d.c_2.c);
    sigOidByName.put(
        "RSAWITHSHA1",
        new af(
            "1.2.840.113549.1.1.5"));
    sigOidByName.put(
        "RIPEMD160WITHRSAENCRYPTION",
        new af(
            "1.3.36.3.3.1.2"));
    sigOidByName.put(
        "RIPEMD160WITHRSA",
        new af(
            "1.3.36.3.3.1.2"));
    sigOidByName.put(
        "SHA1WITHDSA",
        new af(
            "1.2.840.10040.4.3"));
    sigOidByName.put(
        "DSAWITHSHA1",
        new af(
            "1.2.840.10040.4.3"));
    sigOidByName.put(
        "SHA224WITHDSA",
        cn.org.bjca.a.a.b.a_2.f);
    sigOidByName.put(
        "SHA256WITHDSA",
        cn.org.bjca.a.a.b.a_2.g);
    sigOidByName.put(
        "SHA1WITHECDSA",
        cn.org.bjca.a.a.g.b_2.e);
    sigOidByName.put(
        "SHA224WITHECDSA",
        cn.org.bjca.a.a.g.b_2.g);
    sigOidByName.put(
        "SHA256WITHECDSA",
        cn.org.bjca.a.a.g.b_2.h);
    sigOidByName.put(
        "SHA384WITHECDSA",
        cn.org.bjca.a.a.g.b_2.i);
    sigOidByName.put(
        "SHA512WITHECDSA",
        cn.org.bjca.a.a.g.b_2.j);
    sigOidByName.put(
        "ECDSAWITHSHA1",
        cn.org.bjca.a.a.g.b_2.e);
    sigOidByName.put(
        "GOST3411WITHGOST3410",
        cn.org.bjca.a.a.a.a_2.a);
    sigOidByName.put(
        "GOST3410WITHGOST3411",
        cn.org.bjca.a.a.a.a_2.a);
    sigOidByName.put(
        "GOST3411WITHECGOST3410",
        cn.org.bjca.a.a.a.a_2.b);
    sigOidByName.put(
        "GOST3411WITHECGOST3410-2001",
        cn.org.bjca.a.a.a.a_2.b);
    sigOidByName.put(
        "GOST3411WITHGOST3410-2001",
        cn.org.bjca.a.a.a.a_2.b);
    (pssParamsByName = new Hashtable()).put(
        "SHA1WITHRSAANDMGF1",
        buildPssParameters(
            new cn.org.bjca.a.a.f.a_2(
                cn.org.bjca.a.a.c.a_2.a,
                new ac()),
            20));
    pssParamsByName.put(
        "SHA224WITHRSAANDMGF1",
        buildPssParameters(
            new cn.org.bjca.a.a.f.a_2(
                cn.org.bjca.a.a.b.a_2.d,
                new ac()),
            28));
    pssParamsByName.put(
        "SHA256WITHRSAANDMGF1",
        buildPssParameters(
            new cn.org.bjca.a.a.f.a_2(
                cn.org.bjca.a.a.b.a_2.a,
                new ac()),
            32));
    pssParamsByName.put(
        "SHA384WITHRSAANDMGF1",
        buildPssParameters(
            new cn.org.bjca.a.a.f.a_2(
                cn.org.bjca.a.a.b.a_2.b,
                new ac()),
            48));
    pssParamsByName.put(
        "SHA512WITHRSAANDMGF1",
        buildPssParameters(
            new cn.org.bjca.a.a.f.a_2(
                cn.org.bjca.a.a.b.a_2.c,
                new ac()),
            64));
    (keyAlgByOid = new Hashtable()).put(
        cn.org.bjca.a.a.d.c_2.a_,
        "RSA");
    keyAlgByOid.put(
        cn.org.bjca.a.a.g.b_2.k,
        "DSA");
    sigNameByOid = new Hashtable();
    sigNameByOid.put(
        new af("1.2.840.113549.1.1.5"),
        "SHA1WITHRSA");
    sigNameByOid.put(
        cn.org.bjca.a.a.d.c_2.g,
        "SHA224WITHRSA");
    sigNameByOid.put(
        cn.org.bjca.a.a.d.c_2.d_3,
        "SHA256WITHRSA");
    sigNameByOid.put(
        cn.org.bjca.a.a.d.c_2.e_3,
        "SHA384WITHRSA");
    sigNameByOid.put(
        cn.org.bjca.a.a.d.c_2.f_3,
        "SHA512WITHRSA");
    sigNameByOid.put(
        cn.org.bjca.a.a.a.a_2.a,
        "GOST3411WITHGOST3410");
    sigNameByOid.put(
        cn.org.bjca.a.a.a.a_2.b,
        "GOST3411WITHECGOST3410");
    sigNameByOid.put(
        new af("1.2.840.113549.1.1.4"),
        "MD5WITHRSA");
    sigNameByOid.put(
        new af("1.2.840.113549.1.1.2"),
        "MD2WITHRSA");
    sigNameByOid.put(
        new af("1.2.840.10040.4.3"),
        "SHA1WITHDSA");
    sigNameByOid.put(
        cn.org.bjca.a.a.g.b_2.e,
        "SHA1WITHECDSA");
    sigNameByOid.put(
        cn.org.bjca.a.a.g.b_2.g,
        "SHA224WITHECDSA");
    sigNameByOid.put(
        cn.org.bjca.a.a.g.b_2.h,
        "SHA256WITHECDSA");
    sigNameByOid.put(
        cn.org.bjca.a.a.g.b_2.i,
        "SHA384WITHECDSA");
    sigNameByOid.put(
        cn.org.bjca.a.a.g.b_2.j,
        "SHA512WITHECDSA");
    sigNameByOid.put(
        cn.org.bjca.a.a.c.a_2.c,
        "SHA1WITHRSA");
    sigNameByOid.put(
        cn.org.bjca.a.a.c.a_2.b,
        "SHA1WITHDSA");
    sigNameByOid.put(
        cn.org.bjca.a.a.b.a_2.f,
        "SHA224WITHDSA");
    sigNameByOid.put(
        cn.org.bjca.a.a.b.a_2.g,
        "SHA256WITHDSA");
  }
}
