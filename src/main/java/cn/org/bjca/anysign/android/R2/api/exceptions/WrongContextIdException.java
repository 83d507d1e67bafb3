package cn.org.bjca.anysign.android.R2.api.exceptions;

public class WrongContextIdException extends Exception {
	public WrongContextIdException(String message) {
		super(message);
	}
}
