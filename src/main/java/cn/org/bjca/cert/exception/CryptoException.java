package cn.org.bjca.cert.exception;

public class CryptoException extends CryptoException2 {
    public CryptoException(String message) {
        super(message);
    }

    public CryptoException(String message, Throwable cause) {
        super(message, cause);
    }
}
