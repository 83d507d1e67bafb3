package cn.org.bjca.crypto.util;

import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.signers.SM2Signer;

/**
 * SM2 签名运算 (GM/T 0003, 默认用户 ID), 签名值为 DER 编码的 (r, s).
 */
public final class Sm2Engine {
  private SM2Signer signer;

  public void init(boolean forSigning, boolean withPrivateKey, ECPrivateKeyParameters privateKey,
                   ECPublicKeyParameters publicKey, Digest digest) {
    signer = new SM2Signer(digest);
    signer.init(forSigning, withPrivateKey ? privateKey : publicKey);
  }

  public byte[] generateSignature(byte[] data, int off, int len) throws InvalidCipherTextException {
    signer.update(data, off, len);
    try {
      return signer.generateSignature();
    } catch (CryptoException e) {
      throw new InvalidCipherTextException(e.getMessage(), e);
    }
  }
}
