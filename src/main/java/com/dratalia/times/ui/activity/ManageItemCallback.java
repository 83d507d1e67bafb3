/*
 * Handles the reply to ManageItemActivity's employee list request and turns each returned employee
 * into one display line for the member list. After dismissing the progress dialog, it decrypts the
 * body, parses it into ManageItemBean and passes the return code to CommonUtils.redirectToLogin.
 * On "00000" it refills the activity's items and memberNameList, builds each line from the name
 * and the mobile number, and hands the lines to setMembers. Unless the parse yields null, the
 * reply path ends by showing the content only when items holds anything.
 */
package com.dratalia.times.ui.activity;

import android.app.ProgressDialog;

import com.dratalia.times.R;
import com.dratalia.times.bean.info.ManageItemInfo;
import com.dratalia.times.bean.response.ManageItemBean;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

class ManageItemCallback extends StringCallback {

    final ManageItemActivity activity;
    final ProgressDialog dialog;

    ManageItemCallback(ManageItemActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        e.printStackTrace();
        dialog.dismiss();
        ToastUtil.showToast(R.string.out_of_network, activity);
        Logger.log(ManageItemActivity.class, "------onError-----请求失败!");
    }

    @Override
    public void onResponse(String response) {

        dialog.dismiss();
        String str = response.toString();
        Logger.log(ManageItemActivity.class, "------response-----正在接受response!");
        str = DesCipher.decrypt(str);
        Logger.log(ManageItemActivity.class, "------onResponse----" + str);
        try {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            ManageItemBean manageItemBean = gson.fromJson(str, ManageItemBean.class);
            if (manageItemBean == null) {
                ToastUtil.showToast(R.string.out_of_network, activity);
                return;
            }
            String retCode = manageItemBean.getRETCODE();
            // The userNo is read from the activity when the reply arrives. This call sees every
            // parsed code, before the success check.
            CommonUtils.redirectToLogin(retCode, activity, activity.userNo);
            if ("00000".equals(retCode)) {
                //成功操作
                Logger.log(ManageRecommendActivity.class, "------response-----请求成功!");
                // Both lists are cleared together, so memberNameList stays index-aligned with
                // items and a reload replaces earlier rows rather than adding to them.
                if (activity.items.size() != 0) {
                    activity.items.clear();
                    activity.memberNameList.clear();
                }
                activity.items.addAll(manageItemBean.getARRAYDATA());

                for (final ManageItemInfo item : activity.items) {
                    String str1 = item.getMOBILENO();
                    String string = item.getUSERNAME();

                    //动态更改昵称和手机号间隔
                    switch (item.getUSERNAME().length()) {
                        case 2:
                            activity.pendingText = "    " + string + "                                " + str1;
                            break;
                        case 3:
                            activity.pendingText = "    " + string + "                            " + str1;
                            break;
                        case 4:
                            activity.pendingText = "    " + string + "                         " + str1;
                            break;
                        case 5:
                            activity.pendingText = "    " + string + "                     " + str1;
                            break;
                        case 6:
                            activity.pendingText = "    " + string + "                 " + str1;
                            break;
                        case 7:
                            activity.pendingText = "    " + string + "             " + str1;
                            break;
                        case 8:
                            activity.pendingText = "    " + string + "          " + str1;
                            break;
                        case 9:
                            activity.pendingText = "    " + string + "      " + str1;
                            break;
                        case 10:
                            activity.pendingText = "    " + string + "  " + str1;
                            break;
                        default:
                            activity.pendingText = "    " + string + " " + str1;
                            break;
                    }

                    Logger.log(ManageItemActivity.class, "--查询员工：" + activity.pendingText);
                    // pendingText is an activity field reused as scratch for each line, so after
                    // the loop it holds only the last line.
                    activity.memberNameList.add(activity.pendingText);
                }

                // This is only called on success, so a failure code leaves the previous member
                // list on screen.
                activity.setMembers(activity.memberNameList);
            }
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
            ToastUtil.showToast(R.string.out_of_network, activity);
            Logger.log(ManageRecommendActivity.class, "解析异常!");
        }

        // This runs after a success, a failure code or a parse error alike, so a failed reload
        // keeps showing the items loaded before it.
        if (this.activity.items.size() != 0) {
            this.activity.setContentVisible(true);
        } else {
            this.activity.setContentVisible(false);
        }
    }
}
