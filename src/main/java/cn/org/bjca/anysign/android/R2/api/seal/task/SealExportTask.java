/*
 * Builds an encrypted seal package on a background thread and hands it to the callback as a
 * SignError. One of the two constructors fills either the single-seal fields or the SparseArray
 * fields, and doWork takes the multi-seal path whenever signatures is non-null. A key from the
 * CertManager encrypts the JSON of channel, signer array and sign data. That key is itself
 * encrypted with the configured server certificate, and a CRC32 of the Base64 ciphertext is
 * attached. The root object's JSON comes back with code 0, or code 11 if any step throws.
 */
package cn.org.bjca.anysign.android.R2.api.seal.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.SparseArray;

import cn.org.bjca.anysign.android.R2.api.SignatureObj;
import cn.org.bjca.anysign.android.R2.api.beans.serialize.seal.AnySignSealRoot;
import cn.org.bjca.anysign.android.R2.api.beans.serialize.seal.SealBioHash;
import cn.org.bjca.anysign.android.R2.api.beans.serialize.seal.SealCertOID;
import cn.org.bjca.anysign.android.R2.api.beans.serialize.seal.SealDigest;
import cn.org.bjca.anysign.android.R2.api.beans.serialize.seal.SealFormInfo;
import cn.org.bjca.anysign.android.R2.api.beans.serialize.seal.SealPlainData;
import cn.org.bjca.anysign.android.R2.api.beans.serialize.seal.SealUSignArray;
import cn.org.bjca.anysign.android.R2.api.beans.serialize.seal.SignDataObj;
import cn.org.bjca.anysign.android.R2.api.callback.OnResponse;
import cn.org.bjca.anysign.android.R2.api.config.ConfigManager;
import cn.org.bjca.anysign.android.R2.api.signing.BitmapStampFactory;
import cn.org.bjca.anysign.android.R2.api.signing.SignError;
import cn.org.bjca.anysign.android.R2.api.util.crypto.CryptoUtil;
import cn.org.bjca.cert.CertManager;

import com.bjca.xinshoushu.utils.EncryptEngine;

import java.util.ArrayList;

/**
 * 导出印章结构化的任务
 * 包含导出单印章与导出多印章
 */
public final class SealExportTask extends AsyncTask {
    /**
     * 上下文对象引用
     */
    private Context context;
    /**
     * 业务渠道信息
     */
    private String channel;
    /**
     * 配置信息
     */
    private ConfigManager configManager;
    /**
     * 单印章签名
     */
    private SignatureObj signature;
    /**
     * 单印章图片
     */
    private Bitmap image;
    /**
     * 单印章创建时捕获的生物特征
     */
    private ArrayList<SealBioHash> bioHashes;
    /**
     * 封装多印章签名
     */
    private SparseArray<SignatureObj> signatures;
    /**
     * 封装多印章图片
     */
    private SparseArray<Bitmap> images;
    /**
     * 多印章图片的签名捕获的生物特征
     */
    private SparseArray<ArrayList<SealBioHash>> bioHashMap;
    /**
     * 印章结构化中包含的数据信息
     */
    private SignDataObj signData;
    /**
     * 结果回调接口
     */
    private OnResponse listener;

    /**
     * 导出单印章任务
     *
     * @param context       上下文对象引用
     * @param configManager 配置信息
     * @param channel       业务渠道信息
     * @param image         单印章图片
     * @param signature     单印章签名
     * @param bioHashes     单印章的生物特征
     * @param signData      印章结构化信息
     * @param onResponse    结果回调接口
     */
    public SealExportTask(Context context,
                           ConfigManager configManager,
                           String channel,
                           Bitmap image,
                           SignatureObj signature,
                           ArrayList<SealBioHash> bioHashes,
                           SignDataObj signData,
                           OnResponse onResponse) {
        // Leaves signatures, images and bioHashMap null, and that null signatures is what makes
        // doWork choose buildSingleArray.
        this.context = context;
        this.channel = channel;
        this.configManager = configManager;
        this.signature = signature;
        this.image = image;
        this.bioHashes = bioHashes;
        this.signData = signData;
        this.listener = onResponse;
    }

    /**
     * 导出多印章结构化任务
     *
     * @param context       上下文对象引用
     * @param configManager 配置信息
     * @param channel       业务渠道信息
     * @param images        多印章图片
     * @param signatures    多印章签名
     * @param bioHashMap    多印章捕获的多生物特征
     * @param signData      印章结构化信息
     * @param onResponse    结果回调接口
     */
    public SealExportTask(Context context,
                           ConfigManager configManager,
                           String channel,
                           SparseArray<Bitmap> images,
                           SparseArray<SignatureObj> signatures,
                           SparseArray<ArrayList<SealBioHash>> bioHashMap,
                           SignDataObj signData,
                           OnResponse onResponse) {
        // Leaves signature, image and bioHashes null, so signatures must be non-null here: a null
        // would send doWork to buildSingleArray, whose null signature ends in code 11.
        this.context = context;
        this.channel = channel;
        this.configManager = configManager;
        this.signatures = signatures;
        this.images = images;
        this.bioHashMap = bioHashMap;
        this.signData = signData;
        this.listener = onResponse;
    }

