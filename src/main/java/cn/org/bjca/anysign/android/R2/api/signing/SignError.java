/*
 * Signing result whose status code and message go to BaseResult; the status constants declared
 * here are private.
 */
package cn.org.bjca.anysign.android.R2.api.signing;

import cn.org.bjca.anysign.android.R2.api.core.result.BaseResult;

public final class SignError extends BaseResult {
	private static int STATUS_PENDING = 8;
	private static int STATUS_RUNNING = 9;
	private static int STATUS_DONE = 10;
	private static int STATUS_FAILED = 11;
	private static int STATUS_TIMEOUT = 12;
	private static int STATUS_CANCELLED = 13;
	private static int STATUS_REJECTED = 14;
	private static int STATUS_UNKNOWN = 99;
	public SignError( int status, String msg ){
		super(status, msg);
	}

}
