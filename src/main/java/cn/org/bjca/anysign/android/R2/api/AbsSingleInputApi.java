/*
 * Wraps one handwriting input area for a single signature object. The constructor converts the
 * object's dip sizes to pixels through the shared ConfigManager and builds a SignatureView, which
 * callers reach through getDoodleView. On confirm, the drawn track is encoded into the object's
 * Points, and optionally also kept as a raw track string. The registered OnConfirmListener then
 * gets onConfirm followed by onDismiss, and the drawing is cleared. scaleSignature and
 * getOrignalSignature read the drawn bitmap back out; scaleSignature shrinks it to fit the
 * per-signature box. adjustViewDip, setAnimation, setRecordStatusListener and showSignatureDialog
 * are empty here, so subclasses must override them to get any behaviour.
 */
package cn.org.bjca.anysign.android.R2.api;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import cn.org.bjca.anysign.android.R2.api.Interface.ISingleInputApi;
import cn.org.bjca.anysign.android.R2.api.Interface.OnConfirmListener;
import cn.org.bjca.anysign.android.R2.api.Interface.RecordStatusListener;
import cn.org.bjca.anysign.android.R2.api.signing2.SignatureView;
import cn.org.bjca.anysign.android.R2.api.ui.listener.DrawListener;
import cn.org.bjca.anysign.android.R2.api.config.ConfigManager;

/**
 * <p>
 * 官方的对单个对象的操作进行了封装实现,
 * 如需替换自己的实现的话,需自己继承本类.
 * <br/><br/>
 * 实现了接口:<br/>
 * {@link ISingleInputApi ISingleInputApi},<br/>
 * {@link DrawListener DrawListener}<br/>
 *
*/
public abstract class AbsSingleInputApi implements ISingleInputApi,DrawListener{

    /**
     * 单个对象签批完成后的回调.
     */
    private OnConfirmListener confirmListener;

    /**
     * 容器Activity.
     */
    private Activity activity;

    /**
     * 普通签批对象数据.
     */
    private SignatureObj signatureObj;

    /**
     * 配置管理器.
     */
    private ConfigManager config;

    /**
     * 手绘一个签名的最大宽度(像素值).
     */
    private float signatureWidth;

    /**
     * 手绘一个签名的最大高度(像素值).
     */
    private float signatureHeight;

    /**
     * 手绘输入区.
     */
    private SignatureView doodleView;

    /**
     * 创建对象.
     *
     * @param activity 容器Activity
     * @param obj 普通签批对象数据
     */
    public AbsSingleInputApi(final Activity activity,final SignatureObj obj){

        // The assert only runs when assertions are enabled at runtime. Otherwise a null obj
        // surfaces as a NullPointerException at the first field read below.
        assert(obj != null);

        this.activity = activity;
        this.signatureObj = obj;
        // The returned manager supplies the dip-to-pixel conversion used for every size computed
        // in this constructor.
        this.config = ConfigManager.getInstance(this.activity, null);

        // This pixel box is read only by scaleSignature, as the size a finished signature bitmap
        // is shrunk to fit.
        this.signatureWidth = this.config.dipToPixel(obj.single_width);
        this.signatureHeight = this.config.dipToPixel(obj.single_height);

        // The input area has its own pixel size, separate from the signature box. confirm later
        // passes the object's unconverted doodleAreaWidth and doodleAreaHeight to the track
        // encoder, not these pixel values.
        int doodleAreaWidth = this.config.dipToPixel(obj.doodleAreaWidth);
        int doodleAreaHeight = this.config.dipToPixel(obj.doodleAreaHeight);

        int position = 1;

        final boolean enableLogGeneration = true;

        this.doodleView = new SignatureView(this.activity,
                this.config,
                doodleAreaWidth,
                doodleAreaHeight,
                enableLogGeneration,
                position,
                obj.antialias,
                false);
    }

    /**
     * 根据签名对象数据重新初始化配置和手绘输入区.
     *
     * @param signature 签名对象数据
     */
    private void applyConfig(final SignatureObj signature) {
        this.config = ConfigManager.getInstance(this.activity, null);

        this.signatureWidth = this.config.dipToPixel(signature.single_width);
        this.signatureHeight = this.config.dipToPixel(signature.single_height);

        int doodleAreaWidth = this.config.dipToPixel(signature.doodleAreaWidth);
        int doodleAreaHeight = this.config.dipToPixel(signature.doodleAreaHeight);

        int position = 1;

        final boolean enableLogGeneration = true;

        this.doodleView = new SignatureView(this.activity,
                this.config,
                doodleAreaWidth,
                doodleAreaHeight,
                enableLogGeneration,
                position,
                signature.antialias,
                false);
    }

    @Override
    public void adjustViewDip() {

        // NOP
    }

    @Override
    public void cancel() {

        // onCancel is sent before onDismiss. Unlike dismiss, this path does not clear the drawing.
        if(null != this.confirmListener){
            this.confirmListener.onCancel();
            this.confirmListener.onDismiss();
        }
    }

