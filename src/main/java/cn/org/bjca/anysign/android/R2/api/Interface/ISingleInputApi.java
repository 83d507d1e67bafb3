/*
 * Declares the operations a single signature input surface offers: checking and clearing the
 * drawing, reading or scaling the signature bitmap, showing, confirming, cancelling or dismissing
 * the dialog, and registering listeners.
 */
package cn.org.bjca.anysign.android.R2.api.Interface;

import android.graphics.Bitmap;
import android.view.View;

import cn.org.bjca.anysign.android.R2.api.SignatureObj;

public interface ISingleInputApi {

	boolean isDrawn();

	void clearDrawing();

	Bitmap getOrignalSignature();

	void setOnConfirmListener(OnConfirmListener l);

	void cancel();

	void confirm();

	View getDoodleView();

	void setAnimation(int id);

	void dismiss();

	Bitmap scaleSignature(float f);

	void showSignatureDialog(SignatureObj.Parameters parameters);

	void showSignatureDialog();

	void setRecordStatusListener(RecordStatusListener listener);
}
