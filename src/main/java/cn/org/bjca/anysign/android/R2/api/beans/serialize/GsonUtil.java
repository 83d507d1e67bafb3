package cn.org.bjca.anysign.android.R2.api.beans.serialize;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import cn.org.bjca.anysign.serialize.annotation.FieldAnnotation;

/**
 * JSON 序列化: 只写出带 {@link FieldAnnotation} 的字段.
 */
public final class GsonUtil {
	private static final GsonUtil instance = new GsonUtil();

	private final Gson gson = new GsonBuilder().disableHtmlEscaping()
			.setExclusionStrategies(new ExclusionStrategy() {
				@Override
				public boolean shouldSkipField(FieldAttributes f) {
					return f.getAnnotation(FieldAnnotation.class) == null;
				}

				@Override
				public boolean shouldSkipClass(Class<?> clazz) {
					return false;
				}
			}).create();

	private GsonUtil() {
	}

	public static GsonUtil getInstance() {
		return instance;
	}

	public String getJsonStr(Object obj, Class<?> type) {
		return gson.toJson(obj, type);
	}

	public <T> T getObject(String json, Class<T> type) {
		return gson.fromJson(json, type);
	}
}