    /**
     * 具体导出印章结构化的任务
     *
     * @return 返回任务执行结果
     */
    private SignError doWork() {
        SignError exception;
        // The CertManager supplies the key bytes, the Base64 decoding and the public-key
        // encryption used below.
        CertManager manager = CryptoUtil.getCertManager(this.context);
        AnySignSealRoot sealRoot = new AnySignSealRoot();
        SealFormInfo anSealData = new SealFormInfo();


        try {
            String serverCert = this.configManager.getServerCert();
            // 生成 24 字节的对称密钥
            byte[] signServerCert = manager.decodeBase64(manager.getErrorMessage(24));
            String apiVersion = "4.7";

            //填充根节点数据
            sealRoot.Version = apiVersion;
            sealRoot.EncKey = manager.encryptWithPublicKey(signServerCert, serverCert);
            // Read from the same server certificate that wraps EncKey.
            sealRoot.EncCertSN = manager.getCertInfo(serverCert, (byte) 2);


            //构建印章结构化数据
            //添加渠道信息
            anSealData.Channel = this.channel;
            //添加印章结构化中数组
            anSealData.USignArray = this.signatures != null ? this.buildMultiArray() : this.buildSingleArray();
            //添加印章结构化中包含的数据信息
            anSealData.SignData = this.signData;

            //对数据加密并base64输出
            byte[] data = anSealData.getJsonStr().getBytes("UTF-8");
            // Uses the same signServerCert bytes that were wrapped into EncKey above, so the two
            // must not be regenerated separately.
            data = EncryptEngine.encrypt(data, signServerCert);
            // Flag 2 is Base64.NO_WRAP, so the string has no line breaks. The digest below is
            // computed over this exact string, so EncData must be final before it.
            sealRoot.EncData = Base64.encodeToString(data, 2);

            //添加完整性校验消息
            sealRoot.Digest = new SealDigest();
            sealRoot.Digest.Alg = "CRC32";
            // The checksum covers the Base64 ciphertext string, not the plaintext JSON.
            sealRoot.Digest.Value = CryptoUtil.crc32(sealRoot.EncData.getBytes());

            // Code 0 carries the whole root object, including EncKey, EncData and Digest, as JSON.
            exception = new SignError(0, sealRoot.getJsonStr());
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception in the try gives code 11 with no message, including one caused by null
            // single-seal or multi-seal fields; the cause is only printed.
            exception = new SignError(11, null);
        }

        return exception;
    }

    /**
     * 分发具体执行结果
     *
     * @param result 结果数据
     */
    private void deliverResult(SignError result) {
        // Runs on the main thread because onPostExecute calls it. When the listener is null, the
        // result is dropped.
        super.onPostExecute(result);
        if (this.listener != null) {
            this.listener.onResponse(result);
        }
    }

    /**
     * 构建印章USignArray信息
     *
     * @return 返回USignArray信息
     */
    private ArrayList<SealUSignArray> buildSingleArray() {
        ArrayList<SealUSignArray> signArrays = new ArrayList<>();
        SealUSignArray signArray = new SealUSignArray();
        SealPlainData plainData;
        SealCertOID certOID;
        SignatureObj signature = this.signature;

        //添加印章图片信息
        signArray.Image = Base64.encodeToString(BitmapStampFactory.BitmapStamper.compressPng(this.image), 2);
        //添加IsTSS标识
        signArray.IsTSS = signature.IsTSS;
        //设置印章签名者信息
        signArray.Signer = signature.Signer;
        //添加印章签名者证件号码信息
        plainData = new SealPlainData();
        certOID = new SealCertOID();
        // IDType and IDNumber come from the signer. BioHash is the list as passed to the
        // constructor and may be null.
        certOID.IDType = signature.Signer.getSignerType();
        certOID.IDNumber = signature.Signer.getSignerId();
        certOID.BioHash = this.bioHashes;
        plainData.CertOID = certOID;
        signArray.Points = plainData;
        signArrays.add(signArray);

        return signArrays;
    }

    /**
     * 构建多印章USignArray数组信息
     *
     * @return 构建多印章数组信息
     */
    private ArrayList<SealUSignArray> buildMultiArray() {
        ArrayList<SealUSignArray> signArrays = new ArrayList<>();
        SparseArray<SignatureObj> signatures = this.signatures;
        SealUSignArray signArray;
        SealPlainData plainData;
        SealCertOID certOID;
        SignatureObj signature;

        for (int index = 0; index < signatures.size(); index++) {
            signArray = new SealUSignArray();
            // Index-based iteration visits entries in ascending key order. The key only selects
            // the signature; the image and the bio hashes are looked up by signature.Cid, so those
            // arrays must be keyed by Cid.
            signature = signatures.get(signatures.keyAt(index));

            //添加印章图片信息
            signArray.Image = Base64.encodeToString(BitmapStampFactory.BitmapStamper.compressPng(this.images.get(signature.Cid)), 2);
            //添加IsTSS标识
            signArray.IsTSS = signature.IsTSS;
            //设置印章签名者信息
            signArray.Signer = signature.Signer;
            //添加印章签名者证件号码信息
            plainData = new SealPlainData();
            certOID = new SealCertOID();
            certOID.IDType = signature.Signer.getSignerType();
            certOID.IDNumber = signature.Signer.getSignerId();
            // A Cid with no entry in bioHashMap leaves BioHash null.
            certOID.BioHash = this.bioHashMap.get(signature.Cid);
            plainData.CertOID = certOID;
            signArray.Points = plainData;
            signArrays.add(signArray);
        }

        return signArrays;
    }

    @Override
    protected final Object doInBackground(Object... objects) {
        // Runs on the worker thread, so all encryption and compression stay off the main thread.
        return this.doWork();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The cast holds because doInBackground only ever returns a SignError.
        deliverResult((SignError) result);
    }
}
