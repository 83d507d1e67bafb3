package cn.org.bjca.anysign.android.R2.api.Interface;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import cn.org.bjca.anysign.android.R2.api.BatchSignatureObj;
import cn.org.bjca.anysign.android.R2.api.BioType;
import cn.org.bjca.anysign.android.R2.api.CachetObj;
import cn.org.bjca.anysign.android.R2.api.DataObj;
import cn.org.bjca.anysign.android.R2.api.MediaObj;
import cn.org.bjca.anysign.android.R2.api.PhotoObj;
import cn.org.bjca.anysign.android.R2.api.SignRule;
import cn.org.bjca.anysign.android.R2.api.SignatureObj;
import cn.org.bjca.anysign.android.R2.api.TemplateList;
import cn.org.bjca.anysign.android.R2.api.exceptions.ApiNotInitializedException;
import cn.org.bjca.anysign.android.R2.api.exceptions.BadFormatException;
import cn.org.bjca.anysign.android.R2.api.exceptions.DataFormErrorException;
import cn.org.bjca.anysign.android.R2.api.exceptions.DocumentNotSpecifiedException;
import cn.org.bjca.anysign.android.R2.api.exceptions.SignatureNotGeneratedException;
import cn.org.bjca.anysign.android.R2.api.exceptions.WrongContextIdException;

/**
 * The Interface for AnySign.
 */
public interface SignatureAPIInterface {
	/**
	 * Set the parent context, which will start all dialog and activities.
	 * 
	 * @param context
	 *            the parent context to launch activities and dialogs
	 */
	void setContext(Context context);

	/**
	 * Get the version code and name for this API.
	 * @return the version of this API
	 */
	String getAPIVersion();

	/**
	 * Register a listener monitoring processes and events during signature
	 * retrieving.
	 * 
	 * @param l
	 *            the OnSignatureResultListener instance
	 */
	void setOnSignatureResultListener(OnSignatureResultListener l);

	/**
	 * Add a BatchSignatureObj to a DataGram.
	 * 
	 * @param b
	 *            the wrapper instance of a set of signatureObj instances
	 */
	void addBatchSignatureObj(BatchSignatureObj b)
			throws BadFormatException, WrongContextIdException;

	/**
	 * Add a CachetObj to a DataGram.
	 *
	 * @param cachetObj
	 *            the CachetObj instance to add
	 */
	void addChachetObj(CachetObj cachetObj);

	/**
	 * Add a SignatureObj to a DataGram.
	 * 
	 * @param signatureObj
	 *            the signatureObj instance to add
	 */
	void addSignatureObj(SignatureObj signatureObj)
			throws BadFormatException, WrongContextIdException;

	/**
	 * Adds a signature object from a context id, sign rule and title instead of a prebuilt
	 * SignatureObj.
	 */
	void addSignatureObj(int contextId, SignRule signRule, String title)
			throws BadFormatException, WrongContextIdException;

	/**
	 * Same as the three-argument form, with an explicit width and height.
	 */
	void addSignatureObj(int contextId, SignRule signRule, String title,
                         int width, int height)
			throws BadFormatException, WrongContextIdException;

	/**
	 * Add a MediaObj (a audio or video evidence) to a DataGram.
	 * 
	 * @param m
	 *            the MediaObj instance to add
	 */
	void addMediaObj(MediaObj m) throws BadFormatException, WrongContextIdException;


	/**
	 * Add a PhotoObj (a photo evidence) to a DataGram.
	 * 
	 * @param p
	 *            the PhotoObj instance to add
	 */
	void addPhotoObj(PhotoObj p)
			throws WrongContextIdException, BadFormatException;

	/**
	 * Add a DataObj to a DataGram.
	 * 
	 * @param dataObj the dataObj object
	 * @exception WrongContextIdException the wrong context id exception
	 */
	void addDataObj(DataObj dataObj) throws WrongContextIdException;

	/**
	 * Set templates for signature objects.
	 * @param templates the templates
	 */
	void setTemplates(TemplateList templates) throws DataFormErrorException;

	/**
	 * Leave an evidence for a signature object.
	 * 
	 * @param contextId
	 *            the context id
	 * @param documentId
	 *            the document id
	 * @param bioType
	 *            a {@link BioType} data constant indicating the evidence type
	 * @param evid
	 *            the content of the evidence
	 * @param beforeTerm
	 *            whether the evidence is left before the signature
	 * @param trackpointInterval
	 *            interval of sampling points in milliseconds
	 * @exception WrongContextIdException
	 *                the wrong context id exception
	 */
	void setEvidence(int contextId, int documentId,
                     BioType bioType, byte[] evid, boolean beforeTerm,
                     int trackpointInterval) throws WrongContextIdException;

	/**
	 * Start the input dialog for a signature object. An animation when the
	 * dialog shows up can be specified by calling
	 * {@link #setDialogAnimation(int)} method.
	 * 
	 * @param signatureObjHashCode
	 *            an identifier for a signature object
	 */
	void showInputDialog(int signatureObjHashCode)
			throws ApiNotInitializedException, BadFormatException,
			DocumentNotSpecifiedException, WrongContextIdException;

