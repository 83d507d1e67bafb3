/*
 * Caches an inflated row view and its child views for list adapters. get reuses the holder stored
 * in a recycled view's tag or inflates a new one, and findView looks up each child id once and
 * then serves it from a SparseArray.
 */
package com.dratalia.times.ui.util;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * ListView通用ViewHolder
 */
public class ViewHolder {
	private SparseArray<View> views;
	private View itemView;
	private int position;

	public ViewHolder(Context context, int layoutId, ViewGroup parent,
			int postion) {
		itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		views = new SparseArray<View>();
		this.position = postion;
		// Storing itself as the tag lets get recover this holder from a recycled convertView; a
		// convertView not made here fails the cast.
		itemView.setTag(this);
	}

	public static ViewHolder get(Context context, View convertView,
			int layoutId, ViewGroup parent, int position) {
		if (convertView == null) {
			return new ViewHolder(context, layoutId, parent, position);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.position = position;
		return holder;
	}

	public View getItemView() {
		return itemView;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int id) {
		View view = views.get(id);
		if (view == null) {
			view = itemView.findViewById(id);
			views.put(id, view);
		}
		// Unchecked cast: asking for the wrong view type fails with ClassCastException at the
		// caller.
		return (T) view;
	}

	public ViewHolder setText2(int id, String text) {
		TextView tv = findView(id);
		tv.setText(text);
		return this;
	}
}
