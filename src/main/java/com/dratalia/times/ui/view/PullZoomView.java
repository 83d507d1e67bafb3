package com.dratalia.times.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 下拉放大的滚动容器：内容顶部的头部视图（其子布局的第一个子视图）在顶部下拉时随手指变高，松手后复原
 */
public class PullZoomView extends ScrollView {
	/** 被放大的头部视图，及其布局后的顶部位置（由 PullZoomLayoutListener 记录） */
	View zoomView;
	int zoomViewTop;
	private int zoomViewHeight;
	private float pullStartY = -1;

	public PullZoomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getViewTreeObserver().addOnGlobalLayoutListener(new PullZoomLayoutListener(this));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		zoomView = ((ViewGroup) getChildAt(0)).getChildAt(0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// 头部已滚出顶部时不放大
				if (getScrollY() > zoomViewTop) {
					break;
				}
				if (pullStartY < 0) {
					pullStartY = ev.getY();
					zoomViewHeight = zoomView.getHeight();
				}
				float pull = ev.getY() - pullStartY;
				if (pull > 0) {
					setZoomHeight(zoomViewHeight + (int) (pull / 2));
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (pullStartY >= 0) {
					setZoomHeight(zoomViewHeight);
					pullStartY = -1;
				}
				break;
			default:
				break;
		}
		return super.onTouchEvent(ev);
	}

	private void setZoomHeight(int height) {
		ViewGroup.LayoutParams params = zoomView.getLayoutParams();
		params.height = height;
		zoomView.setLayoutParams(params);
	}
}
