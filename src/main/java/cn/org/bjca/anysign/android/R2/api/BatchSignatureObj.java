package cn.org.bjca.anysign.android.R2.api;

import java.util.ArrayList;

/**
 * 一组签名对象, 一次加入数据包.
 */
public class BatchSignatureObj {
	private final ArrayList<SignatureObj> signatureObjs = new ArrayList<SignatureObj>();

	public void add(SignatureObj signatureObj) {
		this.signatureObjs.add(signatureObj);
	}

	public ArrayList<SignatureObj> getSignatureObjs() {
		return this.signatureObjs;
	}
}
