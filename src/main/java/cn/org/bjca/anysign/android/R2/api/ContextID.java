package cn.org.bjca.anysign.android.R2.api;

/**
 * 数据对象的 id (Cid) 范围: 模板类型 10-13, 签名 20-39, 附件 40-49, 私有存证 (照片、音视频) 50-59.
 */
public final class ContextID {
	private ContextID() {
	}

	public static boolean isTemplateTypeID(int cid) {
		return cid >= 10 && cid <= 13;
	}

	public static boolean isSignatureID(int cid) {
		return cid >= 20 && cid <= 39;
	}

	public static boolean isAttachment(int cid) {
		return cid >= 40 && cid <= 49;
	}

	public static boolean isPriEvidence(int cid) {
		return cid >= 50 && cid <= 59;
	}
}
