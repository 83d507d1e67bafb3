/*
 * Receives the downloaded update package as a file and reports on it: download progress fills the
 * progress bar, success closes the dialog and passes the saved file's path to
 * ApkUpdater.installApk, and failure closes the dialog and shows a toast.
 */
package com.dratalia.times.ui.util;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

final class ApkDownloadCallback extends FileCallBack {
    final ProgressBar progressBar;
    final AlertDialog dialog;
    final Context c;

    ApkDownloadCallback(String destDir, String destFileName, ProgressBar progressBar, AlertDialog dialog, Context c) {
        // The response body is written to destDir/destFileName, and onResponse later receives that
        // file.
        super(destDir, destFileName);
        this.progressBar = progressBar;
        this.dialog = dialog;
        this.c = c;
    }

    /**
     * 文件下载成功的回调
     */
    public void onDownloaded(File response) {
        //  文件下载成功后关闭弹窗并安装下载到的apk
        dialog.dismiss();
        String path = response.getAbsolutePath();
        Logger.log(ApkUpdater.class, "onResponse ----apk下载地址----:" + path);
        ApkUpdater.installApk(path, c);
    }

    /**
     * 文件下载进度回调
     */
    @Override
    public void inProgress(float progress, long total) {
        // The library's progress is a fraction from 0 to 1, so it is scaled to a percentage; for
        // example, 0.42 sets the bar to 42.
        progressBar.setProgress((int) (100 * progress));
    }

    /**
     * 文件下载错误的回调
     */
    @Override
    public void onError(Call call, Exception e) {
        Logger.log(ApkUpdater.class, "onError :" + e.getMessage());
        // The dialog is closed on failure as well as on success, so it never stays open after the
        // request ends.
        dialog.dismiss();
        ToastUtil.showToast("下载出错 ", c);
    }

    @Override
    public void onResponse(File response) {
        // All successful responses go through onDownloaded, so that is the one place to change the
        // follow-up steps.
        onDownloaded(response);
    }
}
