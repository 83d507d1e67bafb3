package com.dratalia.times.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class MemberEditWatcher implements TextWatcher {

	final AddMemberActivity activity;
	final int index;

	MemberEditWatcher(AddMemberActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.allEdit.get(index).revalidate();
		activity.buttonCanEnabled();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
