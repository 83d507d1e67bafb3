package cn.org.bjca.anysign.android.R2.api;

import static cn.org.bjca.anysign.android.R2.api.SignatureAPITest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.Button;

import cn.org.bjca.anysign.android.R2.api.Interface.RecordStatusListener;
import cn.org.bjca.anysign.android.R2.api.beans.serialize.signature.BioFeature;
import cn.org.bjca.anysign.android.R2.api.util.crypto.CryptoUtil;

import com.dratalia.times.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/** Photo, audio and location evidence of a signing session, as the app's session would take them. */
@Config(shadows = EvidenceTest.Lens.class)
public class EvidenceTest extends AppTestBase {
	/** The host's camera: it focuses at once and its shutter gives an 800 x 600 JPEG. */
	@Implements(Camera.class)
	public static class Lens extends ShadowCamera {
		@Implementation
		protected void autoFocus(Camera.AutoFocusCallback callback) {
			callback.onAutoFocus(true, null);
		}

		@Implementation
		protected void takePicture(Camera.ShutterCallback s, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			jpeg.onPictureTaken(out.toByteArray(), null);
		}
	}

	private final StringBuilder events = new StringBuilder();
	private Object saved;
	private Object interceptedContext;
	private SignatureAPI api;
	private SignatureObj so21;
	private PhotoObj photo;

