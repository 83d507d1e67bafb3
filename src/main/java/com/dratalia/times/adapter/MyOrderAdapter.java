/*
 * Shows a list of orders, one my_order_item row per order with its date, work time and serial
 * number from the record at that position.
 */
package com.dratalia.times.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratalia.times.R;
import com.dratalia.times.bean.info.MyOrderResInfo;
import com.dratalia.times.ui.util.ViewCache;

import java.util.List;

public class MyOrderAdapter extends BaseAdapter {
	Context context;
	public List<MyOrderResInfo> orders;

	public MyOrderAdapter(Context context, List<MyOrderResInfo> orders) {
		this.context = context;
		this.orders = orders;
	}

	/**
	 * Replaces only the list reference; the list view refreshes only after notifyDataSetChanged is
	 * called.
	 */
	public void setOrders(List<MyOrderResInfo> orders) {
		this.orders = orders;
	}

	@Override
	public int getCount() {
		// A null list throws here, so the constructor or setOrders must get a non-null list.
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null rather than the order; getView reads the orders list directly.
		return null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {

		// Rows are inflated only when no recycled view is given. With a null parent, the layout
		// root's layout parameters are not applied.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.my_order_item, null);
		}
		TextView my_order_date = ViewCache.findCachedView(view, R.id.my_order_date);
		TextView my_order_time = ViewCache.findCachedView(view, R.id.my_order_time);
		TextView my_order_number = ViewCache.findCachedView(view, R.id.my_order_number);

		String workDate = orders.get(i).getCURDATE();
		String workTime = orders.get(i).getWORKTIME();
		String myOrderNumber = orders.get(i).getCENTERSERIALNO();
		my_order_date.setText(workDate);
		my_order_time.setText(workTime);
		my_order_number.setText(myOrderNumber);
		return view;
	}
}
