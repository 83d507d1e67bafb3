/*
 * Runs the app's self-update: checks whether a server version code is newer, downloads the package
 * into external storage, and installs it. downloadApk starts the request through
 * ApkDownloadCallback, and that callback calls installApk. installApk first requires the
 * downloaded archive to carry this app's package name and the same signer set as the installed
 * app. Only then does it open the system installer.
 */
package com.dratalia.times.ui.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class ApkUpdater {
    final String downloadUrl = "";

    /**
     * 下载apk并升级
     */
    public static void downloadApk(String downloadPath, final Context c, final ProgressBar progressBar, final AlertDialog dialog) {
        // An empty or null address only shows a toast and logs it. No request is made, and the
        // dialog is not closed here. Otherwise the file is saved as demo.apk in the root of
        // external storage.
        if (TextUtils.isEmpty(downloadPath)) {
            ToastUtil.showToast("apk链接地址为空", c);
            Logger.log(ApkUpdater.class, "------服务器获取的downloadPath---：" + downloadPath);
        } else {
            //  此处设置apk存储路径为外部存储卡内
            OkHttpUtils.get().url(downloadPath).build().execute(new ApkDownloadCallback(Environment
                    .getExternalStorageDirectory().getAbsolutePath(), "demo.apk", progressBar, dialog, c));
        }
    }

    /**
     * Returns true only when the server code is strictly greater than the installed versionCode;
     * for example, server 12 and installed 12 gives false.
     */
    public static boolean isNewerVersion(Context c, int latestVersionCode) {
        boolean update = false;
        PackageInfo pinfo = null;
        try {
            //  获取当前app版本信息
            pinfo = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
            Logger.log(ApkUpdater.class, "---当前版本号1---：" + pinfo.versionCode);
            Logger.log(ApkUpdater.class, "------服务器获取de最新app版本1---：" + latestVersionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (latestVersionCode > pinfo.versionCode) {
            update = true;
            Logger.log(ApkUpdater.class, "---当前版本号2---：" + pinfo.versionCode);
            Logger.log(ApkUpdater.class, "------服务器获取de最新app版本2---：" + latestVersionCode);
        }
        return update;
    }

    /**
     * Returns false whenever anything is missing or a lookup throws, so a failed check always
     * blocks installation.
     */
    private static boolean hasMatchingSignature(String apkPath, Context c) {
        try {
            PackageManager pm = c.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(c.getPackageName(), PackageManager.GET_SIGNATURES);
            // Both the archive and the installed app must report signatures, and the archive must
            // have at least one. Otherwise the comparison below is never reached.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed == null || installed.signatures == null) {
                return false;
            }
            // A package signed with the right key but for a different package name is rejected.
            if (!c.getPackageName().equals(archive.packageName)) {
                return false;
            }
            // The signatures are compared as sets, so order and repeated entries do not matter;
            // {A,B} equals {B,A}.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    static void installApk(String fileSavePath, Context c) {
        // A package that fails the check is never handed to the installer. The user only sees a
        // toast.
        if (!hasMatchingSignature(fileSavePath, c)) {
            Logger.log(ApkUpdater.class, "------安装包签名校验失败---：" + fileSavePath);
            ToastUtil.showToast("安装包校验失败", c);
            return;
        }
        // chmod 755 gives every user read and execute access to the file. If the command fails,
        // the stack trace is printed and installation still goes ahead.
        String command = "chmod 755 " + fileSavePath;
        try {
            Runtime.getRuntime().exec(command);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required because c may be a non-Activity context, and Android needs this
        // flag to start an activity from one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(fileSavePath)), "application/vnd.android.package-archive");
        c.startActivity(intent);
    }
}
