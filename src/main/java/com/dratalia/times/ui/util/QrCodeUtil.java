/*
 * Builds a colored QR code bitmap with a logo in its center and produces an invite code from it.
 * generateInviteQr URL-encodes the referrer's name and phone into the register URL, then starts an
 * AsyncTask. In the background the task loads the logo resource and renders a 512 by 512 code with
 * encodeQrWithLogo. Back on the main thread it saves the image to the cache and stores the saved
 * path under the preference key qrPath.
 */
package com.dratalia.times.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.dratalia.times.R;
import com.dratalia.times.ui.AppConstants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Hashtable;

public class QrCodeUtil {
    /**
     * 生成中间带logo的二维码图片
     */
    public static Bitmap encodeQrWithLogo(Bitmap logoBm, String context, int widthPix, int heightPix) {
        try {
            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            // Uses UTF-8 so non-ASCII names in the URL encode correctly. Level H is the highest
            // error correction, which lets the code still decode with its center covered by a
            // logo.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			/* 设置空白边距的宽度 */
            hst.put(EncodeHintType.MARGIN, 2);
            hst.put(EncodeHintType.MAX_SIZE, 350);
            hst.put(EncodeHintType.MIN_SIZE, 100);

            // google提供的生成二维码库
            BitMatrix bitMatrix = new QRCodeWriter().encode(context,
                    BarcodeFormat.QR_CODE, widthPix, heightPix, hst);

            // The pixel array is row-major with stride widthPix, so pixel (x, y) is at y *
            // widthPix + x. Any pixel not written stays 0, which in ARGB is fully transparent.
            int[]  pixels = new int[widthPix * heightPix];
            int logoWidth = 100;
            int logoHeight = 100;
            int logoPoint[][] = new int[logoWidth][logoHeight];

            for (int x = 0; x < logoBm.getWidth(); x++) {
                for (int y = 0; y < logoBm.getHeight(); y++) {
                }
            }


            //二维码中心点
            int startX_Y = bitMatrix.getWidth() / 2;
            int startY_Y = bitMatrix.getHeight() / 2;

            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果

            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < bitMatrix.getWidth(); x++) {
                    // This corner region gets the same coloring as the general case below. Because
                    // it is checked first, it never reaches the hole or border tests.
                    if (x > 0 && x < 170 && y > 0 && y < 170) {
                        // Each RGB channel drops linearly with y. With a 512-high matrix, row 0
                        // gives (49, 164, 161) and row 511 gives (13, 72, 107), a vertical
                        // gradient on the dark modules.
                        int ss = (int) (50 - (37.0 / bitMatrix.getHeight() * (y + 1)));
                        int sss = (int) (165 - (93.0 / bitMatrix.getHeight() * (y + 1)));
                        int ssss = (int) (162 - (55.0 / bitMatrix.getHeight() * (y + 1)));
                        int color = Color.rgb(ss, sss, ssss);//修改二维码颜色
                        pixels[y * widthPix + x] = bitMatrix.get(x, y) ? color : Color.WHITE;
                    } else if (x > startX_Y - logoWidth / 2 && x < startX_Y + logoWidth / 2 && y > startY_Y - logoWidth / 2 && y < startY_Y + logoWidth / 2) {
                        // logo区域留空
                    } else if (x > (startX_Y - logoWidth / 2 - 2) && x < (startX_Y - logoWidth / 2 + 2) &&
                            y > startY_Y - logoWidth / 2 - 2 && y < startY_Y + logoWidth / 2 + 2 ||
                            x > startX_Y + logoWidth / 2 - 2 && x < startX_Y + logoWidth / 2 + 2 &&
                                    y > startY_Y - logoWidth / 2 - 2 && y < startY_Y + logoWidth / 2 + 2 ||
                            x > startX_Y - logoWidth / 2 - 2 && x < startX_Y + logoWidth / 2 + 2 &&
                                    y > startY_Y - logoWidth / 2 - 2 && y < startY_Y - logoWidth / 2 + 2 ||
                            x > startX_Y - logoWidth / 2 - 2 && x < startX_Y + logoWidth / 2 + 2 &&
                                    y > startY_Y + logoWidth / 2 - 2 && y < startY_Y + logoWidth / 2 + 2) {
                        // This covers a band about two pixels on either side of each edge of the
                        // central 100-pixel hole, minus what the hole test already took. The band
                        // pixels get this fixed value instead of module colors.
                        pixels[y * widthPix + x] = 0x0fffffff;
                    } else {
                        // Every other pixel is a dark module in the gradient color, or white.
                        int ss = (int) (50 - (37.0 / bitMatrix.getHeight() * (y + 1)));
                        int sss = (int) (165 - (93.0 / bitMatrix.getHeight() * (y + 1)));
                        int ssss = (int) (162 - (55.0 / bitMatrix.getHeight() * (y + 1)));
                        int color = Color.rgb(ss, sss, ssss);//修改二维码颜色
                        pixels[y * widthPix + x] = bitMatrix.get(x, y) ? color : Color.WHITE;
                    }

                }
            }
			/* 生成二维码图片的格式，使用ARGB_8888 */
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            // The pixels must be copied into the bitmap before the logo is drawn, because the
            // canvas below draws onto this bitmap.
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            //下面为添加logo图片
            int QRWidth = bitmap.getWidth();
            int QRHeight = bitmap.getHeight();

