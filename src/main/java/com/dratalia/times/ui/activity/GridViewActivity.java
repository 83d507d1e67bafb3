/*
 * Shows the grid_view_activity layout under a fixed title and finishes when onClick receives the
 * qr_layout_back_iv view; other clicks are ignored.
 */
package com.dratalia.times.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.dratalia.times.R;
import com.dratalia.times.ui.BaseActivity;

public class GridViewActivity extends BaseActivity implements View.OnClickListener {
    private void initView() {
        setTopTitle("示例应用");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_view_activity);
        initView();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qr_layout_back_iv:
                finish();
                break;
            default:
                break;

        }

    }
}
