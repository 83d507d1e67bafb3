/*
 * Binds one MemberBean to a member list row. initViews finds the name TextView and makes the whole
 * row clickable, bindData writes the member's name into it, and a tap shows that name in a short
 * toast.
 */
package com.dratalia.times.ui.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dratalia.times.R;
import com.dratalia.times.adapter.SectionedExpandableAdapter;
import com.dratalia.times.bean.MemberBean;

class MemberViewHolder extends SectionedExpandableAdapter<MemberBean>.ItemHolder implements View.OnClickListener {

    public TextView nameView;
    final MemberListAdapter parent;

    public MemberViewHolder(MemberListAdapter parent, MemberBean data) {
        // ItemHolder is an inner class of SectionedExpandableAdapter, so its constructor must be
        // called on the enclosing adapter instance.
        parent.super(data);
        this.parent = parent;
    }

    @Override
    public SectionedExpandableAdapter<MemberBean>.ItemHolder initViews(View parent) {
        nameView = (TextView) parent.findViewById(R.id.tv_name);
        parent.setOnClickListener(this);
        return this;
    }

    @Override
    public void bindData() {
        nameView.setText(((MemberBean) getData()).getName());
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(v.getContext(), ((MemberBean) getData()).getName(), Toast.LENGTH_SHORT).show();
    }
}
