package com.dratalia.times.ui.activity;

import android.widget.ExpandableListView;

import com.dratalia.times.adapter.SectionedExpandableAdapter;
import com.dratalia.times.bean.MemberBean;

import java.util.List;

class ContactsAdapter extends SectionedExpandableAdapter<MemberBean> {
    final ContactsActivity activity;

    ContactsAdapter(ContactsActivity activity, ExpandableListView listView, List groups, int itemLayoutId) {
        super(listView, groups, itemLayoutId);
        this.activity = activity;
    }

    @Override
    public String getGroupTitle(MemberBean groupData) {
        return groupData.getName();
    }

    @Override
    public SectionedExpandableAdapter<MemberBean>.ItemHolder createHolder(MemberBean data) {
        return new ContactViewHolder(this, data);
    }
}
