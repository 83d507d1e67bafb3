/*
 * Sends a seal-verification payload to the server, imports the certificate it returns, and only
 * then stamps the original image, all on a background thread. doWork walks a ladder of checks, and
 * the first failure picks the SignError code: 8 if no payload JSON is built, 13 if sealRequest is
 * null, the server's own code if the request fails, 9 if the certificate import fails, and 10 if
 * no stamp is produced. Code 11 means an encoding error. The result reaches the callback from
 * onPostExecute on the main thread.
 */
package cn.org.bjca.anysign.android.R2.api.seal.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Base64;

import cn.org.bjca.anysign.android.R2.api.SignatureObj;
import cn.org.bjca.anysign.android.R2.api.callback.OnResponse;
import cn.org.bjca.anysign.android.R2.api.config.ConfigManager;
import cn.org.bjca.anysign.android.R2.api.core.result.BaseResult;
import cn.org.bjca.anysign.android.R2.api.core.net.PostRequest;
import cn.org.bjca.anysign.android.R2.api.signing.BitmapStampFactory;
import cn.org.bjca.anysign.android.R2.api.signing.PayloadFactory;
import cn.org.bjca.anysign.android.R2.api.signing.SignError;
import cn.org.bjca.anysign.android.R2.api.signing.StampBuilder;
import cn.org.bjca.anysign.android.R2.api.signing.TextResult;
import cn.org.bjca.anysign.android.R2.api.util.crypto.CryptoUtil;
import cn.org.bjca.cert.CertManager;

import java.io.UnsupportedEncodingException;

import org.apache.http.message.BasicNameValuePair;

/**
 * 验证印章并复用原印章图片，生成新印章图片的任务
 */
public final class SealVerifyTask extends AsyncTask {
    /**
     * 上下文对象引用
     */
    private Context context;
    /**
     * 印章验证报文
     */
    private String payload;
    /**
     * 印章验证签名
     */
    private SignatureObj signature;
    /**
     * 证书编码
     */
    private String certificate;
    /**
     * 配置信息
     */
    private ConfigManager configManager;
    /**
     * 印章验证网络请求引用
     */
    private TextResult sealRequest;
    /**
     * 原印章
     */
    private Bitmap image;
    /**
     * 结果回调接口
     */
    private OnResponse listener;

    /**
     * @param context       上下文对象引用
     * @param configManager 配置管理工具类
     * @param sealRequest   印章验证网络请求引用
     * @param certificate   证书编码
     * @param image         原印章
     * @param signature     印章验签签名
     * @param payload       印章验证报文
     * @param onResponse    结果回调接口
     */
    public SealVerifyTask(Context context,
                           ConfigManager configManager,
                           TextResult sealRequest,
                           String certificate,
                           Bitmap image,
                           SignatureObj signature,
                           String payload,
                           OnResponse onResponse) {
        this.context = context;
        this.payload = payload;
        this.signature = signature;
        this.certificate = certificate;
        this.configManager = configManager;
        this.sealRequest = sealRequest;
        this.image = image;
        this.listener = onResponse;
    }

    /**
     * 具体生成新的印章图片的任务
     *
     * @return 返回任务执行结果
     */
    private SignError doWork() {
        SignError exception;
        CertManager manager = CryptoUtil.getCertManager(this.context);

        try {
            // The GBK bytes feed only the payload builder. The stamp step below uses the original
            // String.
            byte[] payload = this.payload.getBytes("gbk");
            // Payload type 1 combines the certificate, the GBK bytes and the signature. A null
            // JSON stops the task with code 8 before any network call.
            String jsonStr = PayloadFactory.obtain(1, this.certificate, payload, null, this.signature).buildPayload(this.context, this.configManager);

            if (jsonStr != null) {
                // sealRequest is only tested for null. When it is null, no request is sent and the
                // code is 13.
                if (this.sealRequest != null) {
                    // The built JSON is posted as the single form field "padjson".
                    BaseResult curRequest = new PostRequest(null, new BasicNameValuePair("padjson", jsonStr)).send(null, 3);
                    if (curRequest.code == 0) {
                        Object result = curRequest.data;

                        // A byte[] response is turned into a NO_WRAP Base64 string, so
                        // importCertificate receives a String in either case.
                        if (result instanceof byte[]) {
                            result = Base64.encodeToString((byte[]) result, 2);
                        }

                        // A return of 0 counts as success. The image is stamped only after the
                        // certificate has been imported.
                        int ret = manager.importCertificate("1", 1, (String) result);
                        if (ret == 0) {
                            // Stamper type 1 reuses the original image together with the payload
                            // String.
                            StampBuilder factory = BitmapStampFactory.obtainStamper(1, this.image, this.payload);
                            String data = factory.buildStamp(this.context);

                            if (data != null) {
                                exception = new SignError(0, data);
                            } else {
                                exception = new SignError(10, null);
                            }

                        } else {
                            exception = new SignError(9, null);
                        }

                    } else {
                        // The server's non-zero code and its data are passed on unchanged as the
                        // error code and message.
                        exception = new SignError(curRequest.code, (String) curRequest.data);
                    }

                } else {
                    exception = new SignError(13, null);
                }

            } else {
                exception = new SignError(8, null);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Code 11 covers only the UnsupportedEncodingException from getBytes("gbk").
            exception = new SignError(11, null);
        }
        return exception;
    }

    /**
     * 分发具体执行结果
     *
     * @param result 结果数据
     */
    private void deliverResult(SignError result) {
        // Called from onPostExecute on the main thread; the result is dropped when the listener is
        // null.
        super.onPostExecute(result);
        if (this.listener != null) {
            this.listener.onResponse(result);
        }
    }

    @Override
    protected final Object doInBackground(Object... objects) {
        // The network request, the certificate import and the stamping all run on the worker
        // thread.
        return this.doWork();
    }

    @Override
    protected final void onPostExecute(Object result) {
        deliverResult((SignError) result);
    }
}
