package cn.org.bjca.anysign.android.R2.api;

import com.google.gson.annotations.SerializedName;

import cn.org.bjca.anysign.serialize.annotation.FieldAnnotation;

/**
 * 签名在文档上的位置规则: 关键字、坐标或服务端配置 (模板号).
 */
public class SignRule {

	public enum SignRuleType {
		TYPE_KEY_WORD, TYPE_XYZ, TYPE_USE_SERVER_SIDE_CONFIG
	}

	@FieldAnnotation
	public SignRuleType RuleType;

	/** 关键字规则; Java 名带 _2 以免遮住嵌套类 KWRule, JSON 键为 KWRule. */
	@FieldAnnotation
	@SerializedName("KWRule")
	public KWRule KWRule_2;

	@FieldAnnotation
	public XYZRule XYZRule;

	@FieldAnnotation
	public String ServerConfigRule;

	private SignRule(SignRuleType type) {
		this.RuleType = type;
	}

	public static SignRule getInstance(SignRuleType type) {
		return new SignRule(type);
	}

	public void setKWRule(KWRule rule) {
		this.KWRule_2 = rule;
	}

	public void setXYZRule(XYZRule rule) {
		this.XYZRule = rule;
	}

	public void setServerConfigRule(String tid) {
		this.ServerConfigRule = tid;
	}

	public String getServerConfigRule() {
		return this.ServerConfigRule;
	}

	/**
	 * 关键字规则: 签名放在关键字的哪一侧, 偏移量, 以及用第几个出现的关键字.
	 */
	public static class KWRule {

		public enum SigAlignMethod {
			overlap, to_right_of_keyword
		}

		@FieldAnnotation
		public String KW;

		@FieldAnnotation
		public SigAlignMethod KWPos;

		@FieldAnnotation
		public int KWOffset;

		@FieldAnnotation
		public int KWIndex;

		public KWRule(String keyword, SigAlignMethod alignMethod, int offset, int index) {
			this.KW = keyword;
			this.KWPos = alignMethod;
			this.KWOffset = offset;
			this.KWIndex = index;
		}
	}

	/**
	 * 坐标规则: 签名区域的左、右、上、下边 (y 轴向上).
	 */
	public static class XYZRule {
		@FieldAnnotation
		public float Left;

		@FieldAnnotation
		public float Right;

		@FieldAnnotation
		public float Top;

		@FieldAnnotation
		public float Bottom;

		@FieldAnnotation
		public String Unit;
	}
}
