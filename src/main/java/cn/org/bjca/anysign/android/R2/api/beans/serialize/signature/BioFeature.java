package cn.org.bjca.anysign.android.R2.api.beans.serialize.signature;

import android.location.Location;

import cn.org.bjca.anysign.android.R2.api.BioType;
import cn.org.bjca.anysign.serialize.annotation.FieldAnnotation;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 生物特征: 手写笔迹 (Script) 以及照片、声音、视频存证的摘要和位置.
 */
public class BioFeature {
	@FieldAnnotation
	public ScriptData Script;

	@FieldAnnotation
	public ArrayList<EvidenceItem> PhotoArray;

	@FieldAnnotation
	public ArrayList<EvidenceItem> SoundArray;

	@FieldAnnotation
	public ArrayList<EvidenceItem> VideoArray;

	/** 手写笔迹. */
	public static class ScriptData {
		@FieldAnnotation
		public int Color;

		@FieldAnnotation
		public int Width;

		@FieldAnnotation
		public int Height;

		@FieldAnnotation
		public int Count;

		@FieldAnnotation
		public String Data;

		@FieldAnnotation
		public GeoInfo Geo;
	}

	/** 一条存证: 序号、摘要、类型、格式和位置. */
	public static class EvidenceItem {
		@FieldAnnotation
		public int Index;

		@FieldAnnotation
		public String Hash;

		@FieldAnnotation
		public String BioType;

		@FieldAnnotation
		public String Format;

		@FieldAnnotation
		public GeoInfo Geo;
	}

	public static class GeoInfo {
		@FieldAnnotation
		public double Latitude;

		@FieldAnnotation
		public double Longitude;

		@FieldAnnotation
		public float Accuracy;

		@FieldAnnotation
		public long Time;

		@FieldAnnotation
		public String Provider;

		GeoInfo(Location location) {
			Latitude = location.getLatitude();
			Longitude = location.getLongitude();
			Accuracy = location.getAccuracy();
			Time = location.getTime();
			Provider = location.getProvider();
		}
	}

	private static ArrayList<EvidenceItem> put(ArrayList<EvidenceItem> list, int index, String hash, BioType type, String format) {
		if (list == null) {
			list = new ArrayList<EvidenceItem>();
		}
		EvidenceItem item = find(list, index);
		if (item == null) {
			item = new EvidenceItem();
			item.Index = index;
			list.add(item);
		}
		item.Hash = hash;
		item.BioType = type == null ? null : type.name();
		item.Format = format;
		return list;
	}

	private static EvidenceItem find(ArrayList<EvidenceItem> list, int index) {
		if (list != null) {
			for (EvidenceItem item : list) {
				if (item.Index == index) {
					return item;
				}
			}
		}
		return null;
	}

	/** Removes the entries whose index lies in [index, index + count). */
	private static void remove(ArrayList<EvidenceItem> list, int index, int count) {
		if (list != null) {
			for (Iterator<EvidenceItem> it = list.iterator(); it.hasNext(); ) {
				int i = it.next().Index;
				if (i >= index && i < index + count) {
					it.remove();
				}
			}
		}
	}

	private static ArrayList<EvidenceItem> putGeo(ArrayList<EvidenceItem> list, int index, Location location) {
		EvidenceItem item = find(list, index);
		if (item == null) {
			list = put(list, index, null, null, null);
			item = find(list, index);
		}
		item.Geo = new GeoInfo(location);
		return list;
	}

	public void addPhotoEvidence(int index, String hash, BioType type) {
		PhotoArray = put(PhotoArray, index, hash, type, "image/jpeg");
	}

	public void addSoundEvidence(int index, String hash, BioType type, String format) {
		SoundArray = put(SoundArray, index, hash, type, format);
	}

	public void addVideoEvidence(int index, String hash, BioType type, String format) {
		VideoArray = put(VideoArray, index, hash, type, format);
	}

	public void deletePhotoEvidence(int index, int count) {
		remove(PhotoArray, index, count);
	}

	public void deleteSoundEvidence(int index, int count) {
		remove(SoundArray, index, count);
	}

	public void deleteVideoEvidence(int index, int count) {
		remove(VideoArray, index, count);
	}

	public void addPhotoGeo(int index, Location location) {
		PhotoArray = putGeo(PhotoArray, index, location);
	}

	public void addSoundGeo(int index, Location location) {
		SoundArray = putGeo(SoundArray, index, location);
	}

	public void addVideoGeo(int index, Location location) {
		VideoArray = putGeo(VideoArray, index, location);
	}

	public void setScriptGeo(Location location) {
		if (Script == null) {
			Script = new ScriptData();
		}
		Script.Geo = new GeoInfo(location);
	}
}
