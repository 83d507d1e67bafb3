/*
 * Supplies MemberBean items to SectionedExpandableAdapter for ManageItemActivity's expandable
 * member list. Each item's name serves as its group title, and each item is given a
 * MemberViewHolder that binds and handles its row.
 */
package com.dratalia.times.ui.activity;

import android.widget.ExpandableListView;

import com.dratalia.times.adapter.SectionedExpandableAdapter;
import com.dratalia.times.bean.MemberBean;

import java.util.List;

class MemberListAdapter extends SectionedExpandableAdapter<MemberBean> {

    final ManageItemActivity activity;

    MemberListAdapter(ManageItemActivity activity, ExpandableListView expandableListView, List dataList, int childItemViewRes) {
        super(expandableListView, dataList, childItemViewRes);
        this.activity = activity;
    }

    @Override
    public String getGroupTitle(MemberBean data) {
        return data.getName();
    }

    @Override
    public ItemHolder createHolder(MemberBean data) {
        return new MemberViewHolder(this, data);
    }
}
