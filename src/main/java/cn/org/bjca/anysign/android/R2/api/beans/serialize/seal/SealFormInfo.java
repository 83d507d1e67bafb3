package cn.org.bjca.anysign.android.R2.api.beans.serialize.seal;

import cn.org.bjca.anysign.android.R2.api.beans.serialize.GsonUtil;
import cn.org.bjca.anysign.serialize.annotation.FieldAnnotation;

import java.util.ArrayList;

/**
 * 印章结构化数据: 业务渠道, 印章数组和其中包含的数据信息.
 */
public class SealFormInfo {
	@FieldAnnotation
	public String Channel;

	@FieldAnnotation
	public ArrayList<SealUSignArray> USignArray;

	@FieldAnnotation
	public SignDataObj SignData;

	public String getJsonStr() {
		return GsonUtil.getInstance().getJsonStr(this, SealFormInfo.class);
	}
}
