/*
 * Starts a search when the keyboard's search action is pressed: it hides the tips list and calls
 * performSearch with the current input text.
 */
package com.dratalia.times.ui.view;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final SearchView searchView;
	SearchEditorActionListener(SearchView view){
		searchView = view;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			// 隐藏提示列表
			searchView.tipsList.setVisibility(View.GONE);
			// 开始搜索
			searchView.performSearch(searchView.input.getText().toString());
		}
		// Returns true for every action id, so the editor treats all actions as handled.
		return true;
	}
}
