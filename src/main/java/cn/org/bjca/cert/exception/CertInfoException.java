package cn.org.bjca.cert.exception;

public class CertInfoException extends CryptoException2 {
    public CertInfoException(String message, Throwable cause) {
        super(message, cause);
    }
}
