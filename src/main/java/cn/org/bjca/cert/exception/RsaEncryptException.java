package cn.org.bjca.cert.exception;

public class RsaEncryptException extends CryptoException2 {
    public RsaEncryptException(String message, Throwable cause) {
        super(message, cause);
    }
}
