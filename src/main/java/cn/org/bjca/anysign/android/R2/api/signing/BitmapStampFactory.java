/*
 * Turns a stamp bitmap into a signed stamp string through one of two StampBuilder kinds picked by
 * obtainStamper. Both kinds copy the bitmap into an RGB_565 bitmap with zero pixels filled, pass
 * it through StampImageBuilder, and Base64 the bytes. BitmapStamper then has a WSecurityEngine
 * chosen at run time sign the image, while FormattedStampBuilder signs channel-tagged text with a
 * CertManager key and assembles the field layout StampVerifier parses. A failure in either path is
 * caught and yields null; static helpers estimate and compress bitmap data.
 */
package cn.org.bjca.anysign.android.R2.api.signing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Debug;
import android.util.Base64;

import cn.org.bjca.anysign.android.R2.api.exceptions.ErrorLogger;
import cn.org.bjca.anysign.android.R2.api.util.StampImageBuilder;
import cn.org.bjca.anysign.android.R2.api.util.crypto.CryptoUtil;
import cn.org.bjca.cert.CertManager;
import cn.org.bjca.crypto.util.CryptoHelper;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.outter.IWSecurityEngine;
import cn.org.bjca.wsecx.outter.WSecurityEngineDeal;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * <strong>印章图片构建器</strong>
 * 
 */
public final class BitmapStampFactory {

	private BitmapStampFactory() {
	}

	/**
	 * getType of each builder reports one of these, and obtainStamper's cases use the matching
	 * literals 1 and 2.
	 */
	private static int MODE_FORMATTED = 1;
	private static int MODE_SIGNED_STAMP = 2;
	/**
	 * Holds the newest builder made by obtainStamper; a successful call overwrites it, while an
	 * unknown mode leaves it unchanged.
	 */
	private static StampBuilder cachedStamper = null;

	/**
	 * Returns a new FormattedStampBuilder for mode 1 or a BitmapStamper for mode 2, each wrapping
	 * img and channel; any other mode returns null.
	 */
	public static StampBuilder obtainStamper(final int mode, final Bitmap img, final String channel) {
		StampBuilder stamper = null;

		switch(mode) {
		case 1:
			cachedStamper = new FormattedStampBuilder(img, channel);
			stamper = cachedStamper;
			break;
		case 2:
			cachedStamper = new BitmapStamper(img, channel);
			stamper = cachedStamper;
			break;
		default:
			break;
		}
		return stamper;
	}

	/**
	 * With the no-argument constructor, bitmap stays null, so buildStamp throws inside its try and
	 * returns null.
	 */
	public static class BitmapStamper implements StampBuilder {
		/**
		 * Engine names passed to WSecurityEngineDeal.getInstance; the fallback is picked when the
		 * primary rejects the context.
		 */
		private static final String PRIMARY_ENGINE = "SynoWirelessImpl";
		private static final String FALLBACK_ENGINE = "TjsdAdaptorImpl";

		private Bitmap bitmap;
		private String sealId;

		public BitmapStamper() {}

		public BitmapStamper(Bitmap bitmap, String channel) {
			this.bitmap = bitmap;
			this.sealId = channel;
		}

	    /**
	     * Width × height × bytes per pixel, with 2 for RGB_565 and 4 for any other config, null
	     * included; e.g. 100 × 200 at 4 bytes gives 80000.
	     */
	    public final static long estimateBytes( long width, long height, Bitmap.Config config ){
	        final long PIX_COUNT = (long) width * height;
	        long pixByteCount = Bitmap.Config.RGB_565 == config ? 2 : 4;
	        return PIX_COUNT * pixByteCount;
	    }
	    
	    public final static long availableMemory() {
	        // JVM maximum heap minus native heap bytes in use; the difference can go negative.
	        return   Runtime.getRuntime().maxMemory() - Debug.getNativeHeapAllocatedSize();
	    }
	    
