/*
 * Declares a drawing surface that returns its ink as a bitmap and can be cleared, committed, reset
 * and asked if it is ready. It also nests a holder for key size, algorithm id and flags.
 */
package cn.org.bjca.anysign.android.R2.api.core.pad;

import android.graphics.Bitmap;

import cn.org.bjca.anysign.android.R2.api.signing.cipher.RsaAlgorithm;

public interface InkSurface {
	static final int MIN_SIZE = 25;
	static final int DEFAULT_SIZE = 99;
	static final int MAX_SIZE = 40;

	public abstract Bitmap getBitmap();

	public abstract void clear();

	public abstract void commit();

	public abstract void reset();

	public abstract boolean isReady();

	static class KeyAlgorithm {
		public int algorithmId;
		public int keySize;
		public int flags;

		/**
		 * The name is matched case-insensitively, so "rsa" also gives a new RsaAlgorithm. Any
		 * other name gives null, and a null key throws NullPointerException.
		 */
		public static RsaAlgorithm create(String key) {
			return key.equalsIgnoreCase("RSA") ? new RsaAlgorithm() : null;
		}

		public KeyAlgorithm() {
		}

		public KeyAlgorithm(int _keySize, int _algorithmId, int _flags) {
			this.keySize = _keySize;
			this.algorithmId = _algorithmId;
			this.flags = _flags;
		}
	}
}
