package cn.org.bjca.anysign.android.R2.api.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

/**
 * 带进度提示的后台任务: 执行期间显示提示文字, 结束后关闭.
 */
public abstract class BaseAsyncTask extends AsyncTask<Object, Void, Object> {
	private final ProgressDialog dialog;

	public BaseAsyncTask(Context context, String hint) {
		this.dialog = new ProgressDialog(context);
		this.dialog.setMessage(hint);
		this.dialog.setCancelable(false);
	}

	@Override
	protected void onPreExecute() {
		this.dialog.show();
	}

	@Override
	protected void onPostExecute(Object result) {
		if (this.dialog.isShowing()) {
			this.dialog.dismiss();
		}
	}
}
