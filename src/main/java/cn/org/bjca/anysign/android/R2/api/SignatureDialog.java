package cn.org.bjca.anysign.android.R2.api;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 默认的单个签名输入框: 标题, 手写输入区, 以及 清除 / 取消 / 确定 按钮.
 */
final class SignatureDialog extends AbsSingleInputApi {

    private final Dialog dialog;

    SignatureDialog(final Activity activity, final SignatureObj obj) {
        super(activity, obj);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        if (obj.title != null) {
            TextView title = new TextView(activity);
            title.setText(obj.title);
            title.setTextSize(18);
            root.addView(title);
        }
        root.addView(getDoodleView());

        LinearLayout buttons = new LinearLayout(activity);
        buttons.addView(button(activity, "清除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearDrawing();
            }
        }));
        buttons.addView(button(activity, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        }));
        buttons.addView(button(activity, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        }));
        root.addView(buttons);

        this.dialog = new Dialog(activity);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(root);
        this.dialog.setOnDismissListener(new DismissListener(this));
    }

    private static Button button(Activity activity, String text, View.OnClickListener listener) {
        Button button = new Button(activity);
        button.setText(text);
        button.setOnClickListener(listener);
        button.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    @Override
    public void showSignatureDialog() {
        this.dialog.show();
    }

    @Override
    public void showSignatureDialog(SignatureObj.Parameters params) {
        this.dialog.show();
    }

    /**
     * Closing the window comes back here through DismissListener, which then runs the common
     * dismiss (onDismiss, clear) exactly once.
     */
    @Override
    public void dismiss() {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        } else {
            super.dismiss();
        }
    }

    @Override
    public void cancel() {
        this.dialog.setOnDismissListener(null);
        this.dialog.dismiss();
        super.cancel();
        clearDrawing();
    }
}
