// Stand-in for the external security engine cn.org.bjca.wsecx (not served by any registry): the
// engine interface the stamp builder calls.
package cn.org.bjca.wsecx.outter;

import android.content.Context;

import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;

public interface IWSecurityEngine {
	void setEnv(Context context) throws WSecurityEngineException;

	IWSecurityEngine loadWSecXAppInterface();

	/**
	 * Signs the seal image: the stamp "signature````public key````certificate````seconds````key
	 * id````[`~][`~]image[`~]" over the bytes "[`~]sealId[`~]image[`~]" in the given charset.
	 */
	String signEleStamp(String sealId, String base64Image, int imageFormat, String charset) throws WSecurityEngineException;
}
