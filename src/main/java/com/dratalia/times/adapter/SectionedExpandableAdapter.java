/*
 * Expandable list adapter that shows items under letter headers. A LetterIndexer keyed on each
 * item's group title does the grouping and sorting; group positions map to the sorted letters and
 * child positions to items within a letter. Subclasses supply the title and an ItemHolder that
 * finds its views once per row view and binds data on each display. attach puts the adapter on the
 * list and expands the groups.
 */
package com.dratalia.times.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dratalia.times.R;

import java.util.List;

/**
 * 分组展开式适配器
 */
public abstract class SectionedExpandableAdapter<T> extends BaseExpandableListAdapter {

    private Context context;
    private int layoutRes;
    private ExpandableListView listView;
    private LayoutInflater inflater;
    private LetterIndexer<T> indexer;

    public SectionedExpandableAdapter(ExpandableListView listView, final List<T> items, int layoutRes) {
        this.context = listView.getContext();
        this.listView = listView;
        this.layoutRes = layoutRes;
        this.inflater = LayoutInflater.from(context);
        // Indexing happens once, here, so items added to or removed from the list later are not
        // regrouped.
        this.indexer = new AdapterLetterIndexer(items);
    }

    public abstract String getGroupTitle(T item);

    public LetterIndexer<T> getIndexer() {
        return indexer;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return indexer.getSectionItems(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return indexer.getSectionKeys().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.group_item, null);
            // A clickable header takes the touch itself, so taps on it do not reach the list's own
            // group toggle.
            convertView.setClickable(true);
        }
        TextView tvIndex = (TextView) convertView.findViewById(R.id.tv_index);
        tvIndex.setText(indexer.getSectionKeys().get(groupPosition));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which stay stable because the grouping is fixed after construction.
        return true;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return indexer.getSectionItems(groupPosition).size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return indexer.getSectionItems(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only the position within a group, so they repeat across groups.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = View.inflate(context, layoutRes, null);
        }
        T data = indexer.getSectionItems(groupPosition).get(childPosition);
        // The holder is created from the first item shown in this row view and kept in its tag.
        // Later binds only swap the data through setData.
        ItemHolder itemHolder = (ItemHolder) v.getTag();
        if (itemHolder == null) {
            itemHolder = this.createHolder(data);
            itemHolder.initViews(v);
            v.setTag(itemHolder);
        }
        itemHolder.setData(data).bindData();

        return v;
    }

    public abstract ItemHolder createHolder(T data);

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Expands every group that exists at the time of the call, in order from 0.
     */
    public void attach() {
        listView.setAdapter(this);
        for (int i = 0, count = getGroupCount(); i < count; i++) {
            listView.expandGroup(i);
        }
    }

    // -------------helper class 辅助类 -----------------------
    /**
     * 以分组标题为索引键。作为内部类，外部适配器在 super() 之前已就绪，父类构造中分组即可取标题。
     */
    class AdapterLetterIndexer extends LetterIndexer<T> {
        AdapterLetterIndexer(List<T> items) {
            super(items);
        }

        @Override
        public String getSectionKey(T item) {
            // Runs from the LetterIndexer constructor, inside this adapter's constructor, before a
            // subclass constructor body has run. getGroupTitle must therefore not rely on subclass
            // fields.
            return getGroupTitle(item);
        }
    }

    public abstract class ItemHolder {
        /**
         * Public and mutable; setData replaces it on each bind and returns the holder so bindData
         * can be chained.
         */
        public T data;

        public ItemHolder(T data) {
            this.data = data;
        }

        public abstract ItemHolder initViews(View rootView);

        public abstract void bindData();

        public T getData() {
            return data;
        }

        public ItemHolder setData(T data) {
            this.data = data;
            return this;
        }
    }
}
