package cn.org.bjca.cert.exception;

public class UnsupportedCertException extends CryptoException2 {
    public UnsupportedCertException(String message) {
        super(message);
    }

    public UnsupportedCertException(String message, Throwable cause) {
        super(message, cause);
    }
}
