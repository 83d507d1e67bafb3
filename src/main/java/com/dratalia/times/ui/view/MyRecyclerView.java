/*
 * A RecyclerView that reports the view at child index 0, with its adapter position, to a single
 * listener. onLayout reports after every layout, even if the first child has not changed.
 * onScrolled reports only when a non-null first child differs by identity from the one stored in
 * firstChild.
 */
package com.dratalia.times.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class MyRecyclerView extends RecyclerView {

    private OnFirstChildChangeListener listener;
    private View firstChild;

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Notifies the listener whenever the first child changes
    @Override
    public void onScrolled(int dx, int dy) {
        final View first = getChildAt(0);
        if (listener != null && first != null && first != firstChild) {
            firstChild = first;
            listener.onChange(firstChild, getChildAdapterPosition(first));
        }
    }

    /**
     * The body is empty, so scroll-state changes cause nothing here.
     */
    @Override
    public void onScrollStateChanged(int newState) {

    }

    public void setOnFirstChildChangeListener(OnFirstChildChangeListener listener) {
        this.listener = listener;
    }

    public interface OnFirstChildChangeListener {
        void onChange(View view, int position);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        firstChild = getChildAt(0);
        if (listener != null) {
            listener.onChange(firstChild, getChildAdapterPosition(firstChild));
        }
    }
}
