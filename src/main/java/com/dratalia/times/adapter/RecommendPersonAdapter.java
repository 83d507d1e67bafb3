package com.dratalia.times.adapter;

import android.content.Context;

import com.dratalia.times.R;
import com.dratalia.times.bean.model.StringRecord;
import com.dratalia.times.ui.util.BaseListAdapter;
import com.dratalia.times.ui.util.ViewHolder;

import java.util.ArrayList;

/**
 * 我的推荐人的适配器：推荐人编号、姓名、推荐时间
 */
public class RecommendPersonAdapter extends BaseListAdapter<StringRecord> {

	public RecommendPersonAdapter(Context context, ArrayList<StringRecord> items, int layoutId) {
		super(context, items, layoutId);
	}

	@Override
	public void bindView(ViewHolder holder, int position) {
		StringRecord record = getItem(position);
		holder.setText2(R.id.manage_recommend_number_tv, record.getSecond())
				.setText2(R.id.manage_recommend_name_tv, record.getThird())
				.setText2(R.id.manage_recommend_time_tv, record.getFourth());
	}
}
