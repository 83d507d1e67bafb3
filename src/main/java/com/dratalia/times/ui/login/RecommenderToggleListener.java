/*
 * Shows the activity's layout_recommender section while the watched button is checked and sets it
 * to GONE when unchecked, so the hidden section takes no space in the layout.
 */
package com.dratalia.times.ui.login;

import android.view.View;
import android.widget.CompoundButton;

class RecommenderToggleListener implements CompoundButton.OnCheckedChangeListener {

	final UserRegisterActivity activity;

	RecommenderToggleListener(UserRegisterActivity userRegisterActivity) {
		this.activity = userRegisterActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.layout_recommender.setVisibility(View.VISIBLE);
		} else {
			activity.layout_recommender.setVisibility(View.GONE);
		}
	}
}
