package cn.org.bjca.anysign.android.R2.api.exceptions;

public class ApiNotInitializedException extends Exception {
	public ApiNotInitializedException(String message) {
		super(message);
	}
}
