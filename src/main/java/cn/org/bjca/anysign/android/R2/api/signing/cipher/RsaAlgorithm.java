package cn.org.bjca.anysign.android.R2.api.signing.cipher;

/**
 * RSA 密钥算法标识.
 */
public class RsaAlgorithm {
}
