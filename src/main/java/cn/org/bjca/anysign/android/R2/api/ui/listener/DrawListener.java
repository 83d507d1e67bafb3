package cn.org.bjca.anysign.android.R2.api.ui.listener;

/**
 * 手绘输入区的尺寸调整和释放.
 */
public interface DrawListener {

	void adjustViewDip();

	void destroy();
}
