/*
 * Runs face detection on the session bitmap held in controller.session.state in the background,
 * then records the result on the UI thread. doInBackground calls detectFace, which rotates the
 * bitmap until FaceDetector reports a face. onPostExecute passes that result to handleResult. On
 * success it stores the JPEG as identity-card-front photo evidence, notifies the record listener
 * and confirms the state; otherwise it shows a centered toast.
 */
package cn.org.bjca.anysign.android.R2.api;

import android.content.Context;
import android.media.FaceDetector;
import android.view.Gravity;
import android.widget.Toast;

import cn.org.bjca.anysign.android.R2.api.util.crypto.CryptoUtil;
import cn.org.bjca.anysign.android.R2.api.signing.image.BitmapStampFactory;
import cn.org.bjca.anysign.android.R2.api.ui.BaseAsyncTask;

final class FaceDetectTask2 extends BaseAsyncTask {
	private SignatureController controller;
	
	private final SignatureObj signature;
	private final SignatureObj.Parameters parameters;
	
	private final Context context;
	
	FaceDetectTask2(final SignatureController controller, final Context ui, 
			final String hintText, final SignatureObj.Parameters parameters, 
			final SignatureObj signature, final Context application) {
		super(ui, hintText);
		this.controller = controller;
		
		this.parameters = parameters;
		this.signature = signature;
		
		this.context = application;
	}
	private String detectFace() {
		controller.session.state.rotation = controller.session.state.computeRotation();

        FaceDetector.Face[] faces = new FaceDetector.Face[2];

        // try at most four orientations, 90 degrees apart, until a face is found
        int turned = 0;
        while (turned < 360 && controller.session.state.faceCount == 0) {
            // The first pass applies the rotation computed above, and each later pass rotates by a
            // further 90. Each pass starts from the bitmap the previous pass left behind, so the
            // turns add up.
            controller.session.state.bitmap = SignatureState.rotateBitmap(turned == 0 ? controller.session.state.rotation : 90, controller.session.state.bitmap);
            // The detector is built again on each pass from the current bitmap's size, because a
            // rotation can swap width and height; it reports at most faces.length, 2, faces.
            FaceDetector faceDetector = new FaceDetector(controller.session.state.bitmap.getWidth(), controller.session.state.bitmap.getHeight(), faces.length);
            controller.session.state.faceCount = faceDetector.findFaces(controller.session.state.bitmap, faces);

            turned += 90;
            controller.session.state.rotation += 90;
        }
        
        // The string only marks success: any non-null value takes the evidence branch in
        // handleResult, and null takes the toast branch.
        return controller.session.state.faceCount > 0 ? "success" : null;
	}
	private void handleResult(final String result) {
        if (null != result) {

            final byte[] data = BitmapStampFactory.BitmapStamper.compressJpeg(
            		AnySignBuild.DEFAULT_IMG_QUALITY, controller.session.state.bitmap);

            if (parameters.saveSignPicture) SignatureState.setPhotoBytes(controller.session.state, data);

            final String base64Data = CryptoUtil.encodeToString(data);
            // The post-increment gives this photo the current index and moves the counter on for
            // the next photo.
            controller.session.state.signatureObj.addPhotoEvidence(controller.session.state.nextPhotoIndex++, base64Data,
            		BioType.PHOTO_SIGNER_IDENTITY_CARD_FRONT);

            if (null != controller.session.state.recordListener) controller.session.state.recordListener.onDataSaved(signature.Cid, 
            		data, BioType.PHOTO_SIGNER_IDENTITY_CARD_FRONT);

            // The bitmap is recycled only after the JPEG bytes are made and the listener has been
            // given them.
            controller.session.state.bitmap.recycle();

            controller.session.state.confirm();

        } else {
            final Toast toast = Toast.makeText(context,
                    FaceMessages.NO_FACE_MESSAGE, 0);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        // This runs in both branches, after the result has been handled.
        super.onPostExecute(result);
    }

	@Override
	protected final Object doInBackground(Object... paramArgs) {
        return detectFace();
	}

	@Override
	protected final void onPostExecute(final Object result) {
		handleResult((String) result);
	}
}
