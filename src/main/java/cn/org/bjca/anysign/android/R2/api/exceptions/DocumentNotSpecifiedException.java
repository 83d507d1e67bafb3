package cn.org.bjca.anysign.android.R2.api.exceptions;

public class DocumentNotSpecifiedException extends Exception {
	public DocumentNotSpecifiedException(String message) {
		super(message);
	}
}
