package cn.org.bjca.anysign.android.R2.api.seal.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;

import cn.org.bjca.anysign.android.R2.api.AnySignBuild;
import cn.org.bjca.anysign.android.R2.api.SignRule;
import cn.org.bjca.anysign.android.R2.api.SignatureObj;
import cn.org.bjca.anysign.android.R2.api.Signer;
import cn.org.bjca.anysign.android.R2.api.beans.serialize.seal.SignDataObj;
import cn.org.bjca.anysign.android.R2.api.callback.OnResponse;
import cn.org.bjca.anysign.android.R2.api.config.ConfigManager;
import cn.org.bjca.anysign.android.R2.api.signing.SignError;
import cn.org.bjca.anysign.android.R2.api.signing.StampVerifier;
import cn.org.bjca.anysign.android.R2.api.signing.TextResult;

import com.dratalia.times.AppTestBase;
import com.dratalia.times.backend.SignDataGram;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SealTaskTest extends AppTestBase {
	private final Context context = RuntimeEnvironment.getApplication();
	private SignError result;

	private static Bitmap seal() {
		Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColor(Color.RED);
		new Canvas(bitmap).drawCircle(20, 20, 15, paint);
		return bitmap;
	}

	private OnResponse listener() {
		result = null;
		return new OnResponse() {
			public void onResponse(SignError r) {
				result = r;
			}
		};
	}

	private SignError run(AsyncTask<?, ?, ?> task) throws Exception {
		task.execute();
		waitFor(() -> result != null);
		return result;
	}

	private static SignatureObj signer() throws Exception {
		SignatureObj so = new SignatureObj(21, SignRule.getInstance(SignRule.SignRuleType.TYPE_USE_SERVER_SIDE_CONFIG), "盖章");
		so.Signer = new Signer("张三", "110101199001011234");
		return so;
	}

	/** Engine stamp, stamp under a certificate the seal server issues for a local key, export. */
	@Test
	public void stampsVerifyAndExportOpensOnServer() throws Exception {
		SignError made = run(new SealImageTask(context, seal(), "渠道A", listener()));
		assertEquals(0, made.code);
		assertTrue(StampVerifier.verifyStamp(context, "渠道A", (String) made.data));

		AnySignBuild.Default_Cert_Signing_Alg = "SHA1";
		AnySignBuild.sealSign_Server_Url = backend.url() + "anysign/seal/cert";
		ConfigManager config = ConfigManager.getInstance(context, null);
		SignError stamped = run(new SealVerifyTask(context, config, new TextResult(), "CERT", seal(), signer(), "payload-1", listener()));
		assertEquals(0, stamped.code);
		assertTrue(StampVerifier.verifyStamp(context, "payload-1", (String) stamped.data));

		SignError exported = run(new SealExportTask(context, config, "渠道A", seal(), signer(), null, new SignDataObj(), listener()));
		JsonObject form = JsonParser.parseString(SignDataGram.open((String) exported.data)).getAsJsonObject();
		assertEquals("渠道A", form.get("Channel").getAsString());
		assertTrue(form.has("SignData"));
		JsonObject sealed = form.getAsJsonArray("USignArray").get(0).getAsJsonObject();
		assertEquals("张三", sealed.getAsJsonObject("Signer").get("UName").getAsString());
		assertEquals("110101199001011234", sealed.getAsJsonObject("Points").getAsJsonObject("CertOID").get("IDNumber").getAsString());
	}

	/** A stamp verifies only for its own channel and image; a missing seal server reaches the listener. */
	@Test
	public void stampFailsForOtherChannelOrImage_serverErrorReachesListener() throws Exception {
		String stamp = (String) run(new SealImageTask(context, seal(), "渠道A", listener())).data;
		assertFalse(StampVerifier.verifyStamp(context, "渠道B", stamp));
		int image = stamp.indexOf("[`~][`~]") + 12;
		String changed = stamp.substring(0, image) + (stamp.charAt(image) == 'A' ? 'B' : 'A') + stamp.substring(image + 1);
		assertFalse(StampVerifier.verifyStamp(context, "渠道A", changed));

		AnySignBuild.sealSign_Server_Url = backend.url() + "anysign/none";
		SignError failed = run(new SealVerifyTask(context, ConfigManager.getInstance(context, null), new TextResult(), "CERT",
				seal(), signer(), "payload-1", listener()));
		assertEquals(404, failed.code);
	}
}
