/*
 * Applies UI changes for ManageRecommendActivity on the handler's thread, keyed by message code.
 * Code 0 shows the first list or its empty view depending on recommendPersons, then refreshes
 * personAdapter. Code 1 does the same for the second list with manageInfos and manageAdapter. Code
 * 2 shows the empty view of whichever tab tabIndex marks as current.
 */
package com.dratalia.times.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dratalia.times.ui.util.Logger;

class ManageRecommendHandler extends Handler {

    final ManageRecommendActivity activity;

    ManageRecommendHandler(ManageRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // This is hidden before the switch, so any message, even one with an unknown code, ends
        // the loading state.
        this.activity.loadingLayout.setVisibility(View.GONE);
        switch (msg.what) {
            case 0:
                //更新UI线程
                Logger.log(ManageRecommendActivity.class, "-------------0++++++" + activity.manageInfos.size());
                // When recommendPersons is empty, both second-tab views are hidden as well,
                // leaving only the first empty view visible.
                if (activity.recommendPersons.size() != 0) {
                    activity.noMsgLayout.setVisibility(View.GONE);
                    activity.listView1.setVisibility(View.VISIBLE);
                } else {
                    activity.noMsgLayout.setVisibility(View.VISIBLE);
                    activity.listView1.setVisibility(View.GONE);
                    activity.noMsgLayout2.setVisibility(View.GONE);
                    activity.listView2.setVisibility(View.GONE);
                }
                activity.personAdapter.notifyDataSetChanged();
                break;
            case 1:
                //更新UI线程
                Logger.log(ManageRecommendActivity.class, "-------------1++++++" + activity.manageInfos.size());
                if (activity.manageInfos.size() != 0) {
                    activity.noMsgLayout2.setVisibility(View.GONE);
                    activity.listView2.setVisibility(View.VISIBLE);
                } else {
                    // When manageInfos is empty, the first tab's views are hidden too, so only
                    // noMsgLayout2 shows.
                    activity.noMsgLayout.setVisibility(View.GONE);
                    activity.listView1.setVisibility(View.GONE);
                    activity.noMsgLayout2.setVisibility(View.VISIBLE);
                    activity.listView2.setVisibility(View.GONE);
                }
                activity.manageAdapter.notifyDataSetChanged();
                break;
            case 2:
                //更新UI线程
                if (activity.tabIndex == 0) {
                    activity.listView1.setVisibility(View.GONE);
                    activity.noMsgLayout.setVisibility(View.VISIBLE);
                    activity.noMsgLayout2.setVisibility(View.GONE);
                } else {
                    activity.listView2.setVisibility(View.GONE);
                    activity.noMsgLayout2.setVisibility(View.VISIBLE);
                    activity.noMsgLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }
}
