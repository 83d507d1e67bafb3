/*
 * Pairs a signature object with a verified flag, both set once by the private constructor.
 */
package cn.org.bjca.anysign.android.R2.api.signing2;

import cn.org.bjca.anysign.android.R2.api.SignatureObj;

public final class SignStateHolder {
	private SignatureObj signature;
	private boolean verified;

	private SignStateHolder(SignatureObj sig, boolean verify) {
		verified = false;
		signature = sig;
		verified = verify;
	}
}
