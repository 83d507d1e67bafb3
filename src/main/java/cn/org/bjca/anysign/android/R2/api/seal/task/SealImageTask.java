/*
 * Turns a bitmap and seal data into a stamp string on a background thread and passes it to the
 * callback inside a SignError: code 0 with the string on success, code 10 otherwise.
 */
package cn.org.bjca.anysign.android.R2.api.seal.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import cn.org.bjca.anysign.android.R2.api.callback.OnResponse;
import cn.org.bjca.anysign.android.R2.api.signing.BitmapStampFactory;
import cn.org.bjca.anysign.android.R2.api.signing.SignError;
import cn.org.bjca.anysign.android.R2.api.signing.StampBuilder;

/**
 * 制作新的印章图片任务。
 */
public final class SealImageTask extends AsyncTask {
    /**
     * 上下文引用
     */
    private Context context;
    /**
     * 印章数据
     */
    private String sealData;
    /**
     * 待盖章签名
     */
    private Bitmap sealImage;
    /**
     * 结果回调接口
     */
    private OnResponse listener;

    /**
     * @param context    上下文引用
     * @param sealImage  待盖章签名
     * @param sealData   印章编码
     * @param onResponse 结果回调接口
     */
    public SealImageTask(Context context, Bitmap sealImage, String sealData, OnResponse onResponse) {
        this.context = context;
        this.sealData = sealData;
        this.sealImage = sealImage;
        this.listener = onResponse;
    }

    /**
     * 具体制作并返回新的印章图片任务
     *
     * @return 返回执行结果
     */
    private SignError doWork() {
        SignError exception;

        try {
            // A null result and a thrown exception both give code 10. Only the exception path
            // fills the message, taking it from the exception.
            StampBuilder factory = BitmapStampFactory.obtainStamper(2, this.sealImage, this.sealData);
            String data = factory.buildStamp(this.context);

            if (data != null) {
                exception = new SignError(0, data);
            } else {
                exception = new SignError(10, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
            exception = new SignError(10, e.getMessage());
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
        // Stamp building runs on the worker thread.
        return this.doWork();
    }

    @Override
    protected final void onPostExecute(Object result) {
        deliverResult((SignError) result);
    }
}
