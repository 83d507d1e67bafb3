/*
 * Shows the outcome of a verification that arrives as JSON in the "result" intent extra.
 * showResult sets the message text and plays a success or failure sound through one reused
 * MediaPlayer. It then picks the status icon and starts a 600 ms ring animation, tinted green on
 * success and red on failure. The next button finishes the screen, back also opens LoanActivity,
 * and onDestroy releases the player.
 */
package com.dratalia.times.ui.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratalia.times.R;
import com.dratalia.times.ui.LoanActivity;
import com.dratalia.times.ui.view.RotaterView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结果显示页面
 */
public class ResultActivity extends Activity implements View.OnClickListener {
	/**
	 * Created on the first playSound call and reused for every later sound. It is released only in
	 * onDestroy.
	 */
	private MediaPlayer mediaPlayer = null;
	private TextView resultText;
	private ImageView statusImage;

	private void showResult() {
		statusImage = (ImageView) findViewById(R.id.result_status);
		resultText = (TextView) findViewById(R.id.result_text_result);
		findViewById(R.id.result_next).setOnClickListener(this);

		String responseJson = getIntent().getStringExtra("result");

		try {
			JSONObject response = new JSONObject(responseJson);
			resultText.setText(response.getString("result"));
			// The code is compared with string resource ids. Only R.string.verify_success picks
			// the success sound; any other value, including the three named failure ids, plays
			// meglive_failed.
			int errorcode = response.getInt("resultcode");

			if (errorcode == R.string.verify_success) {
				playSound(R.raw.meglive_success);
			} else if (errorcode == R.string.liveness_detection_failed_not_video) {
				playSound(R.raw.meglive_failed);
			} else if (errorcode == R.string.liveness_detection_failed_timeout) {
				playSound(R.raw.meglive_failed);
			} else if (errorcode == R.string.liveness_detection_failed) {
				playSound(R.raw.meglive_failed);
			} else {
				playSound(R.raw.meglive_failed);
			}

			// The icon and animation decide success by comparing the message text with the
			// verify_success string, not by resultcode. So the sound and the visuals depend on
			// different fields.
			boolean success = response.getString("result").equals(getResources().getString(R.string.verify_success));

			statusImage.setImageResource(success ? R.drawable.result_success : R.drawable.result_failded);

			animateResult(success);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void playSound(int id) {
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}

		// reset returns a player that already played a sound to the idle state, which
		// setDataSource needs.
		mediaPlayer.reset();

		// 读取音频资源
		try {
			AssetFileDescriptor file = getResources().openRawResourceFd(id);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(),
						file.getLength());
			} finally {
				// Closed in finally, so the descriptor is released even when setDataSource throws.
				file.close();
			}
			mediaPlayer.prepare();
			mediaPlayer.start();    // 开始播放音频
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void animateResult(boolean success) {
		RotaterView rotaterView = (RotaterView) findViewById(R.id.result_rotater);
		rotaterView.setColour(success ? 0xFF4AE8AB : 0xFFFE8C92);

		final ImageView icon = (ImageView) findViewById(R.id.result_status);
		// Hidden while the ring animates. The icon is handed to ResultAnimationListener together
		// with this activity.
		icon.setVisibility(View.INVISIBLE);

		icon.setImageResource(success ? R.drawable.result_success : R.drawable.result_failded);

		// ObjectAnimator drives the view's "progress" property from 0 to 100 through
		// setProgress(int).
		ObjectAnimator facePuchInAnimation = ObjectAnimator.ofInt(rotaterView, "progress", 0, 100);
		facePuchInAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
		facePuchInAnimation.setDuration(600);
		facePuchInAnimation.addListener(new ResultAnimationListener(this, icon));

		facePuchInAnimation.start();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// super's default handling finishes this activity, and LoanActivity is then opened.
		Intent intent = new Intent(this, LoanActivity.class);
		startActivity(intent);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.result_next) {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);

		showResult();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
		}
	}
}
