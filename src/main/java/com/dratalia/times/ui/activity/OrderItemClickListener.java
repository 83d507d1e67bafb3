/*
 * Opens OrderDetailActivity for the tapped order. It passes the MyOrderResInfo at that position as
 * the "orderDetail" extra and saves the position under "onclick_item_position", where
 * OrderRemoveHandler reads it. The detail screen is started for a result with request code 10086.
 */
package com.dratalia.times.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dratalia.times.bean.info.MyOrderResInfo;
import com.dratalia.times.ui.util.PreferenceUtil;

class OrderItemClickListener implements AdapterView.OnItemClickListener {

    final MyOrderActivity activity;

    OrderItemClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    // 跳转订单详情
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes the static list directly, so the list must match the adapter's rows one
        // to one.
        MyOrderResInfo myOrderResInfo = MyOrderActivity.myOrderResInfoList.get(position);
        Intent intent = new Intent();
        intent.setClass(this.activity, OrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderDetail", myOrderResInfo);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        PreferenceUtil.putData("onclick_item_position", Integer.valueOf(position));

        activity.startActivityForResult(intent, 10086);
    }
}
