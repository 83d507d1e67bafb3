package com.dratalia.times.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dratalia.times.R;
import com.dratalia.times.adapter.SectionedExpandableAdapter;
import com.dratalia.times.bean.MemberBean;
import com.dratalia.times.loanfragment.ContactPersonInfoFragment;
import com.dratalia.times.ui.util.Logger;

class ContactViewHolder extends SectionedExpandableAdapter<MemberBean>.ItemHolder implements View.OnClickListener {
    public TextView nameView;
    final ContactsAdapter adapter;

    public ContactViewHolder(ContactsAdapter adapter, MemberBean data) {
        adapter.super(data);
        this.adapter = adapter;
    }

    @Override
    public SectionedExpandableAdapter<MemberBean>.ItemHolder initViews(View convertView) {
        nameView = (TextView) convertView.findViewById(R.id.tv_name);
        convertView.setOnClickListener(this);
        return this;
    }

    @Override
    public void bindData() {
        nameView.setText(getData().getName());
    }

    @Override
    public void onClick(View v) {
        String name = getData().getName();
        StringBuilder builder = new StringBuilder(name);
        builder.insert(name.lastIndexOf(' ') + 1, ".");
        Logger.log(ContactPersonInfoFragment.class, builder.toString().replaceAll("\\s*", "") + "--------去掉------" + builder);
        String[] builderSpital = builder.toString().replaceAll("\\s*", "").split("\\.", 2);
        String replace1 = builderSpital[0];
        String replace2 = builderSpital[1];
        Logger.log(ContactPersonInfoFragment.class, replace1 + "--------*****-----" + replace2);
        Intent intent = new Intent();
        intent.putExtra("name", replace1);
        intent.putParcelableArrayListExtra("list", adapter.activity.contacts);
        Logger.log(ContactPersonInfoFragment.class, "--------addressList------" + adapter.activity.contacts.size());
        intent.putExtra("phone", replace2);
        adapter.activity.setResult(272, intent);
        adapter.activity.finish();
    }
}