    @Override
    public void clearDrawing() {

        if(this.doodleView != null){
            this.doodleView.clear();
        }
    }

    @Override
    public void confirm() {

        // When nothing has been drawn, only a centered toast is shown. No listener is called, the
        // track is not encoded, and the input stays open.
        if (!this.doodleView.hasDrawn) {
            Toast toast = Toast.makeText(this.activity,
                    "请输入签名信息", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }else{

            // The first confirm creates Points from the view's track. When Points already exists,
            // it is handed to Util.setEncodedTrackInfo instead of being replaced.
            if(this.signatureObj.Points == null){

                this.signatureObj.Points = Util.getEncodedTrackInfo(
                        this.signatureObj.penColor,
                        this.doodleView.getTrackString(),
                        this.doodleView.getTrackInfo(),
                        this.signatureObj.doodleAreaWidth,
                        this.signatureObj.doodleAreaHeight
                        );
            }else{

                Util.setEncodedTrackInfo(
                        this.signatureObj.Points,
                        this.signatureObj.penColor,
                        this.doodleView.getTrackString(),
                        this.doodleView.getTrackInfo(),
                        this.signatureObj.doodleAreaWidth,
                        this.signatureObj.doodleAreaHeight
                        );
            }

            // The raw track string is copied only when recording is enabled; otherwise
            // pointStrackString keeps whatever it held before.
            if(this.signatureObj.enableSignatureRecording){

                this.signatureObj.pointStrackString = this.doodleView.getTrackString();
            }

            // The track is read before dismiss runs, because dismiss clears the drawing. The
            // listener sees onConfirm, then onDismiss from dismiss.
            if(null != this.confirmListener){

                this.confirmListener.onConfirm();
            }

            this.dismiss();
        }
    }

    @Override
    public void destroy() {

        if(this.doodleView != null){
            this.doodleView.release();
        }
    }

    @Override
    public void dismiss() {

        // The listener is notified before the drawing is cleared.
        if(null != this.confirmListener){
            this.confirmListener.onDismiss();
        }

        this.clearDrawing();
    }

    @Override
    public View getDoodleView() {

        return this.doodleView;
    }

    @Override
    public void setAnimation(final int position) {

        // NOP
    }

    @Override
    public void setRecordStatusListener(RecordStatusListener listener) {

        // NOP
    }

    @Override
    public void setOnConfirmListener(OnConfirmListener listener) {

        this.confirmListener = listener;
    }

    @Override
    public boolean isDrawn() {

        // Returns false when there is no input view.
        return this.doodleView != null
                ? this.doodleView.hasDrawn
                        : false;
    }

    @Override
    public Bitmap scaleSignature(float expectedScale) {

        Bitmap bitmap = null;

        if(this.doodleView != null){

            // Starts from the full drawn bitmap. Each branch below shrinks it uniformly by one
            // factor, and only when the limiting side is at least the box size, so a bitmap
            // already inside the box is returned at its original size.
            bitmap = this.doodleView.getSignatureBitmap(null);

            float originWidth = bitmap.getWidth();
            float originHeight = bitmap.getHeight();

            Matrix matrix = new Matrix();

            // 按照 "单位宽高比" 与 "当前宽高比" 的偏移拉伸.
            if((this.signatureWidth/this.signatureHeight) > (originWidth/originHeight)){

                // The bitmap is relatively taller than the box, so height limits. With a 300x100
                // box and a 600x400 bitmap, 3 > 1.5, and the factor 100/400 = 0.25 yields 150x100.
                if(originHeight >= this.signatureHeight){

                    float scaleHeight = this.signatureHeight / originHeight;

                    matrix.postScale(scaleHeight, scaleHeight);

                    // createBitmap with filtering on produces the scaled copy, and the local
                    // reference moves to it.
                    bitmap = Bitmap.createBitmap(bitmap,
                            0,
                            0,
                            bitmap.getWidth(),
                            bitmap.getHeight(),
                            matrix,
                            true);
                }            
            }else{

                // The bitmap is relatively wider than the box. With a 300x100 box and a 900x200
                // bitmap, 3 < 4.5, and the factor 300/900 yields 300x about 67.
                if(originWidth >= this.signatureWidth){

                    float scaleWidth = this.signatureWidth / originWidth;

                    matrix.postScale(scaleWidth, scaleWidth);

                    bitmap = Bitmap.createBitmap(bitmap,
                            0,
                            0,
                            bitmap.getWidth(),
                            bitmap.getHeight(),
                            matrix,
                            true);
                }
            }
        }

        // Null when there is no input view.
        return bitmap;
    }

    /**
     * 获取原始签名图片.
     */
    @Override
    public Bitmap getOrignalSignature() {

        // Unscaled bitmap, or null when there is no input view.
        return this.doodleView != null
                ? this.doodleView.getSignatureBitmap(null)
                        : null;
    }

    @Override
    public void showSignatureDialog(SignatureObj.Parameters params) {

        // NOP
    }

}
