/*
 * Stand-in for the vendor's ID-card OCR web service (com.megvii; not served, and the service can't
 * be reached): it reads the card the run put in front of the camera (the fields below) and answers
 * for the side it was shown, as plain JSON like the service, on the main thread.
 */
package com.megvii.ocr;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public class IDCardOcr {
    /** The card held in front of the camera. */
    public static String name = "";
    public static String idCardNumber = "";
    public static String address = "";
    public static String issuedBy = "";
    public static String validDate = "";

    /**
     * Recognises one side of the card in the photo: the front gives name, id_card_number and
     * address, the back issued_by and valid_date.
     */
    public static void recognize(byte[] image, boolean front, final Callback<String> callback) {
        final JSONObject answer = new JSONObject();
        try {
            if (image == null || image.length == 0) {
                throw new IOException("no image");
            }
            if (front) {
                answer.put("name", name).put("id_card_number", idCardNumber).put("address", address);
            } else {
                answer.put("issued_by", issuedBy).put("valid_date", validDate);
            }
        } catch (final IOException | JSONException e) {
            OkHttpUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, e);
                }
            });
            return;
        }
        OkHttpUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(answer.toString());
            }
        });
    }
}
