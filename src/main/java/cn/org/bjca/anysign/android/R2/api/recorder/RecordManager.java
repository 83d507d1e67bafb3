/*
 * Keeps one shared manager that drives a single recorder at a time, either a MediaRecorderWrapper
 * or a WaveRecorder, both held as MediaRecorderBase. startRecording picks the recorder from the
 * media format, sets the output path and the duration and size limits from the MediaObj, and
 * prepares and starts it. It then optionally shows a RecordingDialog and notifies the
 * RecordStatusListener. The recording flag blocks a second start until a stop, a cancel or a limit
 * listener clears it. RecorderInfoListener and RecorderEventListener read and write dialog,
 * recording and statusListener directly.
 */
package cn.org.bjca.anysign.android.R2.api.recorder;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.Log;

import cn.org.bjca.anysign.android.R2.api.Interface.RecordStatusListener;
import cn.org.bjca.anysign.android.R2.api.MediaObj;
import cn.org.bjca.anysign.android.R2.api.ui.RecordingDialog;
import cn.org.bjca.anysign.android.R2.api.exceptions.ErrorLogger;
import cn.org.bjca.anysign.android.R2.api.exceptions.StoragePaths;

/**
 * Records audio or video with <code>android.media.MediaRecorder</code> or a
 * WAV recorder and can display a Recording dialog.
 *
 */
public class RecordManager {

    private static RecordManager instance;
    /**
     * 1024 × 1024 × 2 = 2 097 152 bytes, applied to both recorder kinds.
     */
    private static final int MAX_FILE_SIZE = 1024 * 1024 * 2;

    RecordingDialog dialog;
    /**
     * True from a successful start until a stop, cancel, limit event or failed stop.
     * startRecording does nothing while it is set.
     */
    boolean recording = false;
    private boolean showDialog;
    /**
     * Holds whichever recorder was used last. A start method reuses it after reset() when it is
     * the right kind, and otherwise resets and replaces it. releaseRecorder sets it to null.
     */
    private MediaRecorderBase recorder;
    RecordStatusListener statusListener;
    /**
     * The media of the last successful start; stopRecording and cancelRecording report its Cid.
     */
    private MediaObj currentMedia;

    private RecordManager() {
    }


    /**
     * Creation is synchronized so that concurrent first calls build one manager. startWaveRecorder
     * can clear the instance, after which the next call builds a fresh manager with no listener or
     * dialog setting.
     */
    public static RecordManager getInstance() {
        synchronized (RecordManager.class) {
            if (instance == null) {
                instance = new RecordManager();
            }
        }
        return instance;
    }

    /**
     * Dismisses any dialog still showing before making a new one bound to the current recorder, so
     * only one dialog is kept.
     */
    private void showRecordingDialog(final Context context, final RecordManager manager) {
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }

