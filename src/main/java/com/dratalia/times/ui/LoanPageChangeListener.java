/*
 * Keeps the loan step tabs in step with the seven-page pager. Selecting page n checks the matching
 * radio button and swaps the group background to the nth step image. For pages 1 to 6 it also
 * enables that button, so a step becomes tappable once it has been reached by swiping.
 */
package com.dratalia.times.ui;

import android.support.v4.view.ViewPager;

import com.dratalia.times.R;

class LoanPageChangeListener implements ViewPager.OnPageChangeListener {
	final LoanActivity loanActivity;

	LoanPageChangeListener(LoanActivity loanActivity) {
		this.loanActivity = loanActivity;
	}

	@Override
	public void onPageSelected(int position) {
		// Page 0 only checks and restyles, with no enable call; any position outside 0 to 6 falls
		// through with no change, and check() also notifies whatever change listener the group
		// has.
		switch (position) {
		case 0:
			loanActivity.radioGroup.check(R.id.id_card_rb);
			loanActivity.radioGroup.setBackgroundResource(R.mipmap.index_bg_1);
			break;
		case 1:
			loanActivity.bank_card_rb.setEnabled(true);
			loanActivity.radioGroup.check(R.id.bank_card_rb);
			loanActivity.radioGroup.setBackgroundResource(R.mipmap.index_bg_2);
			break;
		case 2:
			loanActivity.loan_person_info_rb.setEnabled(true);
			loanActivity.radioGroup.check(R.id.loan_person_info_rb);
			loanActivity.radioGroup.setBackgroundResource(R.mipmap.index_bg_3);
			break;
		case 3:
			loanActivity.work_info_rb.setEnabled(true);
			loanActivity.radioGroup.check(R.id.work_info_rb);
			loanActivity.radioGroup.setBackgroundResource(R.mipmap.index_bg_4);
			break;
		case 4:
			loanActivity.contact_person_info_rb.setEnabled(true);
			loanActivity.radioGroup.check(R.id.contact_person_info_rb);
			loanActivity.radioGroup.setBackgroundResource(R.mipmap.index_bg_5);
			break;
		case 5:
			loanActivity.loan_info_rb.setEnabled(true);
			loanActivity.radioGroup.check(R.id.loan_info_rb);
			loanActivity.radioGroup.setBackgroundResource(R.mipmap.index_bg_6);
			break;
		case 6:
			loanActivity.write_sign_rb.setEnabled(true);
			loanActivity.radioGroup.check(R.id.write_sign_rb);
			loanActivity.radioGroup.setBackgroundResource(R.mipmap.index_bg_7);
			break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
