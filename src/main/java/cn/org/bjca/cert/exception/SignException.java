package cn.org.bjca.cert.exception;

public class SignException extends CryptoException2 {
    public SignException(String message) {
        super(message);
    }

    public SignException(String message, Throwable cause) {
        super(message, cause);
    }
}
