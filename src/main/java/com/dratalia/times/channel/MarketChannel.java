/*
 * Lists market channels, each with a channelKey string. Every constant but szhinengyujing uses its
 * own name as the key; that one takes an explicit key through the second constructor.
 */
package com.dratalia.times.channel;

public enum MarketChannel {
    DEFAULT, BAIDU, aiya, anzhi, anzhuo, anzhuoyuan, appchina, autohome, calendar, chelianwang, dianzigou, duopinche, gfan, googleplay, hiapk, huawei, kaizhuo, lenovo, lezyo, m3g, m91, m360, mumayi, nduo, other, pogo, portal, ppassistant, qiugonglue, qq,
    soargift, szpolice, szhinengyujing("3szhinengyujing"), uc, umeng, wangyi, wo, wzautohome, xiaomi, yangchebao, yingyongbao, yingyonghui, zhizun,vv;

    public String channelKey;

    MarketChannel() {
        channelKey = name();
    }

    MarketChannel(String value) {
        channelKey = value;
    }
}
