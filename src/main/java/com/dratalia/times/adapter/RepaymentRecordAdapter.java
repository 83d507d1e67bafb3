package com.dratalia.times.adapter;

import android.content.Context;

import com.dratalia.times.R;
import com.dratalia.times.bean.info.RepaymentHistoryResInfo;
import com.dratalia.times.ui.util.BaseListAdapter;
import com.dratalia.times.ui.util.ViewHolder;

import java.util.List;

/**
 * 还款记录列表
 */
public class RepaymentRecordAdapter extends BaseListAdapter<RepaymentHistoryResInfo> {

	public RepaymentRecordAdapter(Context context, List<RepaymentHistoryResInfo> items, int layoutId) {
		super(context, items, layoutId);
	}

	@Override
	public void bindView(ViewHolder holder, int position) {
		RepaymentHistoryResInfo info = items.get(position);
		holder.setText2(R.id.record_term_tv, "第" + info.getTRANSTERM() + "期")
				.setText2(R.id.record_date_tv, info.getTRANSDATE())
				.setText2(R.id.record_amount_tv, info.getTRANSAMT() + "元");
	}
}
