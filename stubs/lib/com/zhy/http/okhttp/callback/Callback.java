/* Stand-in for the com.zhy okhttputils library (not served): the callback base; see OkHttpUtils. */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    /** Called on the main thread while a body is read; progress runs from 0 to 1. */
    public void inProgress(float progress, long total) {
    }

    /** Reads the answer on the network thread. */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
