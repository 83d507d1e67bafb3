/*
 * Returns the tapped row of SearchBranchBankActivity to its caller: the branch name and number at
 * that position go back in an Intent with result code 257, and the search screen closes.
 */
package com.dratalia.times.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BranchBankItemClickListener implements AdapterView.OnItemClickListener {
    private final SearchBranchBankActivity activity;

    BranchBankItemClickListener(SearchBranchBankActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Intent intent = new Intent();
        // resultData and resultNumberData must line up by index with each other and with the list
        // rows.
        intent.putExtra("branchBank", activity.resultData.get(position));
        intent.putExtra("branchBankNumber", activity.resultNumberData.get(position));
        activity.setResult(257, intent);
        activity.finish();
    }
}