		@Override
		public final int getType() {
			return MODE_SIGNED_STAMP;
		}
		private final static long bitmapBytes( Bitmap bitmap ) {
	            return estimateBytes(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
	    }

	    private final static boolean fitsInMemory( long width, long height, Bitmap.Config config ){
	        return estimateBytes(width, height, config) < availableMemory();
	    }
	    
	    /**
	     * PNG ignores the quality value of 100. The result is null for a null bitmap or when
	     * compression throws.
	     */
	    public final static byte[] compressPng( Bitmap bitmap ){
	        byte[] clip = null;
	        if(null != bitmap){
	            try {
	                ByteArrayOutputStream baos = new ByteArrayOutputStream();
	                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
	                baos.flush();
	                baos.close();
	                clip = baos.toByteArray();
	            } catch (Exception exc) {
	                exc.printStackTrace();
	            }
	        }
	        return clip;
	    }

	    /**
	     * Same as compressPng but JPEG, using the caller's quality, which Bitmap.compress takes in
	     * the range 0–100.
	     */
	    public final static byte[] compressJpeg( int quality, Bitmap bitmap ){
	        byte[] clip = null;
	        if(null != bitmap){
	            try {
	                ByteArrayOutputStream baos = new ByteArrayOutputStream();
	                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
	                baos.flush();
	                baos.close();
	                clip = baos.toByteArray();
	            } catch (Exception exc) {
	                exc.printStackTrace();
	            }
	        }
	        return clip;
	    }

		/**
		 * A bounds-only pass reads the size, then the width is halved until half of it would be at
		 * most bound, doubling the sample size each time; e.g. width 1000 and bound 300 go 1000 →
		 * 500 and stop, giving 2. Only width is checked, and any rsrc that is not a byte[] yields
		 * null.
		 */
		private static Bitmap decodeSampled( int bound, Object rsrc ) {
	        BitmapFactory.Options options = new BitmapFactory.Options();
	        options.inJustDecodeBounds = true;
	        
	        if (rsrc instanceof byte[]) {
	            byte[] img = (byte[]) rsrc;
	            BitmapFactory.decodeByteArray(img, 0, img.length, options);
	        } 
	        
	        int width = options.outWidth;
	        int height = options.outHeight;
	        int scale = 1;

	        while(true) {
	            if (width / 2 <= bound) {
	                break;
	            }
	            
	            width /= 2;
	            scale <<=1;
	        }

	        options.inJustDecodeBounds = false;
	        options.inDither = false;
	        options.inSampleSize = scale;
	        // With scaling off, the decoded size depends only on inSampleSize.
	        options.inScaled = false;
	        
	        Bitmap bitmap = null;

	        if ( rsrc instanceof byte[] ) {
	            byte[] img = (byte[]) rsrc;
	            bitmap = BitmapFactory.decodeByteArray(img, 0, img.length, options);
	        }
	        
	        return bitmap;
	    }

		/**
		 * Returns the primary name unless its setEnv throws WSecurityEngineException; the fallback
		 * name is then returned without setEnv being called on it.
		 */
		private static String resolveEngine(final Context context) {

			String engine = PRIMARY_ENGINE;

			IWSecurityEngine wsecEngine = WSecurityEngineDeal.getInstance(PRIMARY_ENGINE);
			try {
				wsecEngine.setEnv(context);
			} catch (WSecurityEngineException wsece) {
				engine = FALLBACK_ENGINE;
			}
			return engine;
		}

	    @Override
		public final String buildStamp(final Context context) {

			String sealSign = null;
			try {
	   
				ByteArrayOutputStream stampBufferOut = new ByteArrayOutputStream();
				String engine;
				Bitmap orgStamp = bitmap;
				StampImageBuilder builder = new StampImageBuilder();
				// Only pixels equal to exactly 0 are replaced below; every other pixel is copied
				// and loses its alpha in RGB_565.
				Bitmap copy = Bitmap.createBitmap(orgStamp.getWidth(), orgStamp.getHeight(), Bitmap.Config.RGB_565);

				for(int i=0; i < orgStamp.getWidth(); ++i) {
					for(int j=0; j < orgStamp.getHeight(); ++j) {
						final int pix = orgStamp.getPixel(i, j);

						// 透明像素替换为背景色
						if(pix == 0) {
							copy.setPixel(i, j, 0xFF0000FF);
						} else {
							copy.setPixel(i, j, pix);
						}
					}
				}

				// Same value as the fill used for zero pixels above.
				builder.setBackgroundColor(0xFF0000FF);
				builder.setFormat(2);
				// The stream is read only after build(), so it holds whatever the builder wrote
				// into it.
				builder.writeTo(stampBufferOut);
				builder.setBitmap(copy);
				builder.build();

				byte[] img = stampBufferOut.toByteArray();

				String base64Image = android.util.Base64.encodeToString(img, android.util.Base64.NO_WRAP);

				stampBufferOut.close();
				// Only the copy is recycled; the caller's bitmap is not.
				copy.recycle();

				engine = resolveEngine(context);

				// sealId, the Base64 image, 2 and the charset name go straight to signEleStamp,
				// whose return value becomes the result.
				sealSign = WSecurityEngineDeal.getInstance(engine).
									loadWSecXAppInterface().
									signEleStamp(this.sealId, base64Image, 2, "gbk");

			} catch (final Exception abandon) {
				// Any failure, a null bitmap included, is logged and leaves the result null.
				ErrorLogger.log(abandon, abandon.getMessage());
			}
			return sealSign;
		}
	}

