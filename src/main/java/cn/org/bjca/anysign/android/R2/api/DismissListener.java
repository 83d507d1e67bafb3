/*
 * Forwards a dialog's dismiss event to dismiss() on the held SignatureDialog.
 */
package cn.org.bjca.anysign.android.R2.api;

import android.content.DialogInterface;

/**
 * 对话框关闭监听回调处理.
 * 
*/
final class DismissListener implements DialogInterface.OnDismissListener{

    /**
     * 要监听关闭的对话框.
     */
    private SignatureDialog dialog;

    /**
     * 构造.
     *
     * @param dialog 要监听的对话框
     */
    DismissListener(SignatureDialog dialog){

        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {

        this.dialog.dismiss();
    }


}