            int logoBmpWidth = logoBm.getWidth();
            int logoBmpHeight = logoBm.getHeight();

            // A zero-sized code gives null. A zero-sized logo gives the plain code, without the
            // logo.
            if (QRWidth == 0 || QRHeight == 0) {
                return null;
            }
            if (logoBmpWidth == 0 || logoBmpHeight == 0) {
                return bitmap;
            }
            // The logo is scaled to a third of the code's width. For a 512-wide code and a
            // 100-wide logo the scale is about 1.71, so the logo is drawn about 170 pixels wide.
            float scaleSize = QRWidth * 1.0f / 3 / logoBmpWidth;
            //缩放比例
            try {
                Canvas canvas = new Canvas(bitmap);

                canvas.drawBitmap(bitmap, 0, 0, null);
                canvas.scale(scaleSize, scaleSize, QRWidth / 2, QRHeight / 2);

                // The scale is applied around the center, so drawing the unscaled logo centered
                // keeps it centered after scaling.
                canvas.drawBitmap(logoBm, (QRWidth - logoBmpWidth) / 2, (QRHeight - logoBmpHeight) / 2, null);

                canvas.save(Canvas.ALL_SAVE_FLAG);
                canvas.restore();

            } catch (Exception e) {
                // If drawing the logo fails, null is returned, not the code without a logo.
                bitmap = null;
                e.getStackTrace();
            }

            return bitmap;

        } catch (WriterException e) {
            e.printStackTrace();

        }
        // Reached only after a WriterException, so callers must handle null from any failure.
        return null;

    }

    /**
     * Returns right away; the image is produced and saved asynchronously, and callers find it
     * later through the qrPath preference.
     */
    public static void generateInviteQr(Context c, Resources res, String name, String phone) {
        String APPENCODRURL = "";
        String encodedName = "";
        String encodedPhone = "";
        try {
            encodedName = URLEncoder.encode(name, "UTF-8");
            encodedPhone = URLEncoder.encode(phone, "UTF-8");
            Logger.log(QrCodeUtil.class, "--------二维码传参转码--------=" + encodedName + "--phone--" + encodedPhone);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Logger.log(QrCodeUtil.class, "字符转换失败");
        }
        // Only the part of registerUrl before the first '?' is kept, so any existing query is
        // dropped. If encoding failed, both parameters are empty.
        APPENCODRURL = AppConstants.registerUrl.split("\\?")[0] + "?refereesName=" + encodedName + "&refereesPhone=" + encodedPhone;
        QrCodeTask task = new QrCodeTask(c, res);
        Logger.log(QrCodeUtil.class, "--------二维码地址--------APPENCODRURL=" + APPENCODRURL);
        task.execute(new String[]{APPENCODRURL});
    }

    /**
     * The task is declared raw, so doInBackground and onPostExecute work with Object and cast to
     * String[] and Bitmap themselves.
     */
    private static class QrCodeTask extends AsyncTask {

        private Context context;
        private Resources resources;

        public QrCodeTask(Context c, Resources res) {
            context = c;
            resources = res;
        }

        protected Bitmap buildQrBitmap(String... params) {
            Bitmap mBitmap = BitmapFactory.decodeResource(resources, R.mipmap.qr_logo);
            mBitmap = QrCodeUtil.encodeQrWithLogo(mBitmap, params[0], 512, 512);
            return mBitmap;
        }

        protected void saveQrImage(Bitmap bitmap) {
            String path = ImageCache.saveBitmapToCache(context, CachePaths.encodeImageName, bitmap);
            PreferenceUtil.putData(CachePaths.qrPath, path);
            Logger.log(QrCodeUtil.class, "---saveFile-----" + path);
        }

        /**
         * Runs on a background thread. Decoding the resource and filling 512 by 512 pixels stay
         * off the main thread.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            return buildQrBitmap((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            // When encoding fails, nothing is saved and the qrPath preference keeps its previous
            // value.
            if (o == null) {
                return;
            }
            saveQrImage((Bitmap) o);
        }
    }
}
