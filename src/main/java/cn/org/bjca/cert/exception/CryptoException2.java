package cn.org.bjca.cert.exception;

/**
 * 证书和密钥操作异常的共同父类.
 */
public class CryptoException2 extends Exception {
    public CryptoException2(String message) {
        super(message);
    }

    public CryptoException2(String message, Throwable cause) {
        super(message, cause);
    }
}
