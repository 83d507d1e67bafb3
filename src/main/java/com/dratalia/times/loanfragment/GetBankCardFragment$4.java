package com.dratalia.times.loanfragment;

import okhttp3.Call;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dratalia.times.R;
import com.dratalia.times.bean.response.BankCardResBean;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

class GetBankCardFragment$4
    extends StringCallback
{

    final GetBankCardFragment this$0;
    final String val$userNO;

    GetBankCardFragment$4(GetBankCardFragment getbankcardfragment, String s)
    {
        super();
        this.this$0 = getbankcardfragment;
        this.val$userNO = s;
    }

    @Override
    public void onError(Call call, Exception exception)
    {
        exception.printStackTrace();
        Logger.log(GetBankCardFragment.class, "------onError-----\u8BF7\u6C42\u5931\u8D25!");
        ToastUtil.showToast(this$0.getResources().getString(R.string.network_timeout), this$0.getActivity());
    }

    @Override
    public void onResponse(String s)
    {
        Logger.log(GetBankCardFragment.class, "------success-----\u8BF7\u6C42\u6210\u529F!");
        String decrypted = DesCipher.decrypt(s.toString());
        Logger.log(GetBankCardFragment.class, "------onResponse-----" + decrypted);
        try
        {
            BankCardResBean bean = new Gson().fromJson(decrypted, BankCardResBean.class);
            if (bean == null)
            {
                ToastUtil.showToast(this$0.getResources().getString(R.string.network_timeout), this$0.getActivity());
                return;
            }
            String retcode = bean.getRETCODE();
            CommonUtils.redirectToLogin(retcode, this$0.getActivity(), val$userNO);
            // "00000" is the server's success code
            if (retcode.equals("00000"))
            {
                ToastUtil.showToast("\u8BF7\u6C42\u6210\u529F", this$0.getActivity());
                this$0.saveData();
                this$0.go_to_next_step();
            }
            else
            {
                ToastUtil.showToast(R.string.out_of_network, this$0.getActivity());
            }
        }
        catch (JsonSyntaxException jsonsyntaxexception)
        {
            jsonsyntaxexception.printStackTrace();
            Logger.log(GetBankCardFragment.class, "\u89E3\u6790\u5F02\u5E38!");
            ToastUtil.showToast(this$0.getResources().getString(R.string.network_timeout), this$0.getActivity());
        }
    }
}
