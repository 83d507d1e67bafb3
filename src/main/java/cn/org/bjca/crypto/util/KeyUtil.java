package cn.org.bjca.crypto.util;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;

/**
 * 密钥的存储格式: 每个数值为 4 字节长度 + 字节内容, RSA 公钥为模数、指数; RSA 私钥为 n, e, d, p, q, dP, dQ, qInv;
 * SM2 公钥为非压缩点, SM2 私钥为 d.
 */
public final class KeyUtil {
  static final ECDomainParameters SM2_DOMAIN;

  static {
    X9ECParameters sm2 = GMNamedCurves.getByName("sm2p256v1");
    SM2_DOMAIN = new ECDomainParameters(sm2.getCurve(), sm2.getG(), sm2.getN(), sm2.getH());
  }

  private KeyUtil() {
  }

  private static byte[] write(byte[]... values) {
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(out);
      for (byte[] value : values) {
        dos.writeInt(value.length);
        dos.write(value);
      }
      dos.close();
      return out.toByteArray();
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  private static byte[] read(DataInputStream in) throws IOException {
    byte[] value = new byte[in.readInt()];
    in.readFully(value);
    return value;
  }

  public static byte[] encodePublicKey(RSAKeyParameters key) {
    return write(key.getModulus().toByteArray(), key.getExponent().toByteArray());
  }

  public static byte[] encodePrivateKey(RSAPrivateCrtKeyParameters key) {
    return write(key.getModulus().toByteArray(), key.getPublicExponent().toByteArray(),
        key.getExponent().toByteArray(), key.getP().toByteArray(), key.getQ().toByteArray(),
        key.getDP().toByteArray(), key.getDQ().toByteArray(), key.getQInv().toByteArray());
  }

  public static RSAPrivateCrtKeyParameters readRsaPrivateKey(InputStream in) throws IOException {
    DataInputStream dis = new DataInputStream(in);
    BigInteger[] v = new BigInteger[8];
    for (int i = 0; i < v.length; i++) {
      v[i] = new BigInteger(read(dis));
    }
    return new RSAPrivateCrtKeyParameters(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7]);
  }

  public static byte[] encodeSm2PublicKey(ECPublicKeyParameters key) {
    return write(key.getQ().getEncoded(false));
  }

  public static byte[] encodeSm2PrivateKey(ECPrivateKeyParameters key) {
    return write(key.getD().toByteArray());
  }

  public static ECPrivateKeyParameters readSm2PrivateKey(InputStream in) throws IOException {
    return new ECPrivateKeyParameters(new BigInteger(read(new DataInputStream(in))), SM2_DOMAIN);
  }

  public static ECPublicKeyParameters readSm2PublicKey(InputStream in) throws IOException {
    return new ECPublicKeyParameters(SM2_DOMAIN.getCurve().decodePoint(read(new DataInputStream(in))), SM2_DOMAIN);
  }

  /** Hex text of the bytes, e.g. a certificate serial number. */
  public static String bytesToString(byte[] bytes) {
    StringBuilder sb = new StringBuilder();
    for (byte b : bytes) {
      sb.append(String.format("%02X", b & 0xFF));
    }
    return sb.toString();
  }
}
