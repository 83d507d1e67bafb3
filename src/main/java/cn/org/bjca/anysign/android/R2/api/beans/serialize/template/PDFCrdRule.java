package cn.org.bjca.anysign.android.R2.api.beans.serialize.template;

import cn.org.bjca.anysign.serialize.annotation.FieldAnnotation;

/**
 * pdf CRD 模版规则: 文档类型和服务端模版号.
 */
public class PDFCrdRule {
	@FieldAnnotation
	public int DocFormat;

	@FieldAnnotation
	public String DocStyleTid;
}
