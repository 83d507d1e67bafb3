package cn.org.bjca.anysign.android.R2.api.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import cn.org.bjca.anysign.android.R2.api.exceptions.ErrorLogger;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * WAV 录音: AudioRecord 采集 16 位 PCM (8000 Hz), 写成 WAV 文件 (44 字节文件头, 停止时写入长度).
 * 达到最长时间或最大文件时停止写入, 并通知 RecorderCallback.
 */
public final class WaveRecorder implements MediaRecorderBase, Runnable {

	public enum State {
		INITIALIZING, READY, RECORDING, STOPPED, ERROR
	}

	private static final int SAMPLE_RATE = 8000;
	private static final int HEADER_SIZE = 44;

	private final int channels;
	private final int bufferSize;
	private AudioRecord audioRecord;
	private State state = State.INITIALIZING;
	private RecorderCallback callback;
	private String path;
	private int maxDuration;
	private long maxFileSize;
	private RandomAccessFile out;
	private int payloadSize;
	private int maxAmplitude;

	private WaveRecorder(int channels, int bufferSize) {
		this.channels = channels;
		this.bufferSize = bufferSize;
	}

	/**
	 * @param stereo 双声道, 否则单声道
	 * @return 设备不支持这种录音时为 null
	 */
	public static WaveRecorder getInstance(boolean stereo) {
		int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, channelConfig(stereo ? 2 : 1), AudioFormat.ENCODING_PCM_16BIT);
		return size > 0 ? new WaveRecorder(stereo ? 2 : 1, size) : null;
	}

	private static int channelConfig(int channels) {
		return channels == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
	}

	public void setRecorderCallback(RecorderCallback callback) {
		this.callback = callback;
	}

	public void setOutputFile(String path) {
		this.path = path;
	}

	/** @param maxDuration 毫秒, 0 为不限 */
	public void setMaxDuration(int maxDuration) {
		this.maxDuration = maxDuration;
	}

	/** @param maxFileSize 字节, 0 为不限 */
	public void setMaxFileSize(long maxFileSize) {
		this.maxFileSize = maxFileSize;
	}

	public State getState() {
		return this.state;
	}

	public void prepare() throws IOException {
		if (this.state != State.INITIALIZING || this.path == null) {
			throw new IllegalStateException("prepare() in state " + this.state);
		}
		this.audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, channelConfig(this.channels),
				AudioFormat.ENCODING_PCM_16BIT, this.bufferSize);
		if (this.audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
			this.state = State.ERROR;
			throw new IllegalStateException("AudioRecord could not be initialized");
		}
		this.out = new RandomAccessFile(this.path, "rw");
		this.out.setLength(0);
		this.out.write(new byte[HEADER_SIZE]);
		this.payloadSize = 0;
		this.state = State.READY;
	}

	public void start() {
		if (this.state != State.READY) {
			throw new IllegalStateException("start() in state " + this.state);
		}
		this.audioRecord.startRecording();
		this.state = State.RECORDING;
		new Thread(this, "WaveRecorder").start();
	}

	@Override
	public void run() {
		byte[] buffer = new byte[this.bufferSize];
		while (this.state == State.RECORDING) {
			int read = this.audioRecord.read(buffer, 0, buffer.length);
			if (read < 0) {
				break;
			}
			int what = write(buffer, read);
			if (what != 0) {
				if (this.callback != null) {
					this.callback.onRecorderEvent(this, what);
				}
				break;
			}
		}
	}

	/**
	 * Appends the samples up to the limits.
	 *
	 * @return the limit reached (a MediaRecorder info code), 0 while below both
	 */
	private synchronized int write(byte[] buffer, int length) {
		if (this.state != State.RECORDING) {
			return 0;
		}
		int block = 2 * this.channels;
		long byDuration = this.maxDuration > 0 ? (long) this.maxDuration * SAMPLE_RATE / 1000 * block : Long.MAX_VALUE;
		long bySize = this.maxFileSize > 0 ? (this.maxFileSize - HEADER_SIZE) / block * block : Long.MAX_VALUE;
		length = (int) Math.min(length, Math.min(byDuration, bySize) - this.payloadSize);
		try {
			this.out.write(buffer, 0, length);
		} catch (IOException e) {
			ErrorLogger.log(e, "write wave");
			this.state = State.ERROR;
			return 0;
		}
		this.payloadSize += length;
		for (int i = 0; i + 1 < length; i += 2) {
			this.maxAmplitude = Math.max(this.maxAmplitude, Math.abs((short) ((buffer[i] & 0xFF) | buffer[i + 1] << 8)));
		}
		if (this.payloadSize >= byDuration) {
			return MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED;
		}
		return this.payloadSize >= bySize ? MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED : 0;
	}

	@Override
	public synchronized int getMaxAmplitude() {
		int amplitude = this.maxAmplitude;
		this.maxAmplitude = 0;
		return amplitude;
	}

	/** Stops recording and completes the file's header. */
	@Override
	public synchronized void stop() {
		if (this.state != State.RECORDING) {
			throw new IllegalStateException("stop() in state " + this.state);
		}
		this.state = State.STOPPED;
		this.audioRecord.stop();
		try {
			ByteBuffer header = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
			header.put("RIFF".getBytes("US-ASCII")).putInt(36 + this.payloadSize).put("WAVEfmt ".getBytes("US-ASCII"))
					.putInt(16).putShort((short) 1).putShort((short) this.channels).putInt(SAMPLE_RATE)
					.putInt(SAMPLE_RATE * 2 * this.channels).putShort((short) (2 * this.channels)).putShort((short) 16)
					.put("data".getBytes("US-ASCII")).putInt(this.payloadSize);
			this.out.seek(0);
			this.out.write(header.array());
			this.out.close();
		} catch (IOException e) {
			ErrorLogger.log(e, "finish wave");
			this.state = State.ERROR;
			throw new RuntimeException("finish wave", e);
		}
	}

	@Override
	public synchronized void reset() {
		if (this.state == State.RECORDING) {
			try {
				stop();
			} catch (RuntimeException e) {
				ErrorLogger.log(e, "stop wave");
			}
		}
		if (this.audioRecord != null) {
			this.audioRecord.release();
			this.audioRecord = null;
		}
		try {
			if (this.out != null) {
				this.out.close();
			}
		} catch (IOException e) {
			ErrorLogger.log(e, "close wave");
		}
		this.state = State.INITIALIZING;
	}

	@Override
	public void release() {
		reset();
	}
}
