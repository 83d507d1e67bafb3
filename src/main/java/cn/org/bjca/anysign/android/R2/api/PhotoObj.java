package cn.org.bjca.anysign.android.R2.api;

import android.util.Base64;

/**
 * 照片存证对象.
 */
public class PhotoObj extends DataObj {

	public int heightPx = AnySignBuild.DEFAULT_PRIVATE_EVIDENCE_PHOTO_HEIGHT;

	public int widthPx = AnySignBuild.DEFAULT_PRIVATE_EVIDENCE_PHOTO_WIDTH;

	/** 拍照界面是否可以取消. */
	public boolean cancelable = false;

	public PhotoObj(int cid, boolean encodeToDataGram) {
		super(cid, encodeToDataGram);
		this.evidenceType = TYPE_PHOTO;
		this.Format = "image/jpeg";
	}

	public void setContent(byte[] content, boolean saveContentToRom) {
		this.Data = Base64.encodeToString(content, Base64.NO_WRAP);
		this.saveContentToRom = saveContentToRom;
	}
}
