/*
 * Runs once on the first global layout: it unregisters itself so later layouts don't repeat it,
 * then stores zoomView's laid-out top in zoomViewTop.
 */
package com.dratalia.times.ui.view;

import android.view.ViewTreeObserver;

class PullZoomLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PullZoomView pullZoomView;
	PullZoomLayoutListener(PullZoomView view) {
		pullZoomView = view;
	}
	@Override
	public void onGlobalLayout() {
		pullZoomView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		pullZoomView.zoomViewTop = pullZoomView.zoomView.getTop();
	}
}
