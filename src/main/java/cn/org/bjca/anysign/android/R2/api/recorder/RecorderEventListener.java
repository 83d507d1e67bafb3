/*
 * Handles WaveRecorder limit events for one recording. When the maximum duration or file size is
 * reached, it stops the recorder and tells the manager's status listener the recording stopped. It
 * also dismisses any recording dialog and clears the manager's recording flag. The event codes are
 * MediaRecorder's info constants, and any other code is ignored.
 */
package cn.org.bjca.anysign.android.R2.api.recorder;

import android.media.MediaRecorder;

import cn.org.bjca.anysign.android.R2.api.MediaObj;
import cn.org.bjca.anysign.android.R2.api.exceptions.ErrorLogger;

/**
 * WaveRecorder 本地录音事件监听器
 *
 */
final class RecorderEventListener implements RecorderCallback {

    private RecordManager manager;
    private final MediaObj media;

    RecorderEventListener(final RecordManager manager, final MediaObj media) {
        this.manager = manager;
        this.media = media;
    }


    /**
     * The recorder argument is cast to WaveRecorder. A different object would throw
     * ClassCastException, which is not caught here.
     */
    @Override
    public void onRecorderEvent(Object recorder, int what) {
        switch (what) {
            // 达到最大时长
            case MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED:
                // If stop throws IllegalStateException, the flag is still cleared, but the
                // listener is not told and the dialog stays open.
                try {
                    ((WaveRecorder) recorder).stop();
                    // The Cid comes from the media captured when the listener was made, not from
                    // the manager's current media.
                    if (this.manager.statusListener != null) {
                        this.manager.statusListener.onStopRecording(this.media.Cid);
                    }
                    if (this.manager.dialog != null) {
                        this.manager.dialog.dismiss();
                        this.manager.dialog = null;
                    }
                    this.manager.recording = false;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    ErrorLogger.log(e,
                            "Recorder stopped before start().");
                    this.manager.recording = false;
                }
                break;
            // 达到最大文件大小
            case MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED:
                try {
                    ((WaveRecorder) recorder).stop();
                    if (this.manager.statusListener != null) {
                        this.manager.statusListener.onStopRecording(this.media.Cid);
                    }
                    if (this.manager.dialog != null) {
                        this.manager.dialog.dismiss();
                        this.manager.dialog = null;
                    }

                    this.manager.recording = false;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    ErrorLogger.log(e,
                            "Recorder stopped before start().");
                    this.manager.recording = false;
                }
                break;
        }
    }
}
