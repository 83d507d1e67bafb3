/*
 * Checks a stamp string in FormattedStampBuilder's layout against a channel. The image is cut from
 * between the [`~][`~] marker and the next [`~], the signature from before the first ````, and the
 * certificate from the third ````-separated field. It rebuilds [`~]channel[`~]image[`~] in GBK and
 * hands it to CertManager. A null input or any missing delimiter yields false.
 */
package cn.org.bjca.anysign.android.R2.api.signing;

import android.content.Context;

import cn.org.bjca.anysign.android.R2.api.util.crypto.CryptoUtil;
import cn.org.bjca.cert.CertManager;
import cn.org.bjca.cert.exception.CryptoException2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * <strong>印章校验器</strong>
 * 
 * 印章数据格式：
 * ----------------------------------------
 * 签名值[````]签名公钥信息[````]签名证书（@AndroidBase64）[````]
 * 签名时间戳(毫秒级-3)[````]签名公钥索引[````][`~][`~]印章图片@Base64[`~]
 *
 * 被签原文为 [`~]渠道[`~]印章图片@Base64[`~]（gbk 编码）。
 */

public final class StampVerifier {
	public static boolean verifyStamp(final Context context, final String nChannel, final String stampData) throws CryptoException2, IOException {
		boolean verity = false;
		if(null != nChannel && null != stampData){
			int gStampEnd = stampData.indexOf("[`~][`~]");
			String base64Image = null;
			if(-1 != gStampEnd){
				// 8 is the length of [`~][`~], so ibs points at the first image character.
				int ibs = gStampEnd + 8;
				gStampEnd = stampData.indexOf("[`~]", ibs);
				if(-1 != gStampEnd){
					base64Image = stampData.substring(ibs, gStampEnd);
					int splitor = "````".length();
	                int sigEnd = stampData.indexOf("````");
	                if( -1 != sigEnd ){
	                    String signature = stampData.substring(0, sigEnd);
	                    String eleseal = String.format("[`~]%s[`~]%s[`~]", nChannel, base64Image);
	                    // certEnd closes the second field, which is skipped; pos to dPos spans the
	                    // third field, the full certificate.
	                    int certEnd = stampData.indexOf("````", sigEnd + splitor);
	                    if( -1 != certEnd ){
	                        int pos = splitor + certEnd;
	                        int dPos = stampData.indexOf("````", pos );
	                        if( -1 != dPos ){
	                            String certificate = stampData.substring(pos, dPos);

	                            CertManager certManager = CryptoUtil.getCertManager(context);
								try {
									// Only UnsupportedEncodingException is caught, leaving false;
									// anything else CertManager throws reaches the caller.
									verity = certManager.verifySignature(eleseal.getBytes("gbk"), signature, 26, certificate);
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
	                        }
	                    }
	                }
				}
			}
		}

		return verity;
	}
}
