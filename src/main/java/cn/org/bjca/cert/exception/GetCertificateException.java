package cn.org.bjca.cert.exception;

public class GetCertificateException extends CryptoException2 {
    public GetCertificateException(String message) {
        super(message);
    }

    public GetCertificateException(String message, Throwable cause) {
        super(message, cause);
    }
}
