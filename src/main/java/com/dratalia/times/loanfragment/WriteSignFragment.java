/*
 * Runs the last step of a loan application: face liveness check, handwritten signature on a
 * credit-authorization template, and final submission. Fields read from preferences in initStatus
 * and initView supply the loan, user and business numbers sent by every request. The signature SDK
 * is built lazily by init_api on the first tap of the sign button. Submit runs running(), which
 * gates on the saved face flag, a drawn signature and the protocol checkbox, uploads the face
 * photo and signature datagram, and on success calls to_next_step. A successful contract apply
 * clears the cached form data and returns to MainActivity.
 */
package com.dratalia.times.loanfragment;

import com.dratalia.times.ui.AppConstants;
import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.org.bjca.anysign.android.R2.api.AnySignBuild;
import cn.org.bjca.anysign.android.R2.api.BioType;
import cn.org.bjca.anysign.android.R2.api.Interface.OnSignatureResultListener;
import cn.org.bjca.anysign.android.R2.api.Interface.RecordStatusListener;
import cn.org.bjca.anysign.android.R2.api.MediaObj;
import cn.org.bjca.anysign.android.R2.api.PhotoObj;
import cn.org.bjca.anysign.android.R2.api.SignRule;
import cn.org.bjca.anysign.android.R2.api.SignatureAPI;
import cn.org.bjca.anysign.android.R2.api.SignatureObj;
import cn.org.bjca.anysign.android.R2.api.Signer;
import cn.org.bjca.anysign.android.R2.api.exceptions.BadFormatException;
import cn.org.bjca.anysign.android.R2.api.exceptions.DataFormErrorException;
import cn.org.bjca.anysign.android.R2.api.exceptions.WrongContextIdException;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.megvii.a.b_2;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenesslib.LivenessActivity;
import com.dratalia.times.R;
import com.dratalia.times.bean.info.SubmitLoanInfo;
import com.dratalia.times.bean.model.ReversedPayload;
import com.dratalia.times.bean.request.SubmitLoanRequestBean;
import com.dratalia.times.bean.response.SubmitLoanResBean;
import com.dratalia.times.ui.MainActivity;
import com.dratalia.times.ui.activity.CameraRecord;
import com.dratalia.times.ui.setting.SettingsDisclaimer;
import com.dratalia.times.ui.util.CachePaths;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.ImageCache;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class WriteSignFragment extends Fragment implements View.OnClickListener {
	/**
	 * Formats the TRANSDATE of the contract-apply request; sdf below has only the date and feeds
	 * the template placeholders.
	 */
	SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	public static final int REQUEST_DETAIL = 0x0110;
	private Button to_recognition_face;
	private Button try_to_recognition_face;
	private Button submit;
	private TextView credit_authorization_query_book_tv;
	private ImageView inAnim;
	private AnimationDrawable frameAnim;
	private TextView tvAnim;
	private CheckBox protocol_check;// 协议
	ImageButton sign_name;
	TextView sign_name_tv;
	private SignatureAPI api;
	/**
	 * Request code that startActivityForResult uses for the liveness screen; onActivityResult only
	 * acts when it comes back together with FACE_RESULT_OK as the result code.
	 */
	private static final int PAGE_INTO_LIVENESS = 100;
	private static final int FACE_RESULT_OK = 1024;
	private View viewFooter;
	/**
	 * The filled-in template as bytes, handed to api.setTemplate; resourceByte and replace are the
	 * intermediate stream and string that produce it.
	 */
	private byte[] bTemplate = null;
	private InputStream resourceByte;
	private String replace;
	private String dataGram;
	/**
	 * Target folder for saveBitmap; it is created on demand there if it does not exist.
	 */
	private String root_path = Environment.getExternalStorageDirectory() + "/anysign/";
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");

	private String loanapplicationno;
	private String token;
	private String idCard;
	String uuid;
	private String businessNo;
	String userNO;

	/**
	 * Wipes the cached answers of the earlier application steps, the face-verified flag and the
	 * business number, so the next application starts empty; called only after a successful
	 * contract apply.
	 */
	final void clearSave() {
		PreferenceUtil.putData("card_info_id", "");
		PreferenceUtil.putData("bank", "");
		PreferenceUtil.putData("serial_store", "");
		PreferenceUtil.putData("mpayroll_work", "");
		PreferenceUtil.putData("self_work", "");
		PreferenceUtil.putData("contact_message", "");
		PreferenceUtil.putData("loan_message", "");
		PreferenceUtil.putData("face_verify_succeed", false);
		PreferenceUtil.putData(CachePaths.flagName, false);
		PreferenceUtil.putData("businessno", "");
	}

	/**
	 * Loads the identifiers that the upload and submit requests send. When no card JSON is stored,
	 * idCard stays null and init_api substitutes an empty string into the template.
	 */
	private void initStatus() {
		loanapplicationno = PreferenceUtil.getString2("serial_number", "");
		token = PreferenceUtil.getString2("token", "");
		userNO = PreferenceUtil.getString2("userno", "");
		businessNo = PreferenceUtil.getString2("businessno", "");
		String cardInfoJson = PreferenceUtil.getString2("card_info_id", "");
		// The stored card info is a JSON ReversedPayload; its second value is used as the ID
		// number in the signature template.
		if (!TextUtils.isEmpty(cardInfoJson)) {
			ReversedPayload payload = new Gson().fromJson(cardInfoJson, ReversedPayload.class);
			idCard = payload.getSecond();
		}
		Logger.log(WriteSignFragment.class, "idCard: " + idCard);
	}

	/**
	 * Binds the footer widgets and routes all five clickable views to onClick. It must run after
	 * viewFooter is inflated and before netWorkWarranty, which reads the uuid set here.
	 */
	private void initView() {
		uuid = PreferenceUtil.getString2("uuid", "");
		Logger.log(WriteSignFragment.class, "uuid: " + uuid);

		to_recognition_face = (Button) viewFooter.findViewById(R.id.to_recognition_face);
		try_to_recognition_face = (Button) viewFooter.findViewById(R.id.try_to_recognition_face);
		sign_name = (ImageButton) viewFooter.findViewById(R.id.sign_name);
		sign_name_tv = (TextView) viewFooter.findViewById(R.id.sign_name_tv);
		submit = (Button) viewFooter.findViewById(R.id.submit);
		credit_authorization_query_book_tv = (TextView) viewFooter.findViewById(R.id.credit_authorization_query_book_tv);

		// A face check passed earlier in this application (flag persisted by onActivityResult)
		// disables the recognise button again when the view is rebuilt.
		boolean succeed = PreferenceUtil.getBoolean2("face_verify_succeed", false);
		if (succeed) {
			to_recognition_face.setEnabled(false);
		}

		protocol_check = (CheckBox) viewFooter.findViewById(R.id.protocol_check);

		// 立即识别
		to_recognition_face.setOnClickListener(this);
		// 手动识别
		try_to_recognition_face.setOnClickListener(this);
		// 签名
		sign_name.setOnClickListener(this);
		// 提交申请
		submit.setOnClickListener(this);
		// 征信授权查询书
		credit_authorization_query_book_tv.setOnClickListener(this);
	}

	/**
	 * Hides the loading logo and text and stops the frame animation. It dereferences fields that
	 * only showLoadAnim assigns, so it must only run after showLoadAnim, as the to_next_step
	 * callbacks do.
	 */
	final void missLoadAnim() {
		
		inAnim.setVisibility(View.GONE);
		tvAnim.setVisibility(View.GONE);
		if (frameAnim.isRunning()) {
			frameAnim.stop();
		}
	}

	/**
	 * Receives the outcome of netWorkWarranty on the looper of the thread that built the fragment:
	 * what 1 (licence granted) is silent, what 2 shows a network-authorisation failure toast.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				break;
			case 2:
				ToastUtil.showToast("联网授权失败！请检查网络或找服务商", getActivity());
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Runs the liveness licence check on a background thread because it goes over the network; the
	 * result is handed to mHandler instead of touching the UI here. Exceptions are only logged, so
	 * no message is sent in that case.
	 */
	private void netWorkWarranty() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					b_2 authManager = new b_2(getActivity());
					LivenessLicenseManager licenseManager = new LivenessLicenseManager(getActivity());
					authManager.a(licenseManager);
					authManager.c(uuid);
					long authTime = licenseManager.a();

					// A licence time greater than zero is treated as success; zero or negative
					// sends the failure message.
					if (authTime > 0) {
						/**
						 * 联网授权成功
						 */
						mHandler.sendEmptyMessage(1);
					} else {
						/**
						 * 联网授权失败
						 */
						mHandler.sendEmptyMessage(2);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Logger.log(WriteSignFragment.class, "人脸识别联网授权异常!");
				}
			}
		}).start();

	}

	/**
	 * Submit handler. Checks run in order (network, face flag, signature, protocol) and each
	 * failure shows a toast and returns. Only when all pass is the signature datagram read and
	 * posted as transaction XA049; a 00000 reply then triggers to_next_step.
	 */
	private void running() {
		
		if(!CommonUtils.isNetworkAvailable(getActivity())){
			ToastUtil.showToast(getResources().getString(R.string.no_network), getActivity());
			return;
		}
		// 是否进行了人脸识别
		boolean isFaceSucceed = PreferenceUtil.getBoolean2("face_verify_succeed", false);
		if (!isFaceSucceed) {
			ToastUtil.showToast("请先进行人脸识别!", getActivity());
			return;
		} else {
			// The face photo upload starts as soon as the face flag is set, before the signature
			// and protocol checks, and its reply does not gate what follows.
			uploadFaceImage();
		}

		// 是否进行签字
		if (!sign_name_tv.getText().toString().trim().equals("")) {
			ToastUtil.showToast("请先签名!", getActivity());
			return;
		}

		// 是否同意协议
		if (protocol_check.isChecked() == false) {
			ToastUtil.showToast("请同意协议!", getActivity());
			return;
		}
		// The datagram is the SDK's packaged signing data; it is also written to signature.txt in
		// the app cache. Any exception here asks the user to sign again and stops the submission.
		try {
			dataGram = (String) api.getUploadDataGram();
			byte[] bb = ((String) api.getUploadDataGram()).getBytes();
			Logger.log(WriteSignFragment.class, "" + bb);
			ImageCache.saveBytes(getActivity(), "", "signature.txt", bb);
			
			File file = new File(Environment.getExternalStorageDirectory() + "/xiaoantimes/cache/", "signature.txt");
			String fn = file.toString();
			byte[] cab = fn.getBytes();
			Logger.log(WriteSignFragment.class, "" + cab);
		} catch (Exception e1) {
			e1.printStackTrace();
			ToastUtil.showToast("获取签名数据失败,请重新签名!", getActivity());
			return;
		}
		// Parameters are sent as plain form fields, unlike to_next_step which encrypts one JSON
		// message; the reply is still DES-decrypted.
		Map<String, String> parmer_uploadCA3 = new HashMap<String, String>();
		parmer_uploadCA3.put("TRANSCODE", "XA049");
		parmer_uploadCA3.put("LOANAPPLICATIONNO", loanapplicationno);
		parmer_uploadCA3.put("TOKEN", token);
		parmer_uploadCA3.put("USERNO", userNO);
		parmer_uploadCA3.put("BUSINESSTYPE", "LOAN_APPLY");
		parmer_uploadCA3.put("BUSINESSNO", businessNo);
		parmer_uploadCA3.put("DOCTYPE", "CRD_PMS");
		parmer_uploadCA3.put("CAINFO", dataGram);
		Logger.log(WriteSignFragment.class, dataGram);
		// 上传dataGram
		if (dataGram != null) {
			OkHttpUtils.post().url(AppConstants.serverUrl + "example-web-APP//imageupload/uploadCA3.do")
					.params(parmer_uploadCA3).build().connTimeOut(20000).readTimeOut(20000).writeTimeOut(20000)
					.execute(new StringCallback() {
						@Override
						public void onError(Call call, Exception e) {
							if (getActivity() == null) {
								return;
							}
							e.printStackTrace();
							Logger.log(WriteSignFragment.class, "------onError-----请求失败!");
							ToastUtil.showToast(getResources().getString(R.string.network_timeout), getActivity());
						}

						@Override
						public void onResponse(String response) {
							if (getActivity() == null) {
								return;
							}
							response = response.toString();
							response = DesCipher.decrypt(response);
							Logger.log(WriteSignFragment.class, "------onResponse-----" + response);
							try {
								SubmitLoanResBean bean = new Gson().fromJson(response,
										SubmitLoanResBean.class);
								if (bean == null) {
									ToastUtil.showToast(getResources().getString(R.string.network_timeout), getActivity());
									return;
								}
								String retcode = bean.getRETCODE();
								// Every return code is passed to redirectToLogin before the
								// success check.
								CommonUtils.redirectToLogin(retcode, getActivity(), userNO);
								// On success the stored business number is cleared before the
								// contract apply is sent.
								if ("00000".equals(retcode)) {
									Logger.log(WriteSignFragment.class, "------success-----请求成功!");
									PreferenceUtil.putData("businessno", "");
									Logger.log(WriteSignFragment.class, PreferenceUtil.getString2("businessno", "") + "1111111");
									to_next_step();
								} else {
									ToastUtil.showToast(R.string.out_of_network, getActivity());
								}
							} catch (JsonSyntaxException e) {
								e.printStackTrace();
								Logger.log(WriteSignFragment.class, "解析response异常!");
								ToastUtil.showToast(R.string.out_of_network, getActivity());
							}
						}
					});

		}
	}

	/**
	 * Looks up the animation views and starts the logo frame animation; this is what makes
	 * missLoadAnim safe to call afterwards.
	 */
	private void showLoadAnim() {
		inAnim = (ImageView) viewFooter.findViewById(R.id.anim_logo);
		tvAnim = (TextView) viewFooter.findViewById(R.id.f1_tv01);
		frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.logo_anim);
		inAnim.setBackgroundDrawable(frameAnim);
		inAnim.setVisibility(View.VISIBLE);
		tvAnim.setVisibility(View.VISIBLE);
		frameAnim.start();
	}

	/**
	 * Opens the signature dialog for box 21, the one registered in init_api with the "please sign
	 * in regular script" title. The API is created only on the first tap and reused afterwards.
	 */
	private void sign() {
		if (api == null) {
			init_api();
		}
		Toast.makeText(getActivity(), "初始化API成功", Toast.LENGTH_LONG).show();
		// api can still be null only if construction in init_api threw; the dialog then tells the
		// user it is not initialised.
		if (api != null) {
			try {
				api.showInputDialog(21);
			} catch (Exception e) {
				e.printStackTrace();
				Logger.log(WriteSignFragment.class, "初始化API异常");
			}
		} else
			new AlertDialog.Builder(getActivity()).setMessage("尚未初始化").setPositiveButton("确定", null)
					.setTitle("提示：").show();
	}

	/**
	 * Sends the final contract-apply transaction XA012, with the whole request serialised to JSON,
	 * DES-encrypted and posted as the single "message" parameter.
	 */
	final void to_next_step() {
		showLoadAnim();
		String serial_number = PreferenceUtil.getString2("serial_number", "");
		String userToken = PreferenceUtil.getString2("token", "");
		String userNo = PreferenceUtil.getString2("userno", "");
		Logger.log(WriteSignFragment.class, "LOANAPPLICATIONNO: " + serial_number);
		Logger.log(WriteSignFragment.class, "LOANAPPLICATIONNO: " + loanapplicationno);
		SubmitLoanRequestBean requestBean = new SubmitLoanRequestBean();
		requestBean.setCHNNO("ANDROID");
		// 设置交易时间
		requestBean.setTRANSDATE("" + df.format(new Date()));
		requestBean.setTRANSCODE("XA012");
		// 封装交易参数
		SubmitLoanInfo info = new SubmitLoanInfo();
		info.setUSERNO("" + userNo);
		info.setTOKEN(userToken);
		// Uses the field loaded in initStatus; the serial_number read above is only logged.
		info.setLOANAPPLICATIONNO(loanapplicationno);
		requestBean.setARRAYDATA(info);
		String gson = new Gson().toJson(requestBean);
		Logger.log(WriteSignFragment.class, "---------------gson请求参数------------" + gson);
		gson = DesCipher.encrypt(gson);
		Logger.log(WriteSignFragment.class, "---- request请求参数 -----" + gson);
		OkHttpUtils.post().url(AppConstants.serverUrl + "example-web-APP/approval/contractApply.do")
				.addParams("message", gson).build().connTimeOut(5000).readTimeOut(20000).writeTimeOut(20000)
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
						if (getActivity() == null) {
							return;
						}
						e.printStackTrace();
						Logger.log(WriteSignFragment.class, "------onError-----请求失败!");
						missLoadAnim();
						ToastUtil.showToast(getResources().getString(R.string.network_timeout), getActivity());
					}

					@Override
					public void onResponse(String response) {
						if (getActivity() == null) {
							return;
						}
						// The loading animation is hidden before parsing, so every response
						// outcome leaves it stopped.
						missLoadAnim();
						response = response.toString();
						response = DesCipher.decrypt(response);
						Logger.log(WriteSignFragment.class, "------onResponse-----" + response);
						try {
							SubmitLoanResBean bean = new Gson().fromJson(response,
									SubmitLoanResBean.class);
							if (bean == null) {
								ToastUtil.showToast(getResources().getString(R.string.network_timeout), getActivity());
								return;
							}
							String retcode = bean.getRETCODE();
							CommonUtils.redirectToLogin(retcode, getActivity(), userNo);
							if ("00000".equals(retcode)) {

								Logger.log(WriteSignFragment.class, "------success-----请求成功!");
								ToastUtil.showToast("恭喜,申请贷款成功!", getActivity());
								// Marks a loan as in progress, resets the step counter and cached
								// data, then replaces the host activity with MainActivity.
								PreferenceUtil.putData("can_click_step", 0);
								PreferenceUtil.putData("loanonwaystaus", "1");
								clearSave();
								Intent intent = new Intent();
								intent.setClass(getActivity(), MainActivity.class);
								startActivity(intent);
								getActivity().finish();
							} else {
								ToastUtil.showToast(getResources().getString(R.string.network_timeout), getActivity());
							}
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
							Logger.log(WriteSignFragment.class, "解析response异常!");
							ToastUtil.showToast(getResources().getString(R.string.network_timeout), getActivity());
						}
					}
				});
	}

	/** 人脸照片上传 */
	private void uploadFaceImage() {
		// Uploads image_best.jpg from the app's external cache folder as a multipart file under
		// transaction XA016.
		String serial_number = PreferenceUtil.getString2("serial_number", "");
		// With no stored business number the user number is sent in its place.
		String businessNo = PreferenceUtil.getString2("businessno", "" + userNO);
		File faceFile = new File(Environment.getExternalStorageDirectory() + "/xiaoantimes/cache/", "image_best.jpg");
		Map<String, String> parmer_uploadImage2 = new HashMap<String, String>();
		parmer_uploadImage2.put("TRANSCODE", "XA016");
		parmer_uploadImage2.put("LOANAPPLICATIONNO", serial_number);
		parmer_uploadImage2.put("TOKEN", token);
		parmer_uploadImage2.put("USERNO", userNO);
		parmer_uploadImage2.put("DOCTYPE", "SHUA_APP");
		parmer_uploadImage2.put("BUSINESSNO", businessNo);
		parmer_uploadImage2.put("BUSINESSTYPE", "LOAN_APPLY");
		Logger.log(GetIDCardFragment.class, "businessNo----------" + businessNo);
		// Uses a 5 s connect timeout and 20 s read and write timeouts, like to_next_step; the CA
		// upload in running uses 20 s for all three.
		OkHttpUtils.post().url(AppConstants.serverUrl + "example-web-APP/imageupload/uploadImage2.do")
				.addFile("FILE", "image_best.jpg", faceFile).params(parmer_uploadImage2).build().connTimeOut(5000)
				.readTimeOut(20000).writeTimeOut(20000).execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
						if (getActivity() == null) {
							return;
						}
						e.printStackTrace();
						Logger.log(GetIDCardFragment.class, "------onError-----请求失败!");
						ToastUtil.showToast(getResources().getString(R.string.network_timeout), getActivity());
					}

					@Override
					public void onResponse(String response) {
						if (getActivity() == null) {
							return;
						}
						response = response.toString();
						response = DesCipher.decrypt(response);
						Logger.log(GetIDCardFragment.class, "------onResponse-----" + response);
						try {
							SubmitLoanResBean bean = new Gson().fromJson(response,
									SubmitLoanResBean.class);
							if (bean == null) {
								ToastUtil.showToast(getResources().getString(R.string.network_timeout), getActivity());
								return;
							}
							String retcode = bean.getRETCODE();
							// Success is only logged; a failed code shows a toast but does not
							// stop the submission flow.
							if ("00000".equals(retcode)) {
								Logger.log(GetIDCardFragment.class, "------success-----上传人脸成功!");
							} else {
								ToastUtil.showToast(R.string.out_of_network, getActivity());
							}
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
							Logger.log(GetIDCardFragment.class, "解析response异常!");
							ToastUtil.showToast(getResources().getString(R.string.network_timeout), getActivity());
						}
					}
				});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Order matters: inflate first so the finders in initView work, load identifiers in
		// initStatus before init_api can need idCard and businessNo, and start the licence check
		// last because it reads the uuid that initView sets.
		viewFooter = inflater.inflate(R.layout.get_write_sign_fragment, container, false);
		// 初始化用户数据
		initStatus();
		// 初始化view
		initView();
		// 网络授权
		netWorkWarranty();
		return viewFooter;
	}

	// 签名API初始化
	public void init_api() {
		// Sets the SDK's global certificate-signing algorithm to SM2 before the SignatureAPI is
		// created.
		AnySignBuild.Default_Cert_Signing_Alg = "SM2";
		api = new SignatureAPI(getActivity(), null, "YOUR_APP_ID");
		try {
			// The raw template is read in one read() call into a buffer sized by available(), then
			// decoded as UTF-8.
			InputStream is = getResources().openRawResource(R.raw.zhengxin);
			int len = is.available();
			byte[] buffer = new byte[len];
			is.read(buffer);
			String s = new String(buffer, "UTF-8");
			is.close();
			Logger.log(WriteSignFragment.class, idCard + "------idCard");
			String time = sdf.format(new Date());
			// Braces are escaped because replaceAll takes a regex. The date from sdf has the form
			// YYYY/MM/DD, so substrings 0-4, 5-7 and 8-10 give year, month and day, skipping the
			// slashes at index 4 and 7.
			replace = s.replaceAll("\\{唯一身份证\\}", idCard == null ? "" : idCard);
			replace = replace.replaceAll("\\{唯一年\\}", time.substring(0, 4));
			replace = replace.replaceAll("\\{唯一月\\}", time.substring(5, 7));
			replace = replace.replaceAll("\\{唯一日\\}", time.substring(8, 10));
			Logger.log(WriteSignFragment.class, replace + "------replace");
			Logger.log(WriteSignFragment.class, time + "------time");
			Logger.log(WriteSignFragment.class, replace + "------replace");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The filled string is turned back into bytes with the platform default charset, while the
		// raw file was decoded as UTF-8.
		resourceByte = new ByteArrayInputStream(replace.getBytes());

		try {
			bTemplate = new byte[resourceByte.available()];
			resourceByte.read(bTemplate);
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			// Loads the filled template under context id 11 with the business number; every
			// signature, photo and media object below is added to this same API afterwards.
			api.setTemplate(11, bTemplate, businessNo, "1130");
			Logger.log(WriteSignFragment.class, businessNo + "--------------businessNo");
		} catch (WrongContextIdException e) {
			e.printStackTrace();
		} catch (DataFormErrorException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}

		// Each signature box is placed relative to a keyword in the template text; the values 10
		// and 1 go straight to the SDK rule.
		SignRule sr0 = SignRule.getInstance(SignRule.SignRuleType.TYPE_KEY_WORD);
		sr0.setKWRule(new SignRule.KWRule("经办人", SignRule.KWRule.SigAlignMethod.to_right_of_keyword, 10, 1));
		SignatureObj so0;
		try {
			so0 = new SignatureObj(20, sr0, "签字框1", 1, 2);
			so0.single_dialog_width = 800;
			so0.single_dialog_height = 480;
			so0.single_width = 300;
			so0.single_height = 300;
			so0.nessesary = false;
			so0.penColor = Color.BLACK;
			so0.IsTSS = false;
			so0.Signer = new Signer("text20", "text20");
			try {
				api.addSignatureObj(so0);
			} catch (WrongContextIdException e) {
				e.printStackTrace();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		} catch (BadFormatException e1) {
			e1.printStackTrace();
		}

		SignRule sr4 = SignRule.getInstance(SignRule.SignRuleType.TYPE_KEY_WORD);
		sr4.setKWRule(new SignRule.KWRule("授 权 人：", SignRule.KWRule.SigAlignMethod.to_right_of_keyword, 10, 1));
		SignatureObj so4;
		try {
			// Box 21 is the one sign() opens; the -1 arguments are passed to the SDK as given.
			so4 = new SignatureObj(21, sr4, "请使用正楷签名", -1, -1);
			so4.single_width = 150;
			so4.single_height = 150;
			so4.nessesary = false;

			so4.Signer = new Signer("test21", "test21");

			try {
				api.addSignatureObj(so4);
			} catch (WrongContextIdException e) {
				e.printStackTrace();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		} catch (BadFormatException e) {
			e.printStackTrace();
		}

		// This box takes its position from a configuration held on the signing server instead of a
		// keyword.
		SignRule sr1 = SignRule.getInstance(SignRule.SignRuleType.TYPE_USE_SERVER_SIDE_CONFIG);
		sr1.setServerConfigRule("1125");
		SignatureObj so1;
		try {
			so1 = new SignatureObj(22, sr1, "签字框3", 1, 2);
			so1.single_width = 200;
			so1.single_height = 160;
			so1.nessesary = false;
			so1.IsTSS = false;
			so1.Signer = new Signer("test1", "test1");
			try {
				api.addSignatureObj(so1);
			} catch (WrongContextIdException e) {
				e.printStackTrace();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		} catch (BadFormatException e1) {
			e1.printStackTrace();
		}

		SignRule sr2 = SignRule.getInstance(SignRule.SignRuleType.TYPE_KEY_WORD);
		sr2.setKWRule(new SignRule.KWRule("申请人/经办人", SignRule.KWRule.SigAlignMethod.to_right_of_keyword, 10, 1));
		SignatureObj so2;
		try {
			so2 = new SignatureObj(23, sr2, "签字框3", 1, 2);
			so2.IsTSS = false;
			so2.nessesary = false;
			so2.Signer = new Signer("test23", "test23");
			try {
				api.addSignatureObj(so2);
			} catch (WrongContextIdException e) {
				e.printStackTrace();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		} catch (BadFormatException e1) {
			e1.printStackTrace();
		}

		SignRule sr3 = SignRule.getInstance(SignRule.SignRuleType.TYPE_KEY_WORD);
		sr3.setKWRule(new SignRule.KWRule("申请人", SignRule.KWRule.SigAlignMethod.overlap, 10, 1));
		SignatureObj so3;
		try {
			// Boxes 30 and 31 use the two-argument-plus-text constructor and the mass-word fields,
			// so they collect a written annotation text rather than a single signature.
			so3 = new SignatureObj(30, sr3, "批注内容批注内容批注内容。");
			so3.nessesary = false;
			so3.Signer = new Signer("test30", "test30");
			so3.mass_words_in_single_line = 12;
			so3.mass_word_height = 35;
			so3.mass_word_width = 35;
			try {
				api.addSignatureObj(so3);
			} catch (WrongContextIdException e) {
				e.printStackTrace();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		} catch (BadFormatException e1) {
			e1.printStackTrace();
		}

		SignRule sr5 = SignRule.getInstance(SignRule.SignRuleType.TYPE_KEY_WORD);
		sr5.setKWRule(new SignRule.KWRule("申请人", SignRule.KWRule.SigAlignMethod.overlap, 10, 1));
		SignatureObj so5;
		try {
			so5 = new SignatureObj(31, sr5, "批注内容批注内容批注内容。");
			so5.nessesary = false;
			so5.Signer = new Signer("test30", "test30");
			so5.mass_words_in_single_line = 12;
			so5.mass_word_height = 35;
			so5.mass_word_width = 35;
			try {
				api.addSignatureObj(so5);
			} catch (WrongContextIdException e) {
				e.printStackTrace();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		} catch (BadFormatException e1) {
			e1.printStackTrace();
		}

		// 添加photo项目
		PhotoObj photoObj = new PhotoObj(50, true);
		// Photo item 50 and audio item 51 are also added to the same signing data.
		photoObj.heightPx = 500;
		photoObj.widthPx = 500;
		photoObj.cancelable = true;
		try {
			api.addPhotoObj(photoObj);
		} catch (WrongContextIdException e1) {
			e1.printStackTrace();
		} catch (BadFormatException e1) {
			e1.printStackTrace();
		}

		// 添加media项目
		MediaObj mediaObj = new MediaObj(51, true);
		// 设置媒体的类型
		mediaObj.setMediaType("audio");
		// 设置媒体的格式
		mediaObj.setMediaFormat("3gp");
		// 设置时间的最大长度
		mediaObj.setMaxDuration(10);
		// Audio is recorded as 3gp with a maximum duration of 10.
		try {
			api.addMediaObj(mediaObj);
		} catch (WrongContextIdException e) {
			e.printStackTrace();
		} catch (BadFormatException e) {
			e.printStackTrace();
		}
		// commit() is called after all objects are added and before the listeners are set; sign()
		// only opens a dialog afterwards.
		api.commit();
		api.setOnSignatureResultListener(new OnSignatureResultListener() {

			@Override
			public void onSignatureResult(int sigId, android.graphics.Bitmap bitmap) {
				// Clearing the label is what marks the document as signed for the check in
				// running().
				sign_name_tv.setText("");
				sign_name.setImageBitmap(bitmap);
			}

			@Override
			public void onDialogDismiss(int sigId) {
				Log.e("XSS", "onDialogDismiss");
			}

			@Override
			public void onDialogCancel(int sigId) {
				Log.e("XSS", "onDialogCancel");
			}

			@Override
			public void onDataDeleted(int sigId, boolean result) {
			}

			@Override
			public void onBufferSaved(boolean result) {
			}

			@Override
			public void onLowMemory() {
			}

			@Override
			public void onSignTrack(int sigId, String trackInfo) {
				Log.e("XSS", trackInfo);
			}

		});
		api.setRecordStatusListener(new RecordStatusListener() {
			@Override
			public void onPermissionDenied(final int sigId) {
				// Posts the toast through runOnUiThread so it is shown on the UI thread whatever
				// thread the SDK reports from.
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(getActivity(), " 请授权", Toast.LENGTH_SHORT).show();
					}
				});

			}

			@Override
			public void onGeoRequestTimeout(int sigId, int status) {
			}

			@Override
			public void onGeoProviderDisabled(int sigId, int status, String provider) {
			}

			@Override
			public void onGeoObtained(int sigId, int status, Location location) {
			}

			@Override
			public void onStopRecording(int sigId) {
				Log.e("XSS", "onStopRecording");
			}

			@Override
			public void onStartRecording(int sigId) {
			}

			@Override
			public void onDataSaved(int sigId, Object obj, BioType bioType) {
				Log.e("XSS", "onDataSaved");
				byte[] data = (byte[]) obj;
				Message message = new Message();
				message.what = 0x01;
				message.arg1 = sigId;
				// Reports success by whether the SDK supplied a bio type; the signature id travels
				// in arg1 to the handler below.
				if (bioType != null) {
					message.obj = true;
				} else {
					message.obj = false;
				}
				handler.sendMessage(message);

			}

		});

	}

	/**
	 * Shows per-item toasts for SDK data callbacks: what 0x01 carries a Boolean success flag and
	 * the item id; any other message prints its obj.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0x01) {
				if (Boolean.TRUE.equals(msg.obj)) {
					Toast.makeText(getActivity(), msg.arg1 + " 数据返回成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getActivity(), msg.arg1 + " 数据返回失败", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(getActivity(), "返回结果：" + msg.obj, Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the liveness request with its custom result code is handled; other results fall
		// through to the superclass only.
		if (requestCode == PAGE_INTO_LIVENESS && resultCode == FACE_RESULT_OK) {
			String result = data.getStringExtra("result");
			Logger.log(WriteSignFragment.class, "result: " + result);
			// Success is recognised by the exact result text; the persisted flag then lets
			// running() proceed and keeps the button disabled in initView.
			if (result.equals("人脸识别成功")) {
				ToastUtil.showToast("人脸识别成功", getActivity());
				to_recognition_face.setEnabled(false);
				PreferenceUtil.putData("face_verify_succeed", true);
			} else {
				ToastUtil.showToast("人脸扫描失败,请重新检测", getActivity());
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.to_recognition_face:
			// The camera permission request is asynchronous with request code 2, and the liveness
			// screen is started right away without waiting for the answer.
			if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(getActivity(), new String[] { Manifest.permission.CAMERA }, 2);
			}
			Intent intent = new Intent(getActivity(), LivenessActivity.class);
			String user_name = PreferenceUtil.getString2("username", "");
			String id_card = PreferenceUtil.getString2("cardid", "");
			intent.putExtra("name", user_name);
			intent.putExtra("cardID", id_card);
			startActivityForResult(intent, PAGE_INTO_LIVENESS);
			break;
		case R.id.try_to_recognition_face:
			Intent intent1 = new Intent();
			intent1.setClass(getActivity(), CameraRecord.class);
			startActivity(intent1);
			break;
		case R.id.sign_name:
			sign();
			break;
		case R.id.submit:
			running();
			break;
		case R.id.credit_authorization_query_book_tv:
			Intent intent2 = new Intent();
			intent2.putExtra("classid", 4);
			intent2.setClass(getActivity(), SettingsDisclaimer.class);
			startActivity(intent2);
			break;
		}
	}

	// 保存本地
	public void saveBitmap(Bitmap bitmap, String filename) {

		File file;
		// Creates the folder if missing, then deletes and recreates the file so the PNG always
		// replaces an older one of the same name.
		if (root_path != null) {
			file = new File(root_path);
			if (!file.exists()) {
				file.mkdirs();
			}
			file = new File(root_path, filename);
		} else {
			return;
		}
		if (file.exists()) {
			file.delete();
		}
		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		FileOutputStream out;
		try {
			out = new FileOutputStream(file);
			// PNG is lossless, so the quality value 90 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Only logs visibility changes; no loading is tied to them.
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			Logger.log(WriteSignFragment.class, "isVisibleToUser---true" );
		}else{
			Logger.log(WriteSignFragment.class, "isVisibleToUser---false" );
		}
	}
}
