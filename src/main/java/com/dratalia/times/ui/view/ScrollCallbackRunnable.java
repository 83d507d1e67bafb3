/*
 * When run, calls the scroll view's releaseListener.onPullRelease. DragPullScrollView posts it 200
 * ms after releasing a pull whose top moved more than 50 px.
 */
package com.dratalia.times.ui.view;

class ScrollCallbackRunnable implements Runnable {
	final DragPullScrollView dragPullScrollView;
	ScrollCallbackRunnable(DragPullScrollView scrollView){
		dragPullScrollView = scrollView;
	}
	@Override
	public void run() {
		dragPullScrollView.releaseListener.onPullRelease();
	}
}