	/**
	 * Show the input dialog for a signature object.
	 * 
	 * @param contextId
	 *            an identifier for a signature object
	 * @param parameters
	 *            parameters of the signature dialog
	 */
	void showInputDialog(int contextId, SignatureObj.Parameters parameters)
			throws ApiNotInitializedException, BadFormatException,
			DocumentNotSpecifiedException, WrongContextIdException;

	/**
	 * Finalize the API. Release resources.
	 */
	void finalizeAPI();

	/**
	 * Get the attachments.
	 * 
	 * @return the attachments
	 */
	SparseArray<String> getAttachments();

	/**
	 * Returns the upload datagram typed as Object. Callers must handle
	 * SignatureNotGeneratedException.
	 */
	Object getUploadDataGram()
			throws SignatureNotGeneratedException;

	boolean hasBufferedRecord(String arg);

	boolean isReadyToUpload();

	/**
	 * Commit changes on signature templates.
	 */
	void commit();

	/**
	 * 删除业务会话
	 *
	 * @param sessionId
	 * @return 操作是否成功。
	 */
	boolean deleteBusinessSession(final String sessionId);

	/**
	 * Takes a parent id where deleteBusinessSession takes a session id. The boolean reports the
	 * outcome.
	 */
	boolean deleteBusinessSessionWithSub(String parentId);

	void deleteData(int contextId);

	Bitmap getSignatureBitmap(int contextId);


	void reset();


	boolean restoreBusiness(String businessId, String sessionId);

	/**
	 * 初始化业务ID
	 *
	 * @param businessId
	 * @param sessionId
	 */
	void setBusinessSessionID(String businessId, String sessionId);

	/**
	 * @param key the data key
	 * @param data the data
	 */
	void setData(int key, Object data);

	/**
	 * set signature pop up dialog window animation.
	 * @param paramDialogAnimation
	 *            animation parameter
	 */
	void setDialogAnimation(int paramDialogAnimation);

	/**
	 * 设置业务侧外部调用接口
	 *
	 * @param recordStatusListener
	 */
	void setRecordStatusListener(RecordStatusListener recordStatusListener);


	/**
	 * 添加单一签名模板。
	 *
	 * @param signaturePageHashCode 单一签名模板对象
	 * @param documentModelBytes    pdf模板原文二进制数据
	 * @param transactionId         业务流水号
	 */
	@Deprecated
	void setTemplate(int signaturePageHashCode, byte[] documentModelBytes,
                     String transactionId) throws DataFormErrorException,
			WrongContextIdException;

	/**
	 * 添加单一签名模板。
	 * @param contextId          单一签名模板对象
	 * @param documentModelBytes pdf模板原文二进制数据
	 * @param transactionId      业务流水号
	 * @param template           模板字符串
	 */
	void setTemplate(int contextId, byte[] documentModelBytes,
                     String transactionId, String template)
			throws DataFormErrorException, WrongContextIdException;

	/**
	 * 开启录音。
	 * @param contextId
	 * @param flag
	 * @return 操作是否成功。
	 */
	boolean startMediaRecording(int contextId, boolean flag)
			throws ApiNotInitializedException, BadFormatException,
			WrongContextIdException;

	/**
	 * 开始采录证据数据。
	 *
	 * @param contextId
	 * @param mediaObj            媒体签名项
	 * @param merchantArchitected
	 * @param samplingRate
	 * @param context
	 * @param showDialog
	 * @return 操作是否成功。
	 */
	boolean startMediaRecordingEvidence(int contextId, MediaObj mediaObj,
                                        boolean merchantArchitected, int samplingRate, BioType context,
                                        boolean showDialog) throws ApiNotInitializedException,
			BadFormatException, DocumentNotSpecifiedException,
			WrongContextIdException;

	/**
	 * 停止录音。
	 *
	 * @param contextId
	 * @return 操作是否成功。
	 * @throws ApiNotInitializedException 尚未初始化API。
	 */
	boolean stopMediaRecording(int contextId)
			throws ApiNotInitializedException, WrongContextIdException;

	/**
	 * 照相。
	 * @param contextId
	 * @return 操作是否成功。
	 * @throws ApiNotInitializedException
	 */
	boolean takePicture(int contextId) throws ApiNotInitializedException,
			BadFormatException, WrongContextIdException;

	/**
	 * 采录单一签名的图像数据。
	 *
	 * @param contextId
	 * @param photoObj            图片签名项。
	 * @param templateIndicator
	 * @param bioType
	 * @param merchantArchitected
	 * @return 操作是否成功。
	 * @throws ApiNotInitializedException 尚未初始化API。
	 */
	boolean takePictureEvidence(int contextId, PhotoObj photoObj,
                                int templateIndicator, BioType bioType, boolean merchantArchitected)
			throws ApiNotInitializedException, BadFormatException,
			DocumentNotSpecifiedException, WrongContextIdException;
}
