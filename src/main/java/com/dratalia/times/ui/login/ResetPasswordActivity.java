/*
 * Shows the reset_password layout with a title from the reset_code string and no other setup. The
 * click handler matches only the left top-bar id and takes no action for it.
 */
package com.dratalia.times.ui.login;

import android.os.Bundle;
import android.view.View;

import com.dratalia.times.R;
import com.dratalia.times.ui.BaseActivity;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_password);
        initView();
    }

    private void initView() {

        setTopTitle(""+getResources().getString(R.string.reset_code));
    }

    @Override
    public void onClick(View v) {
        // No view here is given this activity as its listener, so this switch runs only if one is
        // set some other way.
        switch (v.getId()) {
            case R.id.base_top_tv_left:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
