/*
 * Updates ManageHandleActivity's two tabs when a message arrives. what 0 refreshes the handles
 * list, what 1 refreshes the schedules list, and what 2 shows the empty view for the tab in
 * activity.tabIndex. Every message first hides the loading layout. The handler reads the
 * activity's lists, adapters and views directly, so the lists must be filled before the matching
 * message is sent.
 */
package com.dratalia.times.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dratalia.times.ui.util.Logger;

class ManageHandleHandler extends Handler {
    final ManageHandleActivity activity;
    ManageHandleHandler(  ManageHandleActivity activity) {
        this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // This runs before the switch, so even an unknown what value hides the loading layout.
        activity.loadingLayout.setVisibility(View.GONE);
        switch (msg.what) {
            case 0:
            {
                Logger.log(ManageHandleActivity.class, "-------------0++++++" + activity.handles.size());
                activity.setTitle(0);
                // When handles is empty, the plan empty view is shown and both schedule views are
                // hidden. When it is non-empty, only the plan views are switched and the schedule
                // views are left as they were.
                if (activity.handles.size()!=0) {
                    activity.planNoMsgLayout.setVisibility(View.GONE);
                    activity.planListView.setVisibility(View.VISIBLE);
                } else {
                    if (activity.handles.size()==0) {
                        activity.planNoMsgLayout.setVisibility(View.VISIBLE);
                        activity.planListView.setVisibility(View.GONE);
                        activity.noMsgLayout.setVisibility(View.GONE);
                        activity.scheduleListView.setVisibility(View.GONE);
                    }
                }

                // The adapter is notified in both branches, so the list also drops its rows when
                // handles has become empty.
                activity.handleAdapter.notifyDataSetChanged();
            }
            break;
            case 1:
            {
                Logger.log(ManageHandleActivity.class, "-------------1++++++" + activity.handles.size());
                activity.setTitle(1);
                // Same rule as case 0 for schedules. Only the empty branch hides the plan views.
                if (activity.schedules.size()!=0) {
                    activity.noMsgLayout.setVisibility(View.GONE);
                    activity.scheduleListView.setVisibility(View.VISIBLE);
                } else {
                    if (activity.schedules.size()==0) {
                        activity.planNoMsgLayout.setVisibility(View.GONE);
                        activity.planListView.setVisibility(View.GONE);
                        activity.noMsgLayout.setVisibility(View.VISIBLE);
                        activity.scheduleListView.setVisibility(View.GONE);
                    }
                }
                activity.scheduleAdapter.notifyDataSetChanged();
            }
            break;
            case 2://无数据
            {
                // tabIndex is written by ManageTabListener. A value of 0 picks the plan views, and
                // any other value picks the schedule views.
                if (activity.tabIndex==0){
                    activity.planListView.setVisibility(View.GONE);
                    activity.planNoMsgLayout.setVisibility(View.VISIBLE);
                    activity.noMsgLayout.setVisibility(View.GONE);
                    // This break leaves the switch itself. Case 2 changes visibility only and does
                    // not notify any adapter.
                    break;
                } else {
                    activity.scheduleListView.setVisibility(View.GONE);
                    activity.noMsgLayout.setVisibility(View.VISIBLE);
                    activity.planNoMsgLayout.setVisibility(View.GONE);
                }
            }
            break;

            default:
                break;
        }
    }
}
