/*
 * A tab's click handler; it remembers its tab index and forwards clicks to TabSwitcher.selectTab.
 */
package com.dratalia.times.ui.util;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final TabSwitcher owner;
    final int index;

    TabClickListener(TabSwitcher owner, int i) {
        this.owner = owner;
        this.index = i;
    }

    @Override
    public void onClick(View v) {
        owner.selectTab(index);
    }
}
