package cn.org.bjca.anysign.android.R2.api.beans.serialize.seal;

/**
 * 印章结构化中包含的数据信息.
 */
public class SignDataObj {
}
