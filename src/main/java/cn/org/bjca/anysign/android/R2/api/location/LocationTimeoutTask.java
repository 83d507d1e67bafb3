/*
 * Runs one timed location attempt. Before the background step it clears the helper's found flag,
 * starts GPS updates for the callback and starts the helper. The background step polls found until
 * it turns true or the time runs out. On completion it calls onTimeout if nothing was found, then
 * clears desire and stops the helper.
 */
package cn.org.bjca.anysign.android.R2.api.location;

import android.os.AsyncTask;

/**
 * 用于超时检测；超时后通知调用方。
 */
final class LocationTimeoutTask extends AsyncTask {

    private LocationHelper helper;
    private final LocationCallback callback;
    private final int timeoutMs;

    LocationTimeoutTask(final LocationHelper manager,
                        final LocationCallback listener, final int timeout) {
        super();

        this.helper = manager;
        this.callback = listener;
        this.timeoutMs = timeout;
    }

    private String waitTimeout() {
        int wait = this.timeoutMs;
        // Polls every 200 ms and subtracts 200 per pass, so a 500 ms timeout sleeps three times
        // (500, 300, 100). An interruption is printed and the loop carries on.
        while (!this.helper.found && wait > 0) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            wait -= 200;
        }
        return null;
    }

    private void finish(final String result) {
        if (!this.helper.found) {
            callback.onTimeout();
        }
        this.helper.desire = false;
        this.helper.stop();

        super.onPostExecute(result);
    }

    @Override
    protected String doInBackground(final Object... args) {
        return waitTimeout();
    }


    @Override
    protected void onPreExecute() {
        this.helper.found = false;
        this.helper.startGpsUpdates(callback);
        this.helper.start();

        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(final Object result) {
        if (!this.helper.found) {
            callback.onTimeout();
        }
        this.helper.desire = false;
        this.helper.stop();

        super.onPostExecute((String) result);
    }

}
