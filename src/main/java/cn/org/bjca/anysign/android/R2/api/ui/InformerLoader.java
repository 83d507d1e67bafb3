/*
 * Gets an InformerView ready to draw. It builds the fill paint in the accent color and fetches the
 * record informer image from ConfigManager. When needed it shrinks the image to a square that fits
 * the view, records the scale factor and works out a centered rectangle. InformerView posts this
 * loader from its constructors, and onDraw paints nothing until ready is set.
 */
package cn.org.bjca.anysign.android.R2.api.ui;

import android.graphics.Bitmap;
import android.graphics.Paint;

import cn.org.bjca.anysign.android.R2.api.config.ConfigManager;

final class InformerLoader implements Runnable {
    private InformerView view;

    InformerLoader(final InformerView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.paint = new Paint();
        this.view.paint.setColor(InformerView.ACCENT_COLOR);
        this.view.paint.setStyle(Paint.Style.FILL);
        final Bitmap bitmap = ConfigManager.getInstance(this.view.context, null)
                .getRecordInformer();

        // The image stays unscaled only when the view is strictly larger in both dimensions.
        // Otherwise it becomes a square whose side is the view width, the view height, or the
        // smaller of the two.
        if (this.view.height > bitmap.getHeight()) {
            if (this.view.width > bitmap.getWidth()) {
                this.view.bitmap = bitmap;
            } else {
                this.view.bitmap = Bitmap.createScaledBitmap(bitmap, this.view.width,
                        this.view.width, true);
                this.view.scale = (float) this.view.width
                        / (float) bitmap.getWidth();
                bitmap.recycle();
            }
        } else {
            if (this.view.width > bitmap.getWidth()) {
                this.view.bitmap = Bitmap.createScaledBitmap(bitmap,
                        this.view.height, this.view.height, true);
                this.view.scale = (float) this.view.height
                        / (float) bitmap.getHeight();
            } else {
                // For a 300x200 view and a 400x400 image, neither test passes, so len is 200 and
                // scale is 0.5.
                final int len = Math.min(this.view.height, this.view.width);
                this.view.bitmap = Bitmap
                        .createScaledBitmap(bitmap, len, len,
                                true);
                this.view.scale = (float) len / (float) bitmap.getWidth();
            }
            // The original is recycled once a scaled copy replaces it. In the unscaled branch it
            // is kept as the view's bitmap.
            bitmap.recycle();
        }
        this.view.ready = true;
        // center the informer image within the view bounds
        this.view.left = this.view.bounds.left
                + (this.view.bounds.right - this.view.bounds.left >> 1)
                - (this.view.bitmap.getWidth() >> 1);
        this.view.top = this.view.bounds.top
                + (this.view.bounds.bottom - this.view.bounds.top >> 1)
                - (this.view.bitmap.getHeight() >> 1);
        // The edges follow from the scaled size: with bounds 0 to 300 and a 200-wide bitmap, left
        // is 150 - 100 = 50 and right is 250.
        this.view.bottom = this.view.top + this.view.bitmap.getHeight();
        this.view.right = this.view.left + this.view.bitmap.getWidth();
    }
}
