package cn.org.bjca.crypto.exception;

public class CryptoException extends Exception {
  public CryptoException(String message) {
    super(message);
  }
}
