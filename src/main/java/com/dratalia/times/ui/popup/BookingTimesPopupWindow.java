/*
 * Builds a full-width dropdown popup that shows a list of strings from the half_list_popupwindow
 * layout over a half-transparent background. The popup closes when touched outside it. A click on
 * an entry goes to BookingTimesItemClickListener, which dismisses the popup and then reads the two
 * callback fields set through setOnItemClickListener and setOnItemSelectListener. Either callback
 * may be left unset.
 */
package com.dratalia.times.ui.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dratalia.times.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选项popwindow
 *
 */
public class BookingTimesPopupWindow extends PopupWindow {

    private Context context;

    // 子项被选中后的回调函数
    OnItemClickListener itemClickListener;
    /**
     * These fields are package-private so that BookingTimesItemClickListener can read them when a
     * row is clicked. Each is null until its setter is called.
     */
    OnItemSelectListener itemSelectListener;

    // 数据源
    private List<String> items = new ArrayList<String>();

    private int popupHeight = 100;

    private ArrayAdapter adapter;

    public BookingTimesPopupWindow(Context context, List<String> items) {
        super(context);
        this.context = context;
        // The adapter in setup wraps this list, so the caller's list must be non-null before
        // construction.
        this.items = items;

        setup();
    }

    private void setup() {

        // The view is inflated without a parent, so the popup's own setWidth and setHeight decide
        // its size.
        View view = ((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.half_list_popupwindow, null);
        setContentView(view);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());

        // 添加了点击外部可以取消
        setOutsideTouchable(true);

        // 下拉框动画效果
        setAnimationStyle(R.style.PopupAnimation);

        // 半透明背景
        setBackgroundDrawable(new ColorDrawable(0x80000000));

        ListView listView = (ListView) view.findViewById(R.id.popupwindow);

        adapter = new ArrayAdapter<String>(context, R.layout.popupwindow_item, R.id.popup_item, items);
        listView.setAdapter(adapter);

        // On a click, the listener dismisses the popup, then calls itemClickListener, then calls
        // itemSelectListener with the row's text.
        listView.setOnItemClickListener(new BookingTimesItemClickListener(this));
    }

    /**
     * 设置子项被单击后的回调函数
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        public void onPopupWindowItemClick(int position);
    }

    /**
     * 设置子项被选中后取值的回调函数
     */
    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    public interface OnItemSelectListener {
        public void getValue(int position, String value);
    }

}
