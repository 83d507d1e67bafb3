package cn.org.bjca.anysign.android.R2.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.SparseArray;

import cn.org.bjca.anysign.android.R2.api.Interface.ISingleInputApi;
import cn.org.bjca.anysign.android.R2.api.Interface.OnConfirmListener;
import cn.org.bjca.anysign.android.R2.api.Interface.OnSignatureResultListener;
import cn.org.bjca.anysign.android.R2.api.Interface.RecordStatusListener;
import cn.org.bjca.anysign.android.R2.api.Interface.SignatureAPIInterface;
import cn.org.bjca.anysign.android.R2.api.beans.serialize.GsonUtil;
import cn.org.bjca.anysign.android.R2.api.beans.serialize.seal.AnySignSealRoot;
import cn.org.bjca.anysign.android.R2.api.beans.serialize.seal.SealDigest;
import cn.org.bjca.anysign.android.R2.api.beans.serialize.signature.PlainData;
import cn.org.bjca.anysign.android.R2.api.config.ConfigManager;
import cn.org.bjca.anysign.android.R2.api.exceptions.ApiNotInitializedException;
import cn.org.bjca.anysign.android.R2.api.exceptions.BadFormatException;
import cn.org.bjca.anysign.android.R2.api.exceptions.DataFormErrorException;
import cn.org.bjca.anysign.android.R2.api.exceptions.DocumentNotSpecifiedException;
import cn.org.bjca.anysign.android.R2.api.exceptions.ErrorLogger;
import cn.org.bjca.anysign.android.R2.api.exceptions.SignatureNotGeneratedException;
import cn.org.bjca.anysign.android.R2.api.exceptions.WrongContextIdException;
import cn.org.bjca.anysign.android.R2.api.location.LocationHelper;
import cn.org.bjca.anysign.android.R2.api.media.capture.PhotoCapture;
import cn.org.bjca.anysign.android.R2.api.recorder.RecordManager;
import cn.org.bjca.anysign.android.R2.api.util.crypto.CryptoUtil;
import cn.org.bjca.anysign.serialize.annotation.FieldAnnotation;
import cn.org.bjca.cert.CertManager;

import com.bjca.xinshoushu.utils.EncryptEngine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 签名会话: 收集模板、签名对象和存证对象, 弹出签名输入框, 生成上传数据包.
 * <p>
 * 数据包 (getUploadDataGram) 为 JSON: Version, EncKey (24 字节会话密钥, 用服务端证书 RSA 加密, Base64),
 * EncCertSN (服务端证书序列号), EncData (会话数据的 JSON 经 3DES 加密后 Base64), Digest (EncData 的 CRC32).
 */
public class SignatureAPI implements SignatureAPIInterface {

	/**
	 * 会话数据: 签名对象、数据对象 (模板、附件、存证) 和印章对象; 序列化后即数据包的明文.
	 */
	static final class DataStore {
		@FieldAnnotation
		ArrayList<SignatureObj> SignatureArray = new ArrayList<SignatureObj>();

		@FieldAnnotation
		ArrayList<DataObj> DataArray = new ArrayList<DataObj>();

		@FieldAnnotation
		ArrayList<CachetObj> CachetArray = new ArrayList<CachetObj>();

		ArrayList<SignatureObj> getSignatureObjs() {
			return SignatureArray;
		}

		ArrayList<DataObj> getDataObjs() {
			return DataArray;
		}
	}

	Context context;
	DataStore dataStore = new DataStore();
	OnSignatureResultListener dataListener;
	OnSignatureResultListener internalListener;
	RecordStatusListener eventListener;
	SignatureObj currentSignatureObj;
	boolean syncEnabled = false;
	/** A photo or recording is being captured. */
	boolean recording = false;

	private final ConfigManager config;
	private Template template;
	private boolean committed = false;
	private int dialogAnimation;
	private String businessId;
	private String sessionId;

	/**
	 * @param serverCert 服务端加密证书 (Base64); null 表示使用随应用发布的证书
	 * @param appId      应用标识
	 */
	public SignatureAPI(Activity activity, String serverCert, String appId) {
		this.context = activity;
		this.config = ConfigManager.getInstance(activity, serverCert);
	}

	@Override
	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public String getAPIVersion() {
		return AnySignBuild.Version + "(" + AnySignBuild.VersionCode + ")";
	}

	@Override
	public void setOnSignatureResultListener(OnSignatureResultListener l) {
		this.dataListener = l;
	}

