package cn.org.bjca.anysign.android.R2.api.recorder;

import android.media.MediaRecorder;

/**
 * android.media.MediaRecorder 作为 MediaRecorderBase.
 */
final class MediaRecorderWrapper extends MediaRecorder implements MediaRecorderBase {
}
