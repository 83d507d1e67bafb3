package com.dratalia.times.adapter;

import android.content.Context;

import com.dratalia.times.R;
import com.dratalia.times.bean.info.ApplyForStatusResInfo;
import com.dratalia.times.ui.util.BaseListAdapter;
import com.dratalia.times.ui.util.ViewHolder;

import java.util.List;

/**
 * 申请进度列表
 */
public class ApplyStatusAdapter extends BaseListAdapter<ApplyForStatusResInfo> {

	public ApplyStatusAdapter(Context context, List<ApplyForStatusResInfo> items) {
		super(context, items, R.layout.apply_status_item);
	}

	@Override
	public void bindView(ViewHolder holder, int position) {
		ApplyForStatusResInfo info = items.get(position);
		holder.setText2(R.id.apply_status_tv, info.getSTATUS())
				.setText2(R.id.apply_date_tv, info.getAPPLYDATE())
				.setText2(R.id.apply_amount_tv, "申请金额：" + info.getAPPLYAMT() + "元");
	}
}
