/*
 * Wraps a native bank card recognizer. init turns model bytes into a native handle, recognize
 * sends a preview frame and a region of interest to the native code and parses the JSON it returns
 * into a BankCardResult, and release frees the handle. init must succeed before recognize is
 * called.
 */
package com.megvii.bankcard.impl;

import android.content.Context;
import android.graphics.Rect;

import com.megvii.bankcard.model.BankCardResult;

import java.security.InvalidParameterException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecognitionImpl {

    /**
     * Handle of the native engine; 0 means there is no engine, as after release or a failed init.
     */
    private long nativeHandle = 0l;

    static {
        // Loaded once when the class initializes, before any native method can run.
        System.loadLibrary("bankcard_v1.0.0");
    }
    private Context context;

    public RecognitionImpl(Context context){
        if (context==null){
            throw new InvalidParameterException("context could not be null");
        }
        // Keeps the application context rather than the context the caller passed in.
        this.context = context.getApplicationContext();
    }

    private native long nativeInit(Context context,byte[] modelBuffer);
    private native void nativeRelease(long nativeHandle);
    private native String nativeRecognizeData(long nativeHandle,byte[] imageData, int format,int width, int height, int roiLeft, int roiTop,int roiRight,int roiButtom);

    /**
     * 释放资源
     */
    public final void release(){
        nativeRelease(nativeHandle);
        nativeHandle = 0l;
    }

    /**
     *    初始化
     * @param bankCardTemplate 算法模型data数据
     */
    public final boolean init(byte[] bankCardTemplate){
        // Frees any earlier engine before replacing the handle, so calling init twice does not
        // lose the first native instance.
        if (nativeHandle!=0){
            nativeRelease(nativeHandle);
        }
        nativeHandle = nativeInit(context,bankCardTemplate);
        // Reports success only when the native side returned a nonzero handle.
        return nativeHandle != 0;
    }

    /**
     * 识别数据
     * @param imageData 图片数据
     */
    public final BankCardResult recognize(byte[] imageData,int previewWidth,int previewHeight,Rect roi){

        if (roi == null){
            // A null ROI means the whole frame; for example, 640x480 gives (0,0,640,480).
            roi = new Rect(0,0,previewWidth,previewHeight);
        }

        // The ROI must lie inside the frame and all four edges must be even; for example, left 3
        // is rejected, while (2,0,640,480) passes for 640x480.
        boolean b = (roi.left >= 0 && roi.top >= 0 && roi.bottom <= previewHeight && roi.right<=previewWidth && roi.left%2==0 &&  roi.top%2==0 &&  roi.bottom%2==0 && roi.right%2==0);
        if (!b){
            throw new InvalidParameterException("Roi is not valid");
        }
        // The format argument is always 0.
        String data = nativeRecognizeData(nativeHandle,imageData, 0, previewWidth, previewHeight,roi.left,roi.top,roi.right,roi.bottom);

        BankCardResult result = null;
        try {
            // Malformed JSON or any missing key ends in the catch block, so the caller gets null
            // rather than a partly filled result.
            JSONObject json = new JSONObject(data);
            result = new BankCardResult();
            result.bankCardNumber = json.getString("bankCardNumber");
            result.confidence = (float) json.getDouble("confidence");
            JSONArray array = json.getJSONArray("chars");
            // One CharResult is built per element of "chars", in array order.
            BankCardResult.CharResult[] charResults = new BankCardResult.CharResult[array.length()];
            for (int i = 0; i < array.length(); i++) {
                JSONObject json1 = array.getJSONObject(i);
                BankCardResult.CharResult charResult = new BankCardResult.CharResult();
                charResult.character = json1.getString("char");
                charResult.confidence = (float) json1.getDouble("confidence");
                charResults[i] = charResult;
            }
            result.chars = charResults;

        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }
}
