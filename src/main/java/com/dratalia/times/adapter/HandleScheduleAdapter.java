package com.dratalia.times.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dratalia.times.R;
import com.dratalia.times.bean.info.HandleScheduleInfo;

import java.util.List;

public class HandleScheduleAdapter extends ListItemAdapter<HandleScheduleInfo> {
	public HandleScheduleAdapter(Context context, List<HandleScheduleInfo> items, int layoutRes) {
		super(context, items, layoutRes);
	}

	@Override
	public void bindView(ViewHolder holder, HandleScheduleInfo item, int position) {
		((TextView) holder.findViewById(R.id.manage_handle_date_tv)).setText(item.getAPPLYDATE());
		((TextView) holder.findViewById(R.id.manage_handle_name_tv)).setText(item.getCUSTNAME());
		((TextView) holder.findViewById(R.id.manage_handle_state_tv)).setText(item.getSTATUS());
	}
}
