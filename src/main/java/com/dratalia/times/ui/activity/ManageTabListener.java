/*
 * Reacts to a tab choice by storing the index in activity.tabIndex and moving the activity's
 * ViewPager to that page. The stored index later lets ManageHandleHandler pick the empty view for
 * the current tab.
 */
package com.dratalia.times.ui.activity;

import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.OnIndexSelectedListener;
import com.dratalia.times.ui.util.PreferenceUtil;

class ManageTabListener implements OnIndexSelectedListener {

    final ManageHandleActivity activity;
	ManageTabListener(  ManageHandleActivity activity) {
       this.activity=activity;
    }

    @Override
    public void onIndexSelected(int index) {
        activity.tabIndex= index;
        // The login flag is read only when index is 1. Both branches move the pager to index, and
        // only the else branch logs.
        if (activity.tabIndex==1&& !PreferenceUtil.getBoolean2("isLogin", false)){
            activity.viewPager.setCurrentItem(index);
        }else{
            activity. viewPager.setCurrentItem(index);
            Logger.log(ManageHandleActivity.class, "-----------send请求数据!---------");
        }

    }

}
