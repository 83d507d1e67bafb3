/*
 * On message 0, removes the order last opened from MyOrderActivity's list. It reads the position
 * saved under "onclick_item_position", removes that entry from the static list, then hands the
 * list back to the static adapter and refreshes it.
 */
package com.dratalia.times.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;

class OrderRemoveHandler extends Handler {

    final MyOrderActivity activity;
    OrderRemoveHandler(MyOrderActivity myOrderActivity){
        activity = myOrderActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Nothing happens while the static adapter is still null or for any other message code.
        if (msg.what == 0 && MyOrderActivity.myOrderAdapter != null) {
            Logger.log(MyOrderActivity.class, "更新list界面!");
            int pos = PreferenceUtil.getInt2("onclick_item_position", 0);
            Logger.log(MyOrderActivity.class, "remove列表项：" + pos);
            MyOrderActivity.myOrderResInfoList.remove(pos);
            MyOrderActivity.myOrderAdapter.setOrders(MyOrderActivity.myOrderResInfoList);
            MyOrderActivity.myOrderAdapter.notifyDataSetChanged();
        }
    }
}
