package cn.org.bjca.cert.exception;

public class VerifyException extends CryptoException2 {
    public VerifyException(String message) {
        super(message);
    }

    public VerifyException(String message, Throwable cause) {
        super(message, cause);
    }
}
