package cn.org.bjca.anysign.android.R2.api.core.net;

import cn.org.bjca.anysign.android.R2.api.AnySignBuild;
import cn.org.bjca.anysign.android.R2.api.core.result.BaseResult;
import cn.org.bjca.anysign.android.R2.api.exceptions.ErrorLogger;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * 向印章服务提交表单 (POST); 应答为 JSON {"code": 状态码 (0 成功), "data": 数据}.
 */
public final class PostRequest {
	private final String url;
	private final NameValuePair[] params;

	/**
	 * @param url 服务地址, 为 null 时用 {@link AnySignBuild#sealSign_Server_Url}
	 */
	public PostRequest(String url, NameValuePair... params) {
		this.url = url != null ? url : AnySignBuild.sealSign_Server_Url;
		this.params = params;
	}

	/**
	 * @param charset 表单编码, null 为 UTF-8
	 * @param tries   网络出错时最多尝试的次数
	 */
	public BaseResult send(String charset, int tries) {
		BaseResult result = new BaseResult(-1, "no seal server address");
		for (int i = 0; i < tries && this.url != null; i++) {
			try {
				HttpPost post = new HttpPost(this.url);
				post.setEntity(new UrlEncodedFormEntity(Arrays.asList(this.params), charset != null ? charset : "UTF-8"));
				HttpResponse response = new DefaultHttpClient().execute(post);
				String body = EntityUtils.toString(response.getEntity(), "UTF-8");
				if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
					return new BaseResult(response.getStatusLine().getStatusCode(), body);
				}
				JSONObject json = new JSONObject(body);
				return new BaseResult(json.getInt("code"), json.opt("data"));
			} catch (Exception e) {
				ErrorLogger.log(e, "post " + this.url);
				result = new BaseResult(-1, e.getMessage());
			}
		}
		return result;
	}
}
