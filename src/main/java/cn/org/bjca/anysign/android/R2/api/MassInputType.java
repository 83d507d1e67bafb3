package cn.org.bjca.anysign.android.R2.api;

/**
 * 批注 (多字) 输入框的样式.
 */
public enum MassInputType {
	Scrollable
}
