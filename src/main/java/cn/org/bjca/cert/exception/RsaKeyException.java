package cn.org.bjca.cert.exception;

public class RsaKeyException extends CryptoException2 {
    public RsaKeyException(String message, Throwable cause) {
        super(message, cause);
    }
}
