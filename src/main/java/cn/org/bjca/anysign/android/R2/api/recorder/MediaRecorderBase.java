package cn.org.bjca.anysign.android.R2.api.recorder;

/**
 * 录音机: android.media.MediaRecorder (MediaRecorderWrapper) 或 WAV 录音 (WaveRecorder).
 */
public interface MediaRecorderBase {

	void stop();

	void reset();

	void release();

	/** 上次调用以来的最大振幅 (0 到 32767). */
	int getMaxAmplitude();
}