	@Override
	public void setRecordStatusListener(RecordStatusListener recordStatusListener) {
		this.eventListener = recordStatusListener;
	}

	@Override
	public void setDialogAnimation(int paramDialogAnimation) {
		this.dialogAnimation = paramDialogAnimation;
	}

	private SignatureObj findSignatureObj(int cid) {
		for (SignatureObj obj : this.dataStore.getSignatureObjs()) {
			if (obj.Cid == cid) {
				return obj;
			}
		}
		return null;
	}

	private DataObj findDataObj(int cid) {
		for (DataObj obj : this.dataStore.getDataObjs()) {
			if (obj.Cid == cid) {
				return obj;
			}
		}
		return null;
	}

	private void putDataObj(DataObj dataObj) {
		this.dataStore.getDataObjs().remove(findDataObj(dataObj.Cid));
		this.dataStore.getDataObjs().add(dataObj);
	}

	@Override
	public void addSignatureObj(SignatureObj signatureObj) throws BadFormatException, WrongContextIdException {
		if (signatureObj == null) {
			throw new BadFormatException("parameter signatureObj could not be null.");
		}
		if (!ContextID.isSignatureID(signatureObj.Cid)) {
			throw new WrongContextIdException("signature context id must be 20-39: " + signatureObj.Cid);
		}
		this.dataStore.getSignatureObjs().remove(findSignatureObj(signatureObj.Cid));
		this.dataStore.getSignatureObjs().add(signatureObj);
		signatureObj.ensureLocalKeyPair();
	}

	@Override
	public void addSignatureObj(int contextId, SignRule signRule, String title)
			throws BadFormatException, WrongContextIdException {
		addSignatureObj(new SignatureObj(contextId, signRule, title, -1, -1));
	}

	@Override
	public void addSignatureObj(int contextId, SignRule signRule, String title, int width, int height)
			throws BadFormatException, WrongContextIdException {
		SignatureObj obj = new SignatureObj(contextId, signRule, title, -1, -1);
		obj.single_width = width;
		obj.single_height = height;
		addSignatureObj(obj);
	}

	@Override
	public void addBatchSignatureObj(BatchSignatureObj b) throws BadFormatException, WrongContextIdException {
		for (SignatureObj obj : b.getSignatureObjs()) {
			addSignatureObj(obj);
		}
	}

	@Override
	public void addChachetObj(CachetObj cachetObj) {
		this.dataStore.CachetArray.add(cachetObj);
	}

	@Override
	public void addPhotoObj(PhotoObj p) throws WrongContextIdException, BadFormatException {
		if (p == null) {
			throw new BadFormatException("parameter photoObj could not be null.");
		}
		if (!ContextID.isPriEvidence(p.Cid)) {
			throw new WrongContextIdException("evidence context id must be 50-59: " + p.Cid);
		}
		putDataObj(p);
	}

	@Override
	public void addMediaObj(MediaObj m) throws BadFormatException, WrongContextIdException {
		if (m == null || !(m.isAudioObj() || m.isVideoObj()) || m.getMediaFormat() == null) {
			throw new BadFormatException("mediaObj needs media type audio or video and a media format.");
		}
		if (!ContextID.isPriEvidence(m.Cid)) {
			throw new WrongContextIdException("evidence context id must be 50-59: " + m.Cid);
		}
		putDataObj(m);
	}

	@Override
	public void addDataObj(DataObj dataObj) throws WrongContextIdException {
		if (!ContextID.isAttachment(dataObj.Cid) && !ContextID.isPriEvidence(dataObj.Cid)) {
			throw new WrongContextIdException("data context id must be 40-59: " + dataObj.Cid);
		}
		putDataObj(dataObj);
	}

	@Override
	@Deprecated
	public void setTemplate(int signaturePageHashCode, byte[] documentModelBytes, String transactionId)
			throws DataFormErrorException, WrongContextIdException {
		this.template = new Template(signaturePageHashCode, documentModelBytes, transactionId);
		putDataObj(this.template);
	}

	@Override
	public void setTemplate(int contextId, byte[] documentModelBytes, String transactionId, String template)
			throws DataFormErrorException, WrongContextIdException {
		this.template = new Template(contextId, documentModelBytes, transactionId, template);
		putDataObj(this.template);
	}

	@Override
	public void setTemplates(TemplateList templates) throws DataFormErrorException {
		if (templates == null || templates.getTemplates().isEmpty()) {
			throw new DataFormErrorException("templates can not be null or empty.");
		}
		for (Template t : templates.getTemplates()) {
			this.template = t;
			putDataObj(t);
		}
	}

