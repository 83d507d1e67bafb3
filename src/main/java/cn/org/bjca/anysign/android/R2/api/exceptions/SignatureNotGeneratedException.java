package cn.org.bjca.anysign.android.R2.api.exceptions;

public class SignatureNotGeneratedException extends Exception {
	public SignatureNotGeneratedException(String message) {
		super(message);
	}
}
