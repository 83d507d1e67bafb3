/*
 * Holds build-wide settings shared across the SDK. These cover version strings, debug and
 * memory-monitor switches, native-method and track-version choices, and certificate and
 * seal-signing algorithm names. They also cover service endpoints, the key pair type, photo and
 * grid defaults, a signature scale ratio, the geo timeout and the face limit for static photos.
 * Fields declared static final with primitive or String constant values are inlined into callers
 * at compile time, so changing them needs a rebuild. The non-final static fields can be reassigned
 * at runtime, and readers see the new value.
 */
package cn.org.bjca.anysign.android.R2.api;

import cn.org.bjca.anysign.android.R2.api.beans.serialize.signature.KeyPair;

/**
 * 当前版本的控制信息.
 * 如无必要,不要修改.
 * 
*/
public class AnySignBuild {

    /**
     * AnySign API 版本号.
     */
    public final static String Version = "4.7";

    /**
     * AnySign API 版本编号.
     */
    public final static String VersionCode = "2.0.0";

    /**
     * 是否为调试模式.
     */
    public static final boolean debug = false;

    /**
     * 是否启动内存监控工具.
     */
    public static final boolean openMemoryMonitor = false;

    /**
     * 是否使用原生方法.
     */
    public static final boolean useNativeMethods = true;

    /**
     * 是否使用第一版笔迹.
     */
    public static final boolean useVersionOneTrack = false;

    /**
     * 默认的证书签名算法.
     */
    public static String Default_Cert_Signing_Alg = "SHA1";
    
    /* 印章SDK 相关参数 用户勿改 */
	public static String sealSign_Version = "1.3";
	/**
	 * Default certificate algorithm name for the seal SDK.
	 */
	public static String sealSign_Default_Cert_Signing_Alg = "RSA";
	/**
	 * Point data version used by the seal SDK.
	 */
	public static String sealSign_Point_version = "1.3";
	/**
	 * SHA1 algorithm name for seal point signing.
	 */
	public static String sealSign_Point_Signalg_SHA1 = "SHA1";
	/**
	 * 印章服务地址: SealVerifyTask 向它提交 P10, 取回签发的证书.
	 */
	public static String sealSign_Server_Url = null;

    /**
     * 基站定位服务地址 (用基站信息换取经纬度).
     */
    public static String cellLocation_Url = "http://www.minigps.net/minigps/map/google/location";

    /**
     * 采用的keypair类型.
     */
    public static final KeyPair.Type keyPairType = KeyPair.Type.RSA_1024;

    /**
     * 是否使用系统自带的人脸识别
     */
    public static boolean useSysBuiltInFaceDetecion = false;

    /**
     * 默认的存证照片宽.
     */
    public static int DEFAULT_PRIVATE_EVIDENCE_PHOTO_WIDTH = 640;

    /**
     * 默认的存证照片高.
     */
    public static int DEFAULT_PRIVATE_EVIDENCE_PHOTO_HEIGHT = 480;

    /**
     * 默认的图片质量.
     */
    public static int DEFAULT_IMG_QUALITY = 70;

    /**
     * 默认的网格签公共对象单格宽.
     */
    public static int DEFAULT_GRID_SIGN_GRID_WIDTH = 225;

    /**
     * 默认的网格签公共对象单格高.
     */
    public static int DEFAULT_GRID_SIGN_GRID_HEIGHT = 225;
    
    /**
     * 签名图片缩放比例.
     */
   	public static float SIG_SCALE_RATIO = 1.5f; 
   	
    /**
     * 获取地理位置的默认超时时间.
     */
    public static final int DEFAULT_GEO_TIMEOUT = 1000 * 15;
    
    /**
     * 静态照片中侦测人脸的最大数量.
     */
    public static final int MAX_DETECTED_FACES_STATIC_PHOTO = 1;
    

}