        this.dialog = new RecordingDialog(context, recorder, manager);
        this.dialog.show();
    }

    /**
     * Starts a recording with <code>android.media.MediaRecorder</code>.
     *
     * @return True if the recording was set up.
     */
    private boolean startMediaRecorder(final Context context, final MediaObj media) {
        // Initialize a new MediaRecorder instance:
        if (this.recorder == null) {
            this.recorder = new MediaRecorderWrapper();
        } else if (!(this.recorder instanceof MediaRecorderWrapper)) {
            this.recorder.reset();
            this.recorder = new MediaRecorderWrapper();
        } else {
            this.recorder.reset();
        }
        boolean startNow = false;
        MediaRecorderWrapper wrapper = (MediaRecorderWrapper) this.recorder;
        // The info listener carries this media, so limit events report its Cid.
        wrapper.setOnInfoListener(new RecorderInfoListener(this, media));

        String mediaType = media.getMediaType();
        String mediaFormat = media.getMediaFormat();

        // Audio accepts only "3gp" and "mpeg4". Any other format, media type or setter failure
        // returns false before prepare, and the wrapper is kept rather than released.
        if (mediaType.equals("audio")) {
            try {
                wrapper.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
                if (mediaFormat.equals("3gp")) {
                    wrapper.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                } else if (mediaFormat.equals("mpeg4")) {
                    wrapper.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                } else {
                    return false;
                }
                wrapper.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            } catch (Exception e) {
                return false;
            }
        } else if (mediaType.equals("video")) {
            try {
                wrapper.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
                wrapper.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                startNow = true;
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }

        wrapper.setOutputFile(StoragePaths.getRecordPath(context) + media.Cid);
        // The duration is given in seconds, so a max duration of 60 becomes 60 000 ms.
        wrapper.setMaxDuration(media.getMaxDuration() * 1000);
        wrapper.setMaxFileSize(MAX_FILE_SIZE);

        try {
            // A failed prepare or start releases the recorder, so the next start creates a new
            // one; recording stays false.
            wrapper.prepare();
        } catch (Exception e) {
            ErrorLogger.log(e,
                    "IllegalStateException preparing MediaRecorder: " + e.getMessage());
            releaseRecorder();
            return false;
        }

        // Audio and video recordings are both started here.
        if (startNow || mediaType.equals("audio")) {
            try {
                wrapper.start();
            } catch (Exception e) {
                ErrorLogger.log(e,
                        "IllegalStateException starting MediaRecorder: " + e.getMessage());
                releaseRecorder();
                return false;
            }
        }

        // The dialog, listener and state updates happen only after start succeeded.
        if (this.showDialog) {
            showRecordingDialog(context, this);
        }

        if (this.statusListener != null) {
            this.statusListener.onStartRecording(media.Cid);
        }

        this.currentMedia = media;
        this.recording = true;
        return true;
    }

    /**
     * Starts an audio recording with the <code>WaveRecorder</code>.
     *
     * @return True if the recording started.
     */
    private boolean startWaveRecorder(final Context context, final MediaObj media) {
        // Initialize a new MediaRecorder instance:
        if (this.recorder == null) {
            // getInstance(false) may return null on devices where WAV recording cannot be set up.
            // The start then ends with a warning and returns false.
            this.recorder = WaveRecorder.getInstance(false);
            if (this.recorder == null) {
                Log.w("AnySignLogger", "Wave recorder could not be initialized, unsupported device.");
                return false;
            }
        } else if (!(this.recorder instanceof WaveRecorder)) {
            this.recorder.reset();
            this.recorder = WaveRecorder.getInstance(false);
            if (this.recorder == null) {
                Log.w("AnySignLogger", "Wave recorder could not be initialized, unsupported device.");
                return false;
            }
        } else {
            this.recorder.reset();
        }
        WaveRecorder waveRecorder = (WaveRecorder) this.recorder;
        // The callback is attached before the type check, so a non-audio request still leaves a
        // reset WaveRecorder with this callback in place.
        waveRecorder.setRecorderCallback(new RecorderEventListener(this, media));

        String mediaType = media.getMediaType();

        // Only audio can be recorded as WAV.
        if (!mediaType.equals("audio")) {
            return false;
        }

        waveRecorder.setOutputFile(StoragePaths.getRecordPath(context) + media.Cid);
        waveRecorder.setMaxDuration(media.getMaxDuration() * 1000);
        waveRecorder.setMaxFileSize(MAX_FILE_SIZE);

        try {
            waveRecorder.prepare();
        } catch (Exception e) {
            ErrorLogger.log(e,
                    "IllegalStateException preparing MediaRecorder: " + e.getMessage());
            releaseRecorder();
            return false;
        }

        try {
            waveRecorder.start();
        } catch (Exception e) {
            ErrorLogger.log(e,
                    "IllegalStateException starting MediaRecorder: " + e.getMessage());
            releaseRecorder();
            return false;
        }

        // A normal return from start() is not enough. If the recorder did not reach RECORDING, it
        // is released and the shared instance is cleared.
        if (waveRecorder.getState() != WaveRecorder.State.RECORDING) {
            releaseRecorder();
            instance = null;
            return false;
        }

        if (this.showDialog) {
            showRecordingDialog(context, this);
        }

        if (this.statusListener != null) {
            this.statusListener.onStartRecording(media.Cid);
        }

        this.currentMedia = media;
        this.recording = true;
        return true;
    }


    private static void noop() {
    }

    private void release() {
        releaseRecorder();
        statusListener = null;
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
        }
    }

    private void resetRecorder() {
        if (recorder != null) {
            recorder.reset();
        }
    }

    /**
     * A <code>RecordStatusListener</code> will receive the status of a recording
     */
    public final void setRecordStatusListener(RecordStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * If your application wants a Dialog showing the Recording, set this to true
     */
    public final void setShowDialog(final boolean showDialog) {
        this.showDialog = showDialog;
    }

    /**
     * Start a recording using the formatted metadata in <code>media</code>
     *
     * @return True if Record started.
     */
    public final boolean startRecording(final Context context, final MediaObj media) {
        boolean started = false;
        // While a recording is active, the call returns false with no listener notice.
        if (!this.recording) {
            switch (RecordType.getRecordType(media)) {
                case RecordType.TYPE_DEFAULT:
                    // Default type
                    started = startMediaRecorder(context, media);
                    if (started) {
                        return started;
                    }
                    // Any format other than "wav" tries MediaRecorder first. If that fails, the
                    // listener hears onPermissionDenied and the WAV recorder is tried, so a double
                    // failure reports onPermissionDenied twice.
                    if (this.statusListener != null) {
                        this.statusListener.onPermissionDenied(media.Cid);
                    }
                    // Falls back to the wave recorder.
                    break;
                case RecordType.TYPE_WAV:
                    // Wav record type
                    break;
                default:
                    return started;
            }
            // Reached directly for "wav" and after a failed default attempt.
            started = startWaveRecorder(context, media);
            if (!started && this.statusListener != null) {
                this.statusListener.onPermissionDenied(media.Cid);
            }
        }
        return started;
    }

    public final boolean stopRecording(){
        boolean stoped = false;
        // With no recorder the call returns false and no listener is notified.
        if (this.recorder != null) {
            try {
                this.recorder.stop();
                if (this.dialog != null) {
                    this.dialog.dismiss();
                    this.dialog = null;
                }
            } catch (Exception e) {
                // A failing stop releases the recorder and clears the flag, but returns false
                // without an onStopRecording notice.
                ErrorLogger.log(e,
                        "Exception stopping MediaRecorder: " + e.getMessage());
                releaseRecorder();
                this.recording = false;
                return stoped;
            }

            if (this.statusListener != null) {
                this.statusListener.onStopRecording(this.currentMedia.Cid);
            }
            this.recording = false;
            stoped = true;
        }
        return stoped;
    }

    /**
     * Stops the recording and reports it to the listener as denied.
     */
    public final boolean cancelRecording(){
        boolean canceled = false;
        if (this.recorder != null) {
            try {
                this.recorder.stop();
                if (this.dialog != null) {
                    this.dialog.dismiss();
                    this.dialog = null;
                }
            } catch (Exception e) {
                ErrorLogger.log(e,
                        "Exception stopping MediaRecorder: " + e.getMessage());
                releaseRecorder();
                this.recording = false;
                return canceled;
            }

            if (this.statusListener != null) {
                // Cancel differs from stop only in this callback: the listener gets
                // onPermissionDenied for the current media instead of onStopRecording.
                this.statusListener.onPermissionDenied(this.currentMedia.Cid);
            }
            this.recording = false;
            canceled = true;
        }
        return canceled;
    }

    static final class RecordType {
        private static final int TYPE_DEFAULT = 1;
        private static final int TYPE_WAV = 2;

        private RecordType() {
        }

        /**
         * Only the exact, case-sensitive format "wav" selects TYPE_WAV; everything else, including
         * "WAV", is TYPE_DEFAULT.
         */
        protected static final int getRecordType(final MediaObj obj) {
            int recordType = TYPE_DEFAULT;

            if (obj.getMediaFormat().equals("wav")) {
                recordType = TYPE_WAV;
            }

            return recordType;
        }
    }
}
