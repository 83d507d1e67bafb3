/*
 * Shows commission records in a list, one profit_center_item row per record with its date, profit
 * amount, type and customer name.
 */
package com.dratalia.times.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratalia.times.R;
import com.dratalia.times.bean.info.ProfitListDetailResInfo;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.ViewCache;

import java.util.List;

public class ProfitDetailAdapter extends BaseAdapter {
	Context context;
	public List<ProfitListDetailResInfo> items;

	public ProfitDetailAdapter(Context context, List<ProfitListDetailResInfo> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null rather than the record; getView reads the items list directly.
		return null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.profit_center_item, null);
		}
		TextView profit_detail_time = ViewCache.findCachedView(view, R.id.profit_detail_time);
		TextView profit_detail_value_tv = ViewCache.findCachedView(view, R.id.profit_detail_value_tv);
		TextView profit_detail_person_tv = ViewCache.findCachedView(view, R.id.profit_detail_person_tv);
		TextView profit_detail_person_name_tv = ViewCache.findCachedView(view, R.id.profit_detail_person_name_tv);
		// Fields start as null, so if reading the record fails the views get empty text instead of
		// keeping a recycled row's text.
		String commissiondate = null;
		String commissionprofit = null;
		String commissiontype = null;
		String custname = null;
		// Any exception while reading the record, such as an index out of range, is logged and
		// printed. The row is still returned with whatever fields were read before the failure.
		try {
			commissiondate = items.get(i).getCOMMISSIONDATE();
			// Concatenating with "" turns the profit into text whatever its type; a null value
			// becomes the string "null".
			commissionprofit = items.get(i).getCOMMISSIONPROFIT() + "";
			commissiontype = items.get(i).getCOMMISSIONTYPE();
			custname = items.get(i).getCUSTNAME();
		} catch (Exception e) {
			Logger.log(ProfitDetailAdapter.class, "适配器列表数据设置出错!");
			e.printStackTrace();
		}
		// All four views are set even after a failure, which clears stale text on reused rows.
		profit_detail_time.setText(commissiondate);
		profit_detail_value_tv.setText(commissionprofit);
		profit_detail_person_tv.setText(commissiontype);
		profit_detail_person_name_tv.setText(custname);

		return view;
	}
}
