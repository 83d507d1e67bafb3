package cn.org.bjca.anysign.android.R2.api;

import android.util.Base64;

import cn.org.bjca.anysign.android.R2.api.beans.serialize.signature.BioFeature;
import cn.org.bjca.anysign.android.R2.api.beans.serialize.signature.CertOID;
import cn.org.bjca.anysign.android.R2.api.beans.serialize.signature.PlainData;

import java.nio.charset.Charset;

/**
 * 笔迹数据的编码.
 */
public final class Util {
	private Util() {
	}

	/**
	 * 新建签名明文数据, 其中的笔迹为: 笔色, 笔画数, 输入区宽高 (dip), 以及 Base64 编码的轨迹文本.
	 */
	public static PlainData getEncodedTrackInfo(int penColor, String track, int strokeCount, int width, int height) {
		PlainData data = new PlainData();
		setEncodedTrackInfo(data, penColor, track, strokeCount, width, height);
		return data;
	}

	public static void setEncodedTrackInfo(PlainData data, int penColor, String track, int strokeCount, int width, int height) {
		if (data.CertOID == null) {
			data.CertOID = new CertOID();
		}
		if (data.CertOID.BioFeature == null) {
			data.CertOID.BioFeature = new BioFeature();
		}
		if (data.CertOID.BioFeature.Script == null) {
			data.CertOID.BioFeature.Script = new BioFeature.ScriptData();
		}
		BioFeature.ScriptData script = data.CertOID.BioFeature.Script;
		script.Color = penColor;
		script.Count = strokeCount;
		script.Width = width;
		script.Height = height;
		script.Data = Base64.encodeToString(track.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
	}

	/**
	 * 签名对象的明文数据 (没有时新建), 保证 CertOID 存在.
	 */
	public static PlainData getPointsFromSigObj(SignatureObj signatureObj) {
		if (signatureObj.Points == null) {
			signatureObj.Points = new PlainData();
		}
		if (signatureObj.Points.CertOID == null) {
			signatureObj.Points.CertOID = new CertOID();
		}
		return signatureObj.Points;
	}
}
