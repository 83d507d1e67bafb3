package com.dratalia.times.adapter;

import android.content.Context;

import com.dratalia.times.R;
import com.dratalia.times.bean.info.BankCardResInfo;
import com.dratalia.times.ui.util.BaseListAdapter;
import com.dratalia.times.ui.util.ViewHolder;

import java.util.List;

/**
 * 我的银行卡列表
 */
public class BankCardListAdapter extends BaseListAdapter<BankCardResInfo> {

	public BankCardListAdapter(Context context, List<BankCardResInfo> items) {
		super(context, items, R.layout.bank_card_list_item);
	}

	@Override
	public void bindView(ViewHolder holder, int position) {
		BankCardResInfo info = items.get(position);
		String cardNo = info.getLOANCARDNO();
		holder.setText2(R.id.card_bank_name_tv, info.getLOANBANKNAME())
				.setText2(R.id.card_number_tv, "尾号" + cardNo.substring(Math.max(0, cardNo.length() - 4)) + " 储蓄卡")
				.setText2(R.id.card_holder_tv, info.getLOANCARDNAME());
	}
}
