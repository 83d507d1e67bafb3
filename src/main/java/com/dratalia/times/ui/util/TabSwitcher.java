/*
 * Builds a row of titled tabs inside an existing layout and moves a cursor image under the
 * selected one. The constructor inflates one tab view per title into the title layout, with
 * dividers between tabs, and gives each a TabClickListener. A click then goes through selectTab
 * and moveCursor, which slides the cursor, recolors the old and new selected text, and notifies
 * the listener. The current index and the selected text and arrow are shared state between these
 * steps. The context must be an Activity, because it is cast to one unconditionally.
 */
package com.dratalia.times.ui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratalia.times.R;
import com.dratalia.times.data.SharedPreferencesController;
import com.dratalia.times.data.SharedPreferencesEnum;

import java.util.ArrayList;

public class TabSwitcher {
    private Context context;
    private OnIndexSelectedListener listener;

    private LinearLayout titleLayout;
    private ImageView cursor;
    private ArrayList<TextView> tabTexts;
    private ArrayList<ImageView> tabArrows;
    private ArrayList<TextView> tabCounts;

    private int currentIndex = 0;
    /**
     * This is read once, as a field initializer, before the constructor body runs; 1080 is used
     * when no width is stored.
     */
    private int screenWidth = SharedPreferencesController.getPreferences(SharedPreferencesEnum.INIT).getInt("width", 1080);

    private String[] titles;
    private View parentView;

    private TextView selectedText;
    private ImageView selectedArrow;

    public TabSwitcher(Context c, String[] titles, View parentView, int tabStyle, OnIndexSelectedListener listener) {
        this.context = c;
        this.listener = listener;
        this.titles = titles;
        this.parentView = parentView;
        this.tabStyle = tabStyle;
        buildTabs();
    }

    private int tabStyle;

    public void buildTabs() {
        tabTexts = new ArrayList<>();
        tabArrows = new ArrayList<>();
        tabCounts = new ArrayList<>();
        // The cursor drawable's natural width is used to scale it.
        int width = BitmapFactory.decodeResource(context.getResources(), R.drawable.cursor).getWidth();
        if (parentView != null) {
            titleLayout = (LinearLayout) (parentView).findViewById(R.id.main_layout_list_tatle_layout);
            cursor = (ImageView) (parentView).findViewById(R.id.main_layout_cursor);
        } else {
            titleLayout = (LinearLayout) (((Activity) context).findViewById(R.id.main_layout_list_tatle_layout));
            cursor = (ImageView) (((Activity) context).findViewById(R.id.main_layout_cursor));
        }
        Matrix matrix = new Matrix();
        // Stretches the cursor horizontally to one tab's width. For example, a 1080 screen, a
        // 60-pixel cursor and 3 tabs give a scale of 6, so the cursor is 360 wide.
        matrix.postScale(screenWidth / ((float) width * (titles.length)), 1);
        cursor.setImageMatrix(matrix);
        // One params object is shared by every divider, so a change to it applies to all of them.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(context, 1), DensityUtils.dpToPx(context, 30));
        int size = DensityUtils.dpToPx(context, 15);
        int smallPadding, largePadding;
        largePadding = DensityUtils.dpToPx(context, 8);
        smallPadding = DensityUtils.dpToPx(context, 2);
        for (int i = 0; i < titles.length; i++) {
            LinearLayout tabView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.tabchoosetab, null);
            TextView text = (TextView) tabView.findViewById(R.id.tabchoosetext);
            TextView countBubble = (TextView) tabView.findViewById(R.id.message_count);
            ImageView arrow = (ImageView) tabView.findViewById(R.id.right_image);
            // Style 0 shows text only, style 1 adds the arrow, and style 2 keeps the count bubble.
            // For any other value the inflated defaults stay.
            switch (tabStyle) {
                case 0:
                    arrow.setVisibility(View.GONE);
                    countBubble.setVisibility(View.GONE);
                    break;
                case 1:
                    text.setPadding(smallPadding, smallPadding, smallPadding, smallPadding);
                    arrow.setVisibility(View.VISIBLE);
                    countBubble.setVisibility(View.GONE);
                    break;
                case 2:
                    text.setPadding(largePadding, largePadding, largePadding, largePadding);
                    arrow.setVisibility(View.GONE);
                    break;
            }
            tabArrows.add(arrow);
            // Dividers go before every tab except the first. The first tab starts highlighted and
            // is recorded as the selected one.
            if (i != 0) {
                ImageView line = new ImageView(context);
                lineParams.topMargin = lineParams.bottomMargin = DensityUtils.dpToPx(context, 8);
                line.setLayoutParams(lineParams);
                line.setBackgroundResource(R.color.line);
                titleLayout.addView(line);
                text.setTextColor(context.getResources().getColor(R.color.sbc_header_text));
            } else {
                text.setTextColor(context.getResources().getColor(R.color.find_code));
                selectedText = text;
                selectedArrow = arrow;
            }
            text.setText(titles[i]);
            text.setGravity(Gravity.CENTER);
            titleLayout.addView(tabView,
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            tabTexts.add(text);
            tabCounts.add(countBubble);
            text.setBackgroundResource(R.color.list_tatle);
            // Each tab is sized to the stored width divided by the number of tabs, using
            // ViewWidthUtil.
            ViewWidthUtil.setViewWidth((Activity) context, tabView, titles.length);
            tabView.setOnClickListener(new TabClickListener(this, i));
        }
        // In the arrow style nothing starts selected: the highlight is cleared and the cursor
        // hidden until a tab is clicked.
        if (tabStyle == 1) {
            resetSelection();
        }
    }

    public void selectTab(int i) {
        cursor.setVisibility(View.VISIBLE);
        // The animation length comes from a string resource, which must hold a plain number or
        // parseLong throws.
        moveCursor(i, Long.parseLong(context.getResources().getString(R.string.tabchoose_time)));
    }

    public void moveCursor(int i, long duration) {
        int itemWidth = screenWidth / (titles.length);
        // The animation is built before currentIndex changes, so it runs from the old slot to the
        // new one. With 360-wide slots, going from tab 0 to tab 2 runs from 0 to 720.
        Animation animation = new TranslateAnimation(itemWidth * currentIndex, itemWidth * i, 0, 0);
        currentIndex = i;
        if (selectedText != null) selectedText.setTextColor(context.getResources().getColor(R.color.sbc_header_text));
        // Only the previous arrow is reset to the down image; the newly selected arrow is left as
        // it is.
        if (selectedArrow != null) selectedArrow.setBackgroundResource(R.drawable.choice_down);
        tabTexts.get(i).setTextColor(context.getResources().getColor(R.color.find_code));
        selectedText = tabTexts.get(i);
        selectedArrow = tabArrows.get(i);
        // The listener is called before the animation starts, on every selection, including
        // selecting the tab that is already selected.
        listener.onIndexSelected(i);
        // Fill-after keeps the cursor at its destination once the animation ends; without it the
        // cursor would snap back to its start.
        animation.setFillAfter(true);
        animation.setDuration(duration);
        cursor.startAnimation(animation);
    }

    public void resetSelection() {
        // Falls back to the first tab if nothing was selected yet. The text is reset and the
        // cursor hidden, but the selection index does not change.
        if (selectedText == null)
            selectedText = tabTexts.get(0);
        selectedText.setTextColor(context.getResources().getColor(R.color.sbc_header_text));
        cursor.setVisibility(View.GONE);
    }
}