	@Override
	public void setData(int key, Object data) {
		DataObj obj = findDataObj(key);
		if (obj == null) {
			obj = new DataObj(key, true);
			this.dataStore.getDataObjs().add(obj);
		}
		obj.Data = data instanceof byte[] ? Base64.encodeToString((byte[]) data, Base64.NO_WRAP) : String.valueOf(data);
	}

	@Override
	public void setEvidence(int contextId, int documentId, BioType bioType, byte[] evid, boolean beforeTerm,
			int trackpointInterval) throws WrongContextIdException {
		SignatureObj obj = findSignatureObj(contextId);
		if (obj == null) {
			throw new WrongContextIdException("no signature object with context id " + contextId);
		}
		String hash = CryptoUtil.toHexDigest(evid);
		if (bioType.name().startsWith("SOUND")) {
			obj.addSoundEvidence(documentId, hash, bioType);
		} else if (bioType.name().startsWith("VIDEO")) {
			obj.addVideoEvidence(documentId, hash, bioType);
		} else {
			obj.addPhotoEvidence(documentId, hash, bioType);
		}
	}

	@Override
	public void commit() {
		this.committed = true;
		if (this.syncEnabled) {
			syncData();
		}
	}

	@Override
	public void showInputDialog(int signatureObjHashCode) throws ApiNotInitializedException, BadFormatException,
			DocumentNotSpecifiedException, WrongContextIdException {
		showInputDialog(signatureObjHashCode, null);
	}

	@Override
	public void showInputDialog(int contextId, SignatureObj.Parameters parameters) throws ApiNotInitializedException,
			BadFormatException, DocumentNotSpecifiedException, WrongContextIdException {
		if (!(this.context instanceof Activity) || !this.committed) {
			throw new ApiNotInitializedException("api needs an Activity context and commit() before signing.");
		}
		if (this.template == null) {
			throw new DocumentNotSpecifiedException("set a template before signing.");
		}
		final SignatureObj obj = findSignatureObj(contextId);
		if (obj == null) {
			throw new WrongContextIdException("no signature object with context id " + contextId);
		}
		this.currentSignatureObj = obj;
		final ISingleInputApi input = obj.customSignature != null ? obj.customSignature
				: new SignatureDialog((Activity) this.context, obj);
		input.setAnimation(this.dialogAnimation);
		input.setRecordStatusListener(this.eventListener);
		input.setOnConfirmListener(new OnConfirmListener() {
			@Override
			public void onConfirm() {
				Bitmap bitmap = input.scaleSignature(AnySignBuild.SIG_SCALE_RATIO);
				obj.signature = bitmap.copy(Bitmap.Config.ARGB_8888, false);
				obj.encodeSignatureImage();
				if (syncEnabled) {
					syncData();
				}
				if (dataListener != null) {
					dataListener.onSignatureResult(obj.Cid, bitmap);
					dataListener.onSignTrack(obj.Cid, GsonUtil.getInstance().getJsonStr(obj.Points, PlainData.class));
				}
			}

			@Override
			public void onCancel() {
				if (dataListener != null) {
					dataListener.onDialogCancel(obj.Cid);
				}
			}

			@Override
			public void onDismiss() {
				if (dataListener != null) {
					dataListener.onDialogDismiss(obj.Cid);
				}
			}
		});
		if (parameters == null) {
			input.showSignatureDialog();
		} else {
			input.showSignatureDialog(parameters);
		}
	}

	@Override
	public Bitmap getSignatureBitmap(int contextId) {
		SignatureObj obj = findSignatureObj(contextId);
		if (obj == null) {
			return null;
		}
		if (obj.signature != null) {
			return obj.signature;
		}
		if (obj.Image == null) {
			return null;
		}
		byte[] png = Base64.decode(obj.Image, Base64.NO_WRAP);
		return BitmapFactory.decodeByteArray(png, 0, png.length);
	}

	@Override
	public SparseArray<String> getAttachments() {
		SparseArray<String> attachments = new SparseArray<String>();
		for (DataObj obj : this.dataStore.getDataObjs()) {
			if (ContextID.isAttachment(obj.Cid)) {
				attachments.put(obj.Cid, obj.Data);
			}
		}
		return attachments;
	}

