/*
 * MediaRecorder info listener bound to one recording and its RecordManager, attached by
 * startMediaRecorder. On a maximum-duration or maximum-file-size event it stops the recorder,
 * reports onStopRecording for the bound media's Cid, dismisses any dialog and clears the manager's
 * recording flag. Other info codes and the extra value are ignored.
 */
package cn.org.bjca.anysign.android.R2.api.recorder;

import android.media.MediaRecorder;

import cn.org.bjca.anysign.android.R2.api.MediaObj;
import cn.org.bjca.anysign.android.R2.api.exceptions.ErrorLogger;

final class RecorderInfoListener implements MediaRecorder.OnInfoListener {
    private RecordManager manager;
    private final MediaObj media;
    RecorderInfoListener(final RecordManager manager, final MediaObj media) {
        this.manager = manager;
        this.media = media;
    }

    @Override
    public final void onInfo(final MediaRecorder mr, final int what, final int extra) {
        switch (what) {
            case MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED:
                try {
                    // The recorder is stopped but not reset or released, so it stays in the
                    // manager and the next start reuses it after reset().
                    mr.stop();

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
            case MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED:
                try {
                    mr.stop();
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
