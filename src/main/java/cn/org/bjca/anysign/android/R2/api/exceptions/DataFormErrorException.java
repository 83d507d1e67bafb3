package cn.org.bjca.anysign.android.R2.api.exceptions;

public class DataFormErrorException extends Exception {
	public DataFormErrorException(String message) {
		super(message);
	}
}
