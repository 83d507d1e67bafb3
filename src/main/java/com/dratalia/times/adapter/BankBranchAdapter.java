package com.dratalia.times.adapter;

import android.content.Context;

import com.dratalia.times.R;
import com.dratalia.times.ui.util.BaseListAdapter;
import com.dratalia.times.ui.util.ViewHolder;

import java.util.List;

/**
 * 分行检索结果列表
 */
public class BankBranchAdapter extends BaseListAdapter<String> {

	public BankBranchAdapter(Context context, List<String> items, int layoutId) {
		super(context, items, layoutId);
	}

	@Override
	public void bindView(ViewHolder holder, int position) {
		holder.setText2(R.id.branch_bank_tv, items.get(position));
	}
}
