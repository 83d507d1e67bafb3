package cn.org.bjca.anysign.android.R2.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.org.bjca.anysign.android.R2.api.Interface.OnSignatureResultListener;
import cn.org.bjca.anysign.android.R2.api.exceptions.SignatureNotGeneratedException;
import cn.org.bjca.anysign.android.R2.api.signing2.SignatureView;
import cn.org.bjca.cert.CertManagerTest;

import com.dratalia.times.backend.SignDataGram;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SignatureAPITest {
	private Activity activity;
	private SignatureAPI api;
	private SignatureObj so21;
	private Bitmap signed;
	private String track;

	/** The session WriteSignFragment.init_api builds (template, a keyword-rule signature, photo, media). */
	@Before
	public void session() throws Exception {
		AnySignBuild.Default_Cert_Signing_Alg = "SHA1";
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		api = new SignatureAPI(activity, null, "YOUR_APP_ID");
		api.setTemplate(11, "授 权 人：  身份证 110101199001011234".getBytes("UTF-8"), "B20260001", "1130");
		SignRule rule = SignRule.getInstance(SignRule.SignRuleType.TYPE_KEY_WORD);
		rule.setKWRule(new SignRule.KWRule("授 权 人：", SignRule.KWRule.SigAlignMethod.to_right_of_keyword, 10, 1));
		so21 = new SignatureObj(21, rule, "请使用正楷签名", -1, -1);
		so21.nessesary = false;
		so21.Signer = new Signer("张三", "110101199001011234");
		api.addSignatureObj(so21);
		api.addPhotoObj(new PhotoObj(50, true));
		MediaObj media = new MediaObj(51, true);
		media.setMediaType("audio");
		media.setMediaFormat("3gp");
		media.setMaxDuration(10);
		api.addMediaObj(media);
		api.commit();
		api.setOnSignatureResultListener(new OnSignatureResultListener() {
			public void onSignatureResult(int id, Bitmap bitmap) { signed = bitmap; }
			public void onSignTrack(int id, String t) { track = t; }
			public void onBufferSaved(boolean ok) { }
			public void onDataDeleted(int id, boolean empty) { }
			public void onDialogDismiss(int id) { }
			public void onDialogCancel(int id) { }
			public void onLowMemory() { }
		});
	}

	static <T extends View> T find(View v, Class<T> type, String text) {
		if (type.isInstance(v) && (text == null || text.equals(((Button) v).getText().toString()))) {
			return type.cast(v);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T found = find(((ViewGroup) v).getChildAt(i), type, text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private Dialog openDialog() throws Exception {
		api.showInputDialog(21);
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private static void confirm(Dialog dialog) {
		find(dialog.getWindow().getDecorView(), Button.class, "确定").performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void drawnSignatureReachesListenerAndDataGram() throws Exception {
		Dialog dialog = openDialog();
		SignatureView pad = find(dialog.getWindow().getDecorView(), SignatureView.class, null);
		long t = SystemClock.uptimeMillis();
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 40, 0));
		for (int i = 1; i <= 10; i++) {
			pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, 20 + 15 * i, 40 + 5 * i, 0));
		}
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 170, 90, 0));
		confirm(dialog);

		assertFalse(dialog.isShowing());
		assertNotNull(signed);
		assertTrue(track.contains("\"Count\":1"));
		JsonObject plain = JsonParser.parseString(SignDataGram.open((String) api.getUploadDataGram())).getAsJsonObject();
		JsonObject sig = plain.getAsJsonArray("SignatureArray").get(0).getAsJsonObject();
		assertEquals(21, sig.get("Cid").getAsInt());
		assertTrue(sig.get("Image").getAsString().length() > 0);
		assertEquals("张三", sig.getAsJsonObject("Signer").get("UName").getAsString());
		assertEquals("授 权 人：", sig.getAsJsonObject("SignRule").getAsJsonObject("KWRule").get("KW").getAsString());
		String points = sig.getAsJsonObject("Points").getAsJsonObject("CertOID").getAsJsonObject("BioFeature")
				.getAsJsonObject("Script").get("Data").getAsString();
		assertEquals(12, new String(android.util.Base64.decode(points, 0)).split(";").length);
		assertEquals(3, plain.getAsJsonArray("DataArray").size());
	}

	@Test
	public void noDataGramBeforeSigning_confirmWithoutInkKeepsDialog() throws Exception {
		try {
			api.getUploadDataGram();
			fail();
		} catch (SignatureNotGeneratedException expected) {
		}
		Dialog dialog = openDialog();
		confirm(dialog);
		assertTrue(dialog.isShowing());
		assertNull(signed);
	}

	/** Adds a signature object that signs with a local key pair and returns the P10 data of its payload. */
	private JsonObject localKeyPair(int cid, String name) throws Exception {
		SignatureObj so = new SignatureObj(cid, SignRule.getInstance(SignRule.SignRuleType.TYPE_USE_SERVER_SIDE_CONFIG), "签字框3", 1, 2);
		so.Signer = new Signer(name, "110101199001015678");
		so.useLocalKeyPair = true;
		api.addSignatureObj(so);
		for (int i = 0; i < 400 && so.KeyPair == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		JsonObject info = JsonParser.parseString(so.KeyPair.Payload).getAsJsonObject().getAsJsonObject("sealInfo");
		assertEquals("00CE8D5A6746ED0FBC", info.get("certNo").getAsString());
		return JsonParser.parseString(SignDataGram.decrypt(info.get("encKey").getAsString(),
				info.get("token").getAsString())).getAsJsonObject().getAsJsonObject("P10Data");
	}

	@Test
	public void localKeyPairGivesP10PayloadForTheServer() throws Exception {
		JsonObject p10 = localKeyPair(22, "李四");
		assertEquals("c=cn,cn=李四", p10.get("Dn").getAsString());
		CertManagerTest.verifiedRsaP10(p10.get("Value").getAsString());
		// A second signer's payload carries that signer, not the first one's.
		assertEquals("c=cn,cn=王五", localKeyPair(23, "王五").get("Dn").getAsString());
	}
}
