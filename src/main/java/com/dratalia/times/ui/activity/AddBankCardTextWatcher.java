/*
 * Watches one input field of the bank-card form by its position. After each edit it re-runs that
 * field's own validation and then calls the activity's buttonCanEnabled check. The two earlier
 * callbacks only log.
 */
package com.dratalia.times.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.view.LoanEditText;

class AddBankCardTextWatcher implements TextWatcher{
		
		final AddBankCardActivity activity;
		/**
		 * Position in activity.allEdit; the element there must be a LoanEditText, or the cast in
		 * afterTextChanged throws.
		 */
		final int index;
		
		AddBankCardTextWatcher(AddBankCardActivity activity, int index){
			this.activity = activity;
			this.index = index;
		}

		/**
		 * Validation runs before the button check, so the check sees this field's state after the
		 * current edit.
		 */
		@Override
		public void afterTextChanged(Editable s) {
			((LoanEditText) activity.allEdit.get(index)).revalidate();
			activity.buttonCanEnabled();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			Logger.log(AddBankCardActivity.class, "------------beforeTextChanged!");
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			Logger.log(AddBankCardActivity.class, "------------onTextChanged!");
		}
		
	}
