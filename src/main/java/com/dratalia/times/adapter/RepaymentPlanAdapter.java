package com.dratalia.times.adapter;

import android.content.Context;

import com.dratalia.times.R;
import com.dratalia.times.bean.info.RepaymentPlanResInfo;
import com.dratalia.times.ui.util.BaseListAdapter;
import com.dratalia.times.ui.util.ViewHolder;

import java.util.List;

/**
 * 还款计划列表
 */
public class RepaymentPlanAdapter extends BaseListAdapter<RepaymentPlanResInfo> {

	public RepaymentPlanAdapter(Context context, List<RepaymentPlanResInfo> items, int layoutId) {
		super(context, items, layoutId);
	}

	@Override
	public void bindView(ViewHolder holder, int position) {
		RepaymentPlanResInfo info = items.get(position);
		holder.setText2(R.id.plan_term_tv, "第" + info.getTERM() + "期")
				.setText2(R.id.plan_date_tv, info.getDUEDATE())
				.setText2(R.id.plan_amount_tv, "应还" + info.getPAYAMT() + "元（本金" + info.getPAYPRIN() + "，利息" + info.getPAYINT() + "）")
				.setText2(R.id.plan_status_tv, info.getPAYOFFFLAG());
	}
}
