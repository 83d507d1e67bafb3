package cn.org.bjca.anysign.android.R2.api.recorder;

/**
 * WaveRecorder 的事件: what 为 MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED 或
 * MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED (在录音线程上).
 */
public interface RecorderCallback {
	void onRecorderEvent(Object recorder, int what);
}
