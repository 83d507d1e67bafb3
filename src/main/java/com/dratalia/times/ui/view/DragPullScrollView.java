package com.dratalia.times.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * ScrollView that, when pulled down at the top, moves topView by a tenth and the first child by a
 * fifth of the finger distance. Both are animated back on release. A 100 px pull moves the header
 * 10 px and the child 20 px.
 */
public class DragPullScrollView extends ScrollView {
	/** 顶部View 和 内容View */
	private View topView, childView;
	/** 最大的下拉拉伸范围 */
	private int dragThreshold;
	/** Finger Y position on touch down, used by touch down and move events to find scroll displacement. */
	private float touchDownY;
	/** 上一次记录的 ScrollY */
	private int currentScrollY;
	/** child View 的初始位置 */
	private Rect originalRect = new Rect();
	/** Pull state (UP, DOWN or NORMAL), used by move events to know which kind of pulling is done */
	private PullState pullState;
	/** 初始是否在顶部 */
	private boolean atScrollTop;
	/** 是否正在拉动中 */
	private boolean dragging;
	/** 是否消费 touch Event */
	private boolean consumeTouch;
	/** 这4个参数用于记录 topView 的坐标 */
	private int downTop, currentTop, downBottom, currentBottom;

	
	protected DragPullScrollView() {
        super(null);
    }

	public DragPullScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	/**
	 * Lays both views out at their original positions at once. A 200 ms translate then plays from
	 * the pulled offset back to zero.
	 */
	private void animateBack() {
		// 顶部动画
		TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, Math.abs(downTop - currentTop), 0);
		translateAnimation.setDuration(200);
		topView.startAnimation(translateAnimation);
		topView.layout(topView.getLeft(), downTop, topView.getRight(), downBottom);
		// 内容部分的动画
		TranslateAnimation innerAnimation = new TranslateAnimation(0, 0, childView.getTop(), originalRect.top);
		innerAnimation.setDuration(200);
		childView.startAnimation(innerAnimation);
		childView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);

		// Empty means not pulled; the next drag saves the position again.
		originalRect.setEmpty();

		// 判断是否需要执行回调函数
		if (currentTop > downTop + 50 && releaseListener != null) {
			Handler handler = new Handler();
			handler.postDelayed(new ScrollCallbackRunnable(this), 200);

		}
	}
	

	/**
	 * 判断是否需要移动，并且执行移动<br>
	 * Handle touch Events for Pull and Release functions.<br>
	 * If pull state is <b>UP</b> then no Pull event is done.<br>
	 * Origin location and sizes will be restored using Animation after release of pull.
	 * @param ev
	 */

	private void handleTouchAction(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			// atScrollTop is set again 5 ms later by resetHandler.
			resetHandler.sendMessageDelayed(resetHandler.obtainMessage(), 5);
			if (hasPulledContent())
				animateBack();

			if (atScrollTop) {
				pullState = PullState.NORMAL;
			}
			dragging = false;
			consumeTouch = false;
			break;

		case MotionEvent.ACTION_MOVE:
			handleDrag(ev);
			break;
		default:
			break;
		}
	}

	/**
	 * The first move after reaching the top starts a downward pull and resets touchDownY, so the
	 * distance counts from that point.
	 */
	private void handleDrag(MotionEvent ev) {
		if (atScrollTop){
			pullState = PullState.DOWN;
			touchDownY = ev.getY();
			atScrollTop = false;
		}

		// Now we can find move scale for patch
		float scrollDistance = ev.getY() - touchDownY;

		// disallow patch on drag up beyond list borders
		if (scrollDistance < 0 && pullState == PullState.DOWN){
			pullState = PullState.UP;
			
		} else if (scrollDistance > 0 && pullState == PullState.DOWN) {
			pullState = PullState.DOWN;
			
		}
		
		float deltaY = scrollDistance;
		// An upward pull never moves the header and leaves the events to the ScrollView.
		if (pullState == PullState.UP) {
			deltaY = scrollDistance < 0 ? scrollDistance : 0;
			dragging = false;
			consumeTouch = false;
		} else if (pullState == PullState.DOWN) {
			deltaY = scrollDistance<0? 0:scrollDistance;
			// Dragging starts only once the pull is at least the current scroll offset.
			if (getScrollY() <= scrollDistance) {
				consumeTouch = true;
				dragging = true;
			}
		}

		if (dragging) {
			// Saved once per pull; animateBack restores it and clears it.
			if (originalRect.isEmpty()) {
				// save original positions
				originalRect.set(childView.getLeft(), childView.getTop(), childView.getRight(), childView.getBottom());
			}
			// adjust positions of  头布局
			float headMoveHeight = 0.5f*deltaY* 0.2f;
			currentTop = (int) (downTop + headMoveHeight);
			currentBottom = (int) (downBottom + headMoveHeight);
			// 底部移动高度 = 当前移动距离*0.2f
			float footMoveHeight = deltaY * 0.2f;
			// Views move only while the child's top stays at least dragThreshold above the
			// header's bottom. Past that they keep their last position.
			if ((int) (originalRect.top + footMoveHeight) <= currentBottom - dragThreshold) {
				childView.layout(originalRect.left, (int) (originalRect.top + footMoveHeight),
						          originalRect.right, (int) (originalRect.bottom + footMoveHeight));
				topView.layout(topView.getLeft(), currentTop, topView.getRight(), currentBottom);
			}
		}
	}

	private boolean hasPulledContent() {
		return !originalRect.isEmpty();
	}

	@SuppressLint("HandlerLeak")
	private Handler resetHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			atScrollTop = true;
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onFinishInflate() {
		// Only the first child is pulled. With no child (or no topView), touch handling is skipped.
		if (getChildCount() > 0) {
			childView = getChildAt(0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Without topView no pull is handled. Its position on each down is where animateBack
		// returns it.
		if (ev.getAction() == MotionEvent.ACTION_DOWN && topView != null) {
			touchDownY = ev.getY();
			currentTop = downTop = topView.getTop();
			currentBottom = downBottom = topView.getBottom();
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// 控制 Touch 的移动状态
		if (getScrollY() == 0) {
			atScrollTop = true;
		}
	}

	/**
	 * The listener gets the scroll offset before the pull is handled.
	 */
	@Override public boolean onTouchEvent(MotionEvent ev) {
		if (scrollListener != null) {
			currentScrollY = getScrollY();
			scrollListener.onScroll(currentScrollY);
		}
		if (childView != null && topView != null) {
			handleTouchAction(ev);
		}

		// While a pull is dragging, the event is consumed and the ScrollView does not scroll.
		return (consumeTouch) || super.onTouchEvent(ev);
	}

	/**
	 * Package-visible so ScrollCallbackRunnable can call it.
	 */
	PullReleaseListener releaseListener;
	private ScrollPositionListener scrollListener;
	
	public interface ScrollPositionListener{
		public void onScroll(int scrollY);
	}
	
	public interface PullReleaseListener {
		public void onPullRelease();
	}
	private enum PullState{
		UP,DOWN,NORMAL,
	}
}
