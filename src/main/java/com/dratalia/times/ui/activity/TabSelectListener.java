/*
 * Records the selected tab in ManageRecommendActivity.tabIndex, which ManageRecommendHandler reads
 * for message 2, and moves the view pager to that page.
 */
package com.dratalia.times.ui.activity;

import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.OnIndexSelectedListener;

class TabSelectListener implements OnIndexSelectedListener {

    final ManageRecommendActivity activity;

    TabSelectListener(ManageRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int index) {
        activity.tabIndex = index;
        //不同导航TAB，加载不同页面的内容
        if (activity.tabIndex == 1) {
            activity.viewPager.setCurrentItem(index);
        } else {
            //切换
            activity.viewPager.setCurrentItem(index);
            Logger.log(ManageRecommendActivity.class, "-----------send请求数据!---------");
        }
    }
}
