package cn.org.bjca.anysign.android.R2.api;

/**
 * 音视频存证对象: 媒体类型 ("audio"/"video")、格式 ("3gp"/"mpeg4"/"wav") 和最长录制秒数.
 */
public class MediaObj extends DataObj {

	String mediaType;

	String mediaFormat;

	private int maxDuration;

	public MediaObj(int cid, boolean encodeToDataGram) {
		super(cid, encodeToDataGram);
	}

	public void setMediaType(String mediaType) {
		this.mediaType = mediaType;
		this.evidenceType = isVideoObj() ? TYPE_VIDEO : TYPE_AUDIO;
	}

	public String getMediaType() {
		return this.mediaType;
	}

	public void setMediaFormat(String mediaFormat) {
		this.mediaFormat = mediaFormat;
		this.Format = this.mediaFormat;
	}

	public String getMediaFormat() {
		return this.mediaFormat;
	}

	public void setMaxDuration(int seconds) {
		this.maxDuration = seconds;
	}

	public int getMaxDuration() {
		return this.maxDuration;
	}

	public boolean isAudioObj() {
		return "audio".equals(this.mediaType);
	}

	public boolean isVideoObj() {
		return "video".equals(this.mediaType);
	}
}