	@Before
	public void session() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		api = new SignatureAPI(activity, null, "YOUR_APP_ID");
		api.setTemplate(11, "授 权 人：".getBytes("UTF-8"), "B20260001", "1130");
		so21 = new SignatureObj(21, SignRule.getInstance(SignRule.SignRuleType.TYPE_USE_SERVER_SIDE_CONFIG), "签名", -1, -1);
		api.addSignatureObj(so21);
		photo = new PhotoObj(50, true);
		photo.widthPx = 400;
		photo.heightPx = 400;
		photo.cancelable = true;
		api.addPhotoObj(photo);
		api.commit();
		api.setRecordStatusListener(new RecordStatusListener() {
			public void onStartRecording(int id) { events.append("start ").append(id).append(';'); }
			public void onStopRecording(int id) { events.append("stop ").append(id).append(';'); }
			public void onDataSaved(int id, Object data, BioType type) { saved = data; events.append("saved ").append(type).append(';'); }
			public void onGeoRequestTimeout(int id, int index) { events.append("timeout;"); }
			public void onGeoObtained(int id, int index, Location loc) { events.append("geo ").append(index).append(';'); }
			public void onGeoProviderDisabled(int id, int index, String provider) { }
			public void onPermissionDenied(int id) { events.append("denied;"); }
			public boolean onInterceptRecordedData(Object data, Object context, BioType type) { interceptedContext = context; return true; }
		});
	}

	private CameraActivity cameraScreen() {
		return Robolectric.buildActivity(CameraActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
	}

	private void click(Activity screen, String text) throws Exception {
		find(screen.getWindow().getDecorView(), Button.class, text).performClick();
		waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void photoTakenOnCameraScreenIsSignatureEvidence() throws Exception {
		assertTrue(api.takePictureEvidence(21, photo, 2, BioType.PHOTO_SIGNER_IDENTITY_CARD_FRONT, false));
		assertFalse(api.takePicture(21));
		CameraActivity screen = cameraScreen();
		click(screen, "拍照");
		click(screen, "确定");

		assertTrue(screen.isFinishing());
		assertEquals("start 21;saved PHOTO_SIGNER_IDENTITY_CARD_FRONT;stop 21;", events.toString());
		assertSame(photo, interceptedContext);
		byte[] jpeg = (byte[]) saved;
		Bitmap stored = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		assertEquals(400, stored.getWidth());
		assertEquals(300, stored.getHeight());
		BioFeature.EvidenceItem item = so21.Points.CertOID.BioFeature.PhotoArray.get(0);
		assertEquals(2, item.Index);
		assertEquals(CryptoUtil.toHexDigest(jpeg), item.Hash);
		assertEquals(CryptoUtil.encodeToString(jpeg), photo.Data);
		assertTrue(api.takePicture(21));
	}

	@Test
	public void shotWithoutFaceIsRefusedWhenAFaceIsRequired() throws Exception {
		AnySignBuild.useSysBuiltInFaceDetecion = true;
		try {
			api.takePictureEvidence(21, photo, 0, BioType.PHOTO_SIGNER_IDENTITY_CARD_FRONT, false);
			CameraActivity screen = cameraScreen();
			click(screen, "拍照");
			click(screen, "确定");
			Dialog warning = ShadowDialog.getLatestDialog();
			assertTrue(warning.isShowing());
			assertFalse(screen.isFinishing());
			warning.dismiss();
			click(screen, "重拍");
			screen.onBackPressed();
			assertTrue(screen.isFinishing());
			assertEquals("start 21;stop 21;", events.toString());
		} finally {
			AnySignBuild.useSysBuiltInFaceDetecion = false;
		}
	}

	@Test
	public void recordingDialogStopsTheRecording() throws Exception {
		MediaObj media = new MediaObj(51, true);
		media.setMediaType("audio");
		media.setMediaFormat("3gp");
		assertTrue(api.startMediaRecordingEvidence(21, media, false, 8000, BioType.SOUND_SIGNER_RETELL, true));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		find(dialog.getWindow().getDecorView(), Button.class, "停止录音").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals("start 21;stop 21;", events.toString());
	}

	/** WAV evidence: recording stops at its longest time; 44-byte RIFF header, 16-bit mono PCM at 8000 Hz. */
	@Test
	public void wavRecordingStopsAtMaxDurationWithWaveHeader() throws Exception {
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					return 0;
				}
				Arrays.fill(buffer, offset, offset + size, (byte) 7);
				return size;
			}
		});
		MediaObj media = new MediaObj(51, true);
		media.setMediaType("audio");
		media.setMediaFormat("wav");
		media.setMaxDuration(1);
		assertTrue(api.startMediaRecordingEvidence(21, media, false, 8000, BioType.SOUND_SIGNER_RETELL, false));
		waitFor(() -> events.indexOf("stop") > 0);

		assertEquals("start 21;saved SOUND_SIGNER_RETELL;stop 21;", events.toString());
		assertSame(media, interceptedContext);
		ByteBuffer wav = ByteBuffer.wrap((byte[]) saved).order(ByteOrder.LITTLE_ENDIAN);
		assertEquals(44 + 16000, wav.capacity());
		assertEquals("RIFF", new String(wav.array(), 0, 4, "US-ASCII"));
		assertEquals(36 + 16000, wav.getInt(4));
		assertEquals("WAVEfmt ", new String(wav.array(), 8, 8, "US-ASCII"));
		assertEquals(16, wav.getInt(16));
		assertEquals(1, wav.getShort(20));
		assertEquals(1, wav.getShort(22));
		assertEquals(8000, wav.getInt(24));
		assertEquals(16000, wav.getInt(28));
		assertEquals(2, wav.getShort(32));
		assertEquals(16, wav.getShort(34));
		assertEquals("data", new String(wav.array(), 36, 4, "US-ASCII"));
		assertEquals(16000, wav.getInt(40));
		assertEquals(0x0707, wav.getShort(44 + 15998));
		assertEquals(CryptoUtil.toHexDigest(wav.array()), media.PointHash);
	}

	@Test
	public void photoIsGeoTaggedWithTheLocationFound() throws Exception {
		photo.geoEnabled = true;
		api.takePictureEvidence(21, photo, 3, BioType.OTHER, false);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(39.9);
		here.setLongitude(116.4);
		here.setTime(System.currentTimeMillis());
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).simulateLocation(here);
		waitFor(() -> events.indexOf("geo 3;") >= 0);
		BioFeature.GeoInfo geo = so21.Points.CertOID.BioFeature.PhotoArray.get(0).Geo;
		assertEquals(39.9, geo.Latitude, 1e-9);
		assertEquals(116.4, geo.Longitude, 1e-9);
	}
}
