package cn.org.bjca.anysign.android.R2.api.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * A View drawing the record informer image with a progress bar.
 */
public final class InformerView extends View {
    private static final int DEFAULT_WIDTH = 346;
    /**
     * Bar geometry is scaled by scale. The bar top sits BAR_HEIGHT*scale above the image bottom,
     * plus BAR_RATIO*scale per progress point. At scale 1 and progress 100 the top is 178 + 156 =
     * 334 px above the bottom.
     */
    private static final int BAR_HEIGHT = 178;
    private static final float BAR_RATIO = 1.56F;
    /**
     * Passed to Paint.setColor for the inset background rectangle, not used as a result code.
     */
    private static final int NO_RESULT = -1;
    /**
     * The color of this progress
     */
    static final int ACCENT_COLOR = Color.parseColor("#27DAF5");
    int height;
    int width;
    /**
     * Scale of the informer image relative to its original size.
     */
    float scale = 1.0F;
    /**
     * The scaled informer image
     */
    Bitmap bitmap;
    /**
     * The paint used to draw the informer
     */
    Paint paint;
    /**
     * The image rectangle set by InformerLoader. These values are meaningful only once ready is
     * true.
     */
    int left, top, bottom, right;
    /**
     * The full view area, set only by the public constructor. It is used for centering and
     * invalidation.
     */
    Rect bounds = new Rect();
    Context context;
    /**
     * Whether the informer is ready to draw
     */
    boolean ready = false;
    /**
     * Starts at 1, and setProgress keeps it within 1 to 100.
     */
    private int progress = 1;

    /**
     * Instantiates a new Informer view.
     *
     * @param context the context
     * @param width   the width
     * @param height  the height
     */
    public InformerView(Context context, int width, int height) {
        super(context);
        this.width = width;
        this.height = height;
        this.context = context;
        // post queues the loader, so it runs after bounds is set below even though the call comes
        // first.
        startLoading();
        bounds.set(0, 0, this.width, this.height);
    }

    /**
     * Instantiates a new Informer view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    private InformerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        startLoading();
    }

    /**
     * Instantiates a new Informer view.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    private InformerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        startLoading();
    }

    /**
     * Load the informer image on the UI thread.
     */
    private void startLoading() {
        // The loader reads width, height, bounds and context when it runs, not at this call.
        post(new InformerLoader(this));
    }

    /**
     * Release all resources
     */
    public final void release() {
        context = null;
        if (null != bitmap && !bitmap.isRecycled()) bitmap.recycle();
    }

    /**
     * Set the progress and repaint the informer.
     */
    public final void setProgress(int progress) {
        // Values outside 1 to 100 are ignored, but the view still repaints.
        if (progress > 0 && progress <= 100) {
            this.progress = progress;
        }
        // postInvalidate may be called off the UI thread, and only the bounds area is redrawn.
        postInvalidate(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // ready guards against drawing before the image loads, and isRecycled guards against
        // drawing after release.
        if (ready && !bitmap.isRecycled()) {
            paint.setColor(NO_RESULT);
            canvas.drawRect(left + 20, top + 20, right - 20,
                    bottom - 20, paint);
            paint.setColor(ACCENT_COLOR);
            // The bar is drawn before the image so the image lies on top of it.
            canvas.drawRect(left + 10,
                    bottom - BAR_HEIGHT * scale - progress * BAR_RATIO * scale,
                    right - 10, bottom - BAR_HEIGHT * scale + 10,
                    paint);
            canvas.drawBitmap(bitmap, left, top, paint);
        }
    }

    @Override
    protected final void onLayout(boolean changed,
                                  int l,
                                  int t,
                                  int r,
                                  int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec,
                                   int heightMeasureSpec) {
        // Size is fixed to the constructor values regardless of the measure specs. The attribute
        // constructors leave both at zero.
        setMeasuredDimension(width, height);
    }
}
