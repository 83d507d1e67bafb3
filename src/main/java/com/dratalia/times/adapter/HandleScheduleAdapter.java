/*
 * Binds each schedule record into a list row of three text views: application date, customer name
 * and status, read from the item at that position.
 */
package com.dratalia.times.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dratalia.times.R;
import com.dratalia.times.bean.info.HandleScheduleInfo;
import com.dratalia.times.ui.util.BaseListAdapter;
import com.dratalia.times.ui.util.ViewHolder;

import java.util.List;

public class HandleScheduleAdapter extends BaseListAdapter<HandleScheduleInfo> {
	public HandleScheduleAdapter(Context context, List<HandleScheduleInfo> items, int layoutRes) {
		super(context, items, layoutRes);
	}

	@Override
	public void bindView(ViewHolder holder, int position) {
		// The three getters' strings go into the views unformatted. The layout given to the
		// constructor must contain all three ids looked up below.
		HandleScheduleInfo item = getItem(position);
		((TextView) holder.findView(R.id.manage_handle_date_tv)).setText(item.getAPPLYDATE());
		((TextView) holder.findView(R.id.manage_handle_name_tv)).setText(item.getCUSTNAME());
		((TextView) holder.findView(R.id.manage_handle_state_tv)).setText(item.getSTATUS());
	}
}