	/**
	 * Signs a channel-tagged copy of the image with the key under keyId and packs the result into
	 * the layout StampVerifier reads.
	 */
	public static class FormattedStampBuilder implements StampBuilder{
		/**
		 * 印章
		 */
        private Bitmap bitmap;
		/**
		 * 渠道
		 */
        private String channel;
        /**
         * 定死口令
         */
        private static String fixedKey = "111111";
        /**
         * The same key id and type are passed to both signData and getCertificate below.
         */
        private static String keyId = "1";
        private static int keyType = 1;
        private static int keyLength = 1024;
        /**
         * 默认构造
         */
		public FormattedStampBuilder(){
		}
		
		public FormattedStampBuilder(Bitmap bitmap, String channel){
			this.bitmap = bitmap;
			this.channel = channel;
		}

		/**
		 * Builds an ACTION_VIEW intent for a local file as application/pdf; FLAG_ACTIVITY_NEW_TASK
		 * lets it start from a non-Activity context.
		 */
		private static Intent buildViewIntent(final String filepath)
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.fromFile(new File(filepath));
            intent.setDataAndType(uri, "application/pdf");
            return intent;
        }
		@Override
		 public final int getType() {
				return MODE_FORMATTED;
		}
		@Override
		public final String buildStamp(final Context context) {

			String stamp = null;

			CertManager certManager = CryptoUtil.getCertManager(context);
			try {
				// Login with the fixed PIN comes before signing; if it throws, the catch returns
				// null.
				certManager.login(fixedKey.getBytes(), 0);

				// #################
				// 待签印章
				// #################

				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				Bitmap orgStamp = bitmap;
				StampImageBuilder builder = new StampImageBuilder();
				String eleseal = null;
				// Same zero-pixel fill and RGB_565 copy as BitmapStamper.buildStamp.
				Bitmap copy = Bitmap.createBitmap(orgStamp.getWidth(),
						orgStamp.getHeight(), Bitmap.Config.RGB_565);
				for (int i = 0; i < orgStamp.getWidth(); ++i) {
					for (int j = 0; j < orgStamp.getHeight(); ++j) {
						final int pix = orgStamp.getPixel(i, j);
						if (pix == 0) {
							copy.setPixel(i, j, 0xFF0000FF);
						} else {
							copy.setPixel(i, j, pix);
						}
					}
				}
				builder.setBackgroundColor(0xFF0000FF);
				builder.setFormat(2);
				builder.writeTo(baos);
				builder.setBitmap(copy);
				builder.build();
				String base64Image = android.util.Base64.encodeToString(
						baos.toByteArray(), android.util.Base64.NO_WRAP);

				baos.close();

				copy.recycle();

				// #################
				// 待签印章 - 包含渠道名称
				// #################
				String channel = (String) this.channel;
				// StampVerifier rebuilds this exact string from the channel it is given, so
				// verification succeeds only with the channel used here.
				eleseal = String.format("[`~]%s[`~]%s[`~]", channel, base64Image);

				// StampVerifier also encodes with gbk; another charset would change the bytes that
				// were signed.
				byte[] rawData = eleseal.getBytes("gbk");
				String sign = certManager.signData(keyId, keyType, rawData, 26);

				String defaultCert = certManager.getCertificate(keyId, keyType);
				// The certificate is decoded, reduced to its public key info and re-encoded
				// without line wrapping.
				String certificate = Base64.encodeToString(
						CryptoHelper.getInstance().getPublicKeyInfo(
								Base64.decode(defaultCert, Base64.NO_WRAP)),
						Base64.NO_WRAP);

				String timeStr = String.valueOf(System.currentTimeMillis());
				// Drops the last three digits of the millisecond time, leaving whole seconds; e.g.
				// 1234567890123 becomes 1234567890.
				timeStr = timeStr.substring(0, timeStr.length() - 3);

				// StampVerifier takes the signature from the first field, the certificate from the
				// third, and the image from between the markers.
				stamp = String.format("%s````%s````%s````%s````%s````[`~][`~]%s[`~]",
						sign, certificate, defaultCert, timeStr, keyId, base64Image);

			} catch (final Exception e) {
				// Any failure prints the trace and returns null.
				e.printStackTrace();
			}

			return stamp;
		}

	}
}
