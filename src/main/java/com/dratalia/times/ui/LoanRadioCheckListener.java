/*
 * Works in the reverse direction of the pager listener. A checked step button moves the loan pager
 * to its page with a smooth scroll and sets the top title from that step's string resource,
 * mapping the seven ids to pages 0 to 6.
 */
package com.dratalia.times.ui;

import android.widget.RadioGroup;

import com.dratalia.times.R;

class LoanRadioCheckListener implements RadioGroup.OnCheckedChangeListener {
	final LoanActivity loanActivity;

	LoanRadioCheckListener(LoanActivity loanActivity) {
		this.loanActivity = loanActivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other id, including -1 when the group's check is cleared, hits default and leaves
		// the pager and title as they are.
		switch (checkedId) {
		case R.id.id_card_rb:
			loanActivity.viewPager.setCurrentItem(0, true);
			loanActivity.setTopTitle(loanActivity.getResources().getString(R.string.get_id_card));
			break;
		case R.id.bank_card_rb:
			loanActivity.viewPager.setCurrentItem(1, true);
			loanActivity.setTopTitle(loanActivity.getResources().getString(R.string.get_bank_card));
			break;
		case R.id.loan_person_info_rb:
			loanActivity.viewPager.setCurrentItem(2, true);
			loanActivity.setTopTitle(loanActivity.getResources().getString(R.string.loan_person_info));
			break;
		case R.id.work_info_rb:
			loanActivity.viewPager.setCurrentItem(3, true);
			loanActivity.setTopTitle(loanActivity.getResources().getString(R.string.work_info));
 			break;
		case R.id.contact_person_info_rb:
			loanActivity.viewPager.setCurrentItem(4, true);
			loanActivity.setTopTitle(loanActivity.getResources().getString(R.string.contact_person_info));
			break;
		case R.id.loan_info_rb:
			loanActivity.viewPager.setCurrentItem(5, true);
			loanActivity.setTopTitle(loanActivity.getResources().getString(R.string.loan_info));
			break;
		case R.id.write_sign_rb:
			loanActivity.viewPager.setCurrentItem(6, true);
			loanActivity.setTopTitle(loanActivity.getResources().getString(R.string.write_sign));
			break;
		default:
			break;
		}
	}
}
