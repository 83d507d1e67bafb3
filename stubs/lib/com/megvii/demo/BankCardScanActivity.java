/*
 * Stand-in for the bank-card scanning screen of a device SDK (com.megvii; not served, it needs the
 * camera and a native recogniser): it answers at once with the card number the run gave it in
 * cardNumber ("bankNum") and a picture of that card saved on the device ("filePath").
 */
package com.megvii.demo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BankCardScanActivity extends Activity {
    /** The number of the card held in front of the camera. */
    public static String cardNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap card = Bitmap.createBitmap(340, 214, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(card);
        canvas.drawColor(0xFF1565C0);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(22);
        canvas.drawText(cardNumber, 20, 130, paint);
        File file = new File(getCacheDir(), "bankcard.jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            card.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            setResult(RESULT_OK, new Intent().putExtra("bankNum", cardNumber)
                    .putExtra("filePath", file.getAbsolutePath()));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