	/**
	 * Ready when every necessary signature is signed and at least one signature is.
	 */
	@Override
	public boolean isReadyToUpload() {
		int signed = 0;
		for (SignatureObj obj : this.dataStore.getSignatureObjs()) {
			boolean done = obj.Image != null || obj.signature != null;
			if (obj.nessesary && !done) {
				return false;
			}
			signed += done ? 1 : 0;
		}
		return signed > 0;
	}

	@Override
	public Object getUploadDataGram() throws SignatureNotGeneratedException {
		if (!isReadyToUpload()) {
			throw new SignatureNotGeneratedException("the signatures are not complete.");
		}
		try {
			CertManager certManager = CryptoUtil.getCertManager(this.context);
			String serverCert = this.config.getServerCert();
			byte[] sessionKey = certManager.decodeBase64(certManager.getErrorMessage(24));

			AnySignSealRoot root = new AnySignSealRoot();
			root.Version = AnySignBuild.Version;
			root.EncKey = certManager.encryptWithPublicKey(sessionKey, serverCert);
			root.EncCertSN = certManager.getCertInfo(serverCert, (byte) 2);

			for (SignatureObj obj : this.dataStore.getSignatureObjs()) {
				obj.encodeSignatureImage();
			}
			byte[] data = GsonUtil.getInstance().getJsonStr(this.dataStore, DataStore.class).getBytes("UTF-8");
			root.EncData = CryptoUtil.encodeToString(EncryptEngine.encrypt(data, sessionKey));
			root.Digest = new SealDigest();
			root.Digest.Alg = "CRC32";
			root.Digest.Value = CryptoUtil.crc32(root.EncData.getBytes());
			return root.getJsonStr();
		} catch (Exception e) {
			ErrorLogger.log(e, "build datagram");
			throw new SignatureNotGeneratedException("datagram failed: " + e.getMessage());
		}
	}

	@Override
	public void deleteData(int contextId) {
		new Handler(Looper.getMainLooper()).post(new DeleteDataRunnable(this, contextId));
	}

	@Override
	public void reset() {
		this.dataStore = new DataStore();
		this.template = null;
		this.committed = false;
		this.currentSignatureObj = null;
	}

	@Override
	public void finalizeAPI() {
		reset();
		this.dataListener = null;
		this.eventListener = null;
		this.context = null;
	}

	// ---- buffered business sessions: files/anysign/<businessId>/<sessionId> hold the session JSON ----

	private File businessDir(String business) {
		return new File(this.context.getFilesDir(), "anysign/" + business);
	}

	@Override
	public void setBusinessSessionID(String businessId, String sessionId) {
		this.businessId = businessId;
		this.sessionId = sessionId;
		this.syncEnabled = true;
	}

	/** Saves the session to its buffer file; tells the listener whether that worked. */
	boolean syncData() {
		boolean ok = false;
		try {
			File dir = businessDir(this.businessId);
			dir.mkdirs();
			FileOutputStream out = new FileOutputStream(new File(dir, this.sessionId));
			try {
				out.write(GsonUtil.getInstance().getJsonStr(this.dataStore, DataStore.class).getBytes("UTF-8"));
			} finally {
				out.close();
			}
			ok = true;
		} catch (IOException e) {
			ErrorLogger.log(e, "save session");
		}
		if (this.dataListener != null) {
			this.dataListener.onBufferSaved(ok);
		}
		return ok;
	}

	@Override
	public boolean restoreBusiness(String businessId, String sessionId) {
		File file = new File(businessDir(businessId), sessionId);
		try {
			byte[] json = new byte[(int) file.length()];
			FileInputStream in = new FileInputStream(file);
			int read;
			try {
				read = in.read(json);
			} finally {
				in.close();
			}
			this.dataStore = GsonUtil.getInstance().getObject(new String(json, 0, read, "UTF-8"), DataStore.class);
			setBusinessSessionID(businessId, sessionId);
			return true;
		} catch (IOException e) {
			ErrorLogger.log(e, "restore session");
			return false;
		}
	}

	@Override
	public boolean hasBufferedRecord(String businessId) {
		String[] sessions = businessDir(businessId).list();
		return sessions != null && sessions.length > 0;
	}

	@Override
	public boolean deleteBusinessSession(String sessionId) {
		return new File(businessDir(this.businessId), sessionId).delete();
	}

	@Override
	public boolean deleteBusinessSessionWithSub(String parentId) {
		File dir = businessDir(parentId);
		File[] sessions = dir.listFiles();
		if (sessions != null) {
			for (File f : sessions) {
				f.delete();
			}
		}
		return dir.delete();
	}

