package cn.org.bjca.cert.exception;

public class KeyUseException extends CryptoException2 {
    public KeyUseException(String message) {
        super(message);
    }
}
