package cn.org.bjca.anysign.android.R2.api.beans.serialize.seal;

import cn.org.bjca.anysign.android.R2.api.beans.serialize.GsonUtil;
import cn.org.bjca.anysign.serialize.annotation.FieldAnnotation;

import java.util.ArrayList;

/**
 * 印章结构化数据: 业务渠道和印章数组.
 */
public class SealFormInfo {
	@FieldAnnotation
	public String Channel;

	@FieldAnnotation
	public ArrayList<SealUSignArray> USignArray;

	public String getJsonStr() {
		return GsonUtil.getInstance().getJsonStr(this, SealFormInfo.class);
	}
}