	// ---- photo and media evidence ----

	private void checkEvidenceTarget(int contextId) throws ApiNotInitializedException, WrongContextIdException {
		if (this.context == null) {
			throw new ApiNotInitializedException("api not initialized.");
		}
		if (findSignatureObj(contextId) == null) {
			throw new WrongContextIdException("no signature object with context id " + contextId);
		}
	}

	/**
	 * Opens the camera screen for a photo of the signature's signer; PhotoRecordingCallback stores
	 * it. A face must be on a PHOTO_SIGNER_IDENTITY_CARD_FRONT photo. Geo-tagged when the photo
	 * object (or, without one, the signature object) asks for it.
	 */
	private boolean capturePhoto(int contextId, PhotoObj photoObj, int index, BioType bioType)
			throws ApiNotInitializedException, WrongContextIdException {
		checkEvidenceTarget(contextId);
		if (this.recording) {
			return false;
		}
		this.recording = true;
		this.currentSignatureObj = findSignatureObj(contextId);
		PhotoCapture.getInstance(this.context).capture(contextId, new PhotoCapture.Config(
				photoObj != null ? photoObj.widthPx : AnySignBuild.DEFAULT_PRIVATE_EVIDENCE_PHOTO_WIDTH,
				photoObj != null ? photoObj.heightPx : AnySignBuild.DEFAULT_PRIVATE_EVIDENCE_PHOTO_HEIGHT,
				photoObj == null || photoObj.cancelable, bioType == BioType.PHOTO_SIGNER_IDENTITY_CARD_FRONT),
				new PhotoRecordingCallback(this, photoObj, index, contextId, bioType));
		if (photoObj != null ? photoObj.geoEnabled : this.currentSignatureObj.geoEnabled) {
			new LocationHelper(this.context).requestLocation(new GeoCallback(this, this.currentSignatureObj, index),
					AnySignBuild.DEFAULT_GEO_TIMEOUT);
		}
		return true;
	}

	@Override
	public boolean takePicture(int contextId) throws ApiNotInitializedException, BadFormatException,
			WrongContextIdException {
		return capturePhoto(contextId, null, 0, BioType.OTHER);
	}

	@Override
	public boolean takePictureEvidence(int contextId, PhotoObj photoObj, int templateIndicator, BioType bioType,
			boolean merchantArchitected) throws ApiNotInitializedException, BadFormatException,
			DocumentNotSpecifiedException, WrongContextIdException {
		return capturePhoto(contextId, photoObj, templateIndicator, bioType);
	}

	/** Records audio or video through RecordManager; MediaRecordingListener stores the recording. */
	private boolean recordMedia(int contextId, MediaObj mediaObj, BioType bioType, boolean showDialog)
			throws ApiNotInitializedException, WrongContextIdException {
		checkEvidenceTarget(contextId);
		if (this.recording) {
			return false;
		}
		this.currentSignatureObj = findSignatureObj(contextId);
		RecordManager manager = RecordManager.getInstance();
		manager.setShowDialog(showDialog);
		manager.setRecordStatusListener(new MediaRecordingListener(this, this.currentSignatureObj, mediaObj, bioType));
		this.recording = manager.startRecording(this.context, mediaObj);
		return this.recording;
	}

	/** Records the signer's voice (3gp); flag: show the recording dialog. */
	@Override
	public boolean startMediaRecording(int contextId, boolean flag) throws ApiNotInitializedException,
			BadFormatException, WrongContextIdException {
		MediaObj media = new MediaObj(contextId, false);
		media.setMediaType("audio");
		media.setMediaFormat("3gp");
		return recordMedia(contextId, media, BioType.SOUND_SIGNER_RETELL, flag);
	}

	@Override
	public boolean startMediaRecordingEvidence(int contextId, MediaObj mediaObj, boolean merchantArchitected,
			int samplingRate, BioType context, boolean showDialog) throws ApiNotInitializedException,
			BadFormatException, DocumentNotSpecifiedException, WrongContextIdException {
		if (mediaObj == null) {
			throw new BadFormatException("parameter mediaObj could not be null.");
		}
		return recordMedia(contextId, mediaObj, context, showDialog);
	}

	@Override
	public boolean stopMediaRecording(int contextId) throws ApiNotInitializedException, WrongContextIdException {
		checkEvidenceTarget(contextId);
		return RecordManager.getInstance().stopRecording();
	}
}
