/*
 * Runs a search when a suggestion is tapped. The item's text is put into the input with the cursor
 * at its end. The tips list is then hidden, and performSearch runs with that text.
 */
package com.dratalia.times.ui.view;

import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final SearchView searchView;
	SearchItemClickListener(SearchView view){
		searchView = view;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter item's toString is used as the keyword.
		String keyword = searchView.tipsList.getAdapter().getItem(position).toString();
		searchView.input.setText(keyword);
		searchView.input.setSelection(keyword.length());
		// 隐藏提示列表
		searchView.tipsList.setVisibility(View.GONE);
		// 搜索
		searchView.performSearch(keyword);
	}
}
