/*
 * Shows one of several bundled HTML pages in a WebView, choosing the page and the screen title
 * from an integer extra in the launching Intent. onCreate inflates the layout before initView
 * runs, because initView looks up the WebView in that layout before it loads a page.
 */
package com.dratalia.times.ui.setting;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.dratalia.times.R;
import com.dratalia.times.ui.BaseActivity;

/**
 * 按 classid 显示协议、须知等说明页面
 */
public class SettingsDisclaimer extends BaseActivity {
    private TextView mTitle;
    private WebView settings_disclaimer;
    private int classid = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_disclaimer);
        initView();
    }

    private void initView() {
        // When the "classid" extra is missing, the value falls back to 1, the user service
        // agreement. A value outside 1 to 6 matches no case, so no title is set and no page is
        // loaded.
        classid = getIntent().getIntExtra("classid", 1);

        settings_disclaimer = (WebView) findViewById(R.id.settings_disclaimer);

        // Values 1 and 2 both give the same title and load user_service.html.
        switch (classid) {
            case 1:
                setTopTitle("用户服务协议");
                settings_disclaimer.loadUrl("file:///android_asset/user_service.html");
                break;
            case 2:
                setTopTitle("用户服务协议");
                settings_disclaimer.loadUrl("file:///android_asset/user_service.html");
                break;
            case 3:
                setTopTitle("面签预约须知");
                settings_disclaimer.loadUrl("file:///android_asset/sign_rules.html");
                break;
            case 4:
                setTopTitle("征信查询授权书");
                settings_disclaimer.loadUrl("file:///android_asset/query_book.html");
                break;
            case 5:
                setTopTitle("免责声明");
                settings_disclaimer.loadUrl("file:///android_asset/settings.html");
                break;
            case 6:
                setTopTitle("提款须知");
                settings_disclaimer.loadUrl("file:///android_asset/labor_service_agreement.html");
                break;
        }
    }
}
