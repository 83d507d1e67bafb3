/*
 * Manages PIN-protected key containers. A login checks a PIN against a SecureStore built over the
 * ContainerStore; on success it keeps the PIN in memory and sets a flag that key generation,
 * request creation and signing require. Generated key pairs are stored per container and counter
 * (1 or 2), with the private key 3DES-encrypted under a key hashed from that PIN. The same PIN
 * decrypts the key for signing or for building a Base64 request in createP10. Certificates are
 * imported into and read from the same counter slots, and changePin wipes every container and
 * forces a new login.
 */
package cn.org.bjca.cert;

import android.content.Context;

import cn.org.bjca.anysign.android.R2.api.AnySignBuild;
import cn.org.bjca.base.util.codec.RecordCodec;
import cn.org.bjca.crypto.util.CryptoHelper;
import cn.org.bjca.cert.exception.CertInfoException;
import cn.org.bjca.cert.exception.CryptoException;
import cn.org.bjca.cert.exception.GetCertificateException;
import cn.org.bjca.cert.exception.KeyUseException;
import cn.org.bjca.cert.exception.RsaEncryptException;
import cn.org.bjca.cert.exception.RsaKeyException;
import cn.org.bjca.cert.exception.SignException;
import cn.org.bjca.cert.exception.UnsupportedCertException;
import cn.org.bjca.cert.exception.VerifyException;
import cn.org.bjca.keystore.SecureStore;
import cn.org.bjca.cert.store.ContainerStore;
import cn.org.bjca.db.RecordState;

import java.io.IOException;
import java.util.Hashtable;

public class CertManager {
    /**
     * Persists container records and is shared by every method that reads or writes keys and
     * certificates.
     */
    private ContainerStore store = null;
    /**
     * PIN from the last successful login, held as characters; it keys the private-key encryption,
     * so keys generated under one PIN decrypt only with that PIN.
     */
    private char[] pin = null;
    /**
     * Set only by a successful login and cleared by changePin; generateKeyPair, createP10, getCsr
     * and signData refuse to work while it is false.
     */
    private boolean loggedIn = false;
    private Context context;
    private CryptoHelper crypto = null;

    public CertManager(Context mContext) {
        this.context = mContext;
        store = new ContainerStore(mContext);
        crypto = CryptoHelper.getInstance();
    }

    /**
     * Derives the 3DES key by hashing the PIN and uses its first 8 bytes as the IV, so the same
     * PIN always yields the same key and IV; decryptWithPin mirrors this exactly.
     */
    private static byte[] encryptWithPin(byte[] in, char[] pin) {
        byte[] keyBuffer = CryptoHelper.getInstance().hashChars(pin);
        byte[] ivBuffer = CryptoHelper.getInstance().copyRange(keyBuffer, 0, 8);

        return CryptoHelper.getInstance().encrypt3DES(in, keyBuffer, ivBuffer);
    }

    /**
     * 判断长度是否合法
     */
    private static boolean isValidRsaKeyLength(int length) {
        // Only these three sizes pass, so 4096 is rejected; generateKeyPair checks the length even
        // when it makes SM2 keys, where the length is not used.
        return length == 512 || length == 1024|| length == 2048;
    }

    private static byte[] decryptWithPin(byte[] in, char[] pin) {
        byte[] keyBuffer = CryptoHelper.getInstance().hashChars(pin);
        byte[] ivBuffer = CryptoHelper.getInstance().copyRange(keyBuffer, 0, 8);

        return CryptoHelper.getInstance().decrypt3DES(in, keyBuffer, ivBuffer);
    }

    /**
     * Repeats the key-use and login checks because it reads and decrypts the stored private key
     * itself. The version stored for the slot (1 or 2) is passed to createSignature along with
     * both keys, and the result is returned as Base64 text; any store, decode or crypto failure
     * surfaces as CryptoException.
     */
    private String createP10(String containerName, int counter) throws KeyUseException, CryptoException, IOException {
        if(!isValidKeyUse(counter)){
            throw new KeyUseException("KeyUse error" + counter);
        }

        if (!loggedIn) {
            throw new CryptoException("Please do login first");
        }

        byte[] sdContainer;
        try {
            sdContainer = store.getEntry(containerName, counter);
        } catch (Exception e) {
            throw new CryptoException("Get cert exception", e);
        }

        // getEntry returns null when either the container table or the record for this counter is
        // absent.
        if (sdContainer == null) {
            throw new CryptoException("key pairs don't exist in:" + containerName + "," + counter);
        }

        RecordState container = RecordCodec.decode(sdContainer);
        byte[] rsaPrivate = container.getPrivateKey();
        byte[] rsaPublic = container.getPublicKey();

        try {
            // Only the private key is stored encrypted; the public key is used exactly as read.
            rsaPrivate = decryptWithPin(rsaPrivate, this.pin);
        } catch (Exception e) {
            throw new CryptoException("DESedeDecrypt exception:" + e.getMessage(), e);
        }

        try {
            byte[] rawCsr = crypto.createSignature(store.getKeyUsage(containerName, counter), rsaPublic, rsaPrivate, "test_cn", "bjca", "bjca", "test_L", "test_ST");
            return new String(crypto.encodeBase64(rawCsr));
        } catch (Exception e) {
            throw new CryptoException("P10 Exception:" + e.getMessage(), e);
        }
    }

    /**
     * Key use doubles as the record sequence inside a container, so only slots 1 and 2 exist.
     */
    private static boolean isValidKeyUse(int keyUse) {
        return keyUse == 1 || keyUse == 2;
    }

    /**
     * Checks run in a fixed order: 21 when not logged in, then 16 for a bad length, then 15 for a
     * bad counter, so a call with both a bad length and a bad counter gets 16. The record is
     * written through saveKeyEntry and gives 0, or 22 if the store refuses it; failures in key
     * generation, encryption or storage throw RsaKeyException.
     */
    public int generateKeyPair(String containerName, int counter, int length) throws RsaKeyException {
        if(loggedIn){
            if (!isValidRsaKeyLength(length)) {
                return 16;
            }

            if (!isValidKeyUse(counter)) {
                return 15;
            }

            Hashtable keys;
            // The global signing-algorithm setting picks the key type. For SM2 the length argument
            // is ignored and the record version is 2; otherwise an RSA pair of the given length is
            // made with version 1. getKeyUsage later reads this version back.
            boolean sm2 = "SM2".equals(AnySignBuild.Default_Cert_Signing_Alg);
            try {
                keys = sm2 ? crypto.generateSm2KeyPair() : crypto.generateKeyPair(length);
            } catch (Exception e) {
                throw new RsaKeyException("Create RSAKey Pair Exception:", e);
            }

            RecordState cert = new RecordState();
            cert.setVersion(sm2 ? 2 : 1);
            cert.setCounter(counter);
            cert.setPublicKey((byte[]) keys.get(CryptoHelper.publicKeyLabel));
            try {
                // The private key is encrypted with the session PIN before it is put into the
                // record.
                cert.setPrivateKey(encryptWithPin((byte[]) keys.get(CryptoHelper.privateKeyLabel), this.pin));
            } catch (Exception e) {
                throw new RsaKeyException("Encrypte RSA Key Exception:", e);
            }

            try {
                // saveKeyEntry overwrites the whole record at this counter, so a certificate
                // already imported into the slot is dropped.
                return store.saveKeyEntry(containerName, RecordCodec.encode(cert), null) ? 0 : 22;
            } catch (Exception e) {
                throw new RsaKeyException("Set container Exception:", e);
            }
        } else {
            return 21;
        }
    }

    /**
     * Needs no login. The Base64 text is decoded and must pass isCaCertificate, and the bytes are
     * then stored as the certificate of the counter's record, keeping any keys already there. The
     * result is 0 or 22 from the store; KeyUseException and UnsupportedCertException reach the
     * caller through sneakyThrow although none is declared.
     */
    public int importCertificate(String containerName, int counter, String certificate) {
        try {
            if (!isValidKeyUse(counter)) {
                throw new KeyUseException("KeyUse error:" + counter);
            }

            byte[] rawCertificate = crypto.decodeBase64(certificate.getBytes());

            if (!crypto.isCaCertificate(rawCertificate)) {
                throw new UnsupportedCertException("certificate not supported");
            }

            try {
                return store.saveEntry(containerName, counter, rawCertificate) ? 0 : 22;
            } catch (Exception e) {
                throw new UnsupportedCertException("SetCertificateException:", e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Only type 0 is handled; any other type returns 12 without touching the store. An empty
     * SecureStore gives 25 and an exhausted one 13. A correct PIN returns 0 after
     * config.refresh(); a wrong one returns 10 minus the value incrementCounter() gives back, for
     * example 7 when it returns 3. Synchronized so logins through the same manager run one at a
     * time.
     */
    public synchronized int login(byte[] pin, int type) {
        if (type == 0) {
            SecureStore config = new SecureStore(this.store);

            if (config.isEmpty()) {
                return 25;
            }

            if (!config.isExhausted()) {
                if (config.verify(pin)) {
                    config.refresh();
                    this.loggedIn = true;
                    // The PIN bytes become chars through the platform default charset, and
                    // encryptWithPin and decryptWithPin hash these chars.
                    this.pin = new String(pin).toCharArray();

                    return 0;
                }

                int remain = 10 - config.incrementCounter();
                return remain;
            }

            return 13;
        }

        return 12;
    }

    public String getErrorMessage(int error) {
        return crypto.randomString(error);
    }
    /**
     * Base64 decoding runs outside the try, so its failures are not wrapped; only errors from
     * field extraction become CertInfoException.
     */
    public String getCertInfo(String certB64, byte type) throws CertInfoException {
        byte[] rawCertificate = crypto.decodeBase64(certB64.getBytes());

        try {
            return new String(crypto.getCertField(rawCertificate, type));
        } catch (Exception e) {
            throw new CertInfoException("GetCertInfoException:", e);
        }
    }

    /**
     * getKeyUsage returns the stored version, or 0 when the entry cannot be read or decoded. Only
     * versions 1 and 2 lead to createP10; anything else returns null.
     */
    public String getCsr(String containerName, int keyUse) throws KeyUseException, CryptoException, IOException {
        if (!isValidKeyUse(keyUse)) {
            throw new KeyUseException("KeyUse error:" + keyUse);
        }

        if (!loggedIn) {
            throw new CryptoException("Please do login first");
        }

        if(store.getKeyUsage(containerName, keyUse) == 1){
            return createP10(containerName, keyUse);
        }else if(store.getKeyUsage(containerName, keyUse) == 2){
            return createP10(containerName, keyUse);
        } else {
            return null;
        }
    }

    /**
     * Key use must be 1 or 2 and hash type 26 or 28. These checks run before the login check, so
     * bad arguments fail even when the caller is logged out.
     */
    public String signData(String containerName, int counter, byte[] src, int hashType) throws KeyUseException, SignException, IOException {
        if (!isValidKeyUse(counter)) {
            throw new KeyUseException("KeyUse error:" + counter);
        }

        if (hashType != 26 && hashType != 28) {
            throw new SignException("hashType error:" + hashType);
        }

        if (!loggedIn) {
            throw new SignException("Please do login first");
        }

        byte[] sdContainer;
        try {
            sdContainer = this.store.getEntry(containerName, counter);
        } catch (Exception e) {
            throw new SignException("Get cert exception:",e);
        }

        if (sdContainer == null) {
            throw new SignException("prikey doesn't exist in:" + containerName + "," + counter);
        }

        // A record written only by importCertificate carries no private key, which is why a second
        // null check follows.
        byte[] key = RecordCodec.decode(sdContainer).getPrivateKey();
        if (key == null) {
            throw new SignException("prikey doesn't exist in:" + containerName + "," + counter);
        }

        try {
            key = decryptWithPin(key, this.pin);
        } catch (Exception e) {
            throw new SignException("DESedeDecrypt:", e);
        }

        // Hash type 26 sets the flag passed to rsaCrypt and 28 clears it.
        boolean withZeroBit = hashType != 28;

        byte[] signature;
        try {
            signature = crypto.rsaCrypt(src, key, withZeroBit);
        } catch (Exception e) {
            throw new SignException("RSASign:" + e.getMessage(), e);
        }
        return new String(crypto.encodeBase64(signature));
    }

    /**
     * Null or empty input gives null rather than an empty string.
     */
    public String encodeBase64(byte[] src) {
        if ((src == null) || (src.length == 0)) {
            return null;
        }
        return new String(crypto.encodeBase64(src));
    }

    /**
     * The key argument is Base64 certificate data handed to encryptWithCert; errors in decoding,
     * encryption and encoding all become RsaEncryptException.
     */
    public String encryptWithPublicKey(byte[] src, String publickey) throws RsaEncryptException {
        try {
            byte[] cert = crypto.decodeBase64(publickey.getBytes());
            byte[] encryData = crypto.encryptWithCert(src, cert);
            return new String(crypto.encodeBase64(encryData));
        } catch (Exception e) {
            throw new RsaEncryptException("RSAPubKeyEncryptException:",e);
        }

    }

    /**
     * hashType only gates the call: 22, 25, 26 and 27 pass, anything else throws, and the value is
     * not used further. src is Base64 text decoded before checking, while signature is raw bytes.
     * Decoding and public-key extraction run outside the try, so only verification errors are
     * wrapped in VerifyException.
     */
    public boolean verifySignature(byte[] signature, String src, int hashType, String certB64) throws VerifyException, IOException {
        boolean without_digest_algo = (hashType == 22) || (hashType == 25) || (hashType == 26) || (hashType == 27);

        if (without_digest_algo == false) {
            throw new VerifyException("hashType error:" + hashType);
        }
        byte[] srcBytes = crypto.decodeBase64(src.getBytes());
        byte[] certificate = crypto.decodeBase64(certB64.getBytes());

        byte[] rsaPublic = crypto.getPublicKeyInfo(certificate);

        try {
            return crypto.verifySignature(signature, srcBytes, rsaPublic);
        } catch (Exception e) {
            throw new VerifyException("RSAVerifyException:", e);
        }
    }

    public byte[] decodeBase64(String src) {
        return ((src == null) || (src.length() == 0)) ? null : crypto.decodeBase64(src.getBytes());
    }

    /**
     * Needs no login. A missing table, a missing counter record or a record without a certificate
     * all end in GetCertificateException; otherwise the stored certificate is returned
     * Base64-encoded.
     */
    public String getCertificate(String containerName, int counter) throws GetCertificateException, KeyUseException, IOException {
        if (!isValidKeyUse(counter)) {
            throw new KeyUseException("KeyUse error:" + counter);
        }

        byte[] sdContainer;
        try {
            sdContainer = this.store.getEntry(containerName, counter);
        } catch (Exception e) {
            throw new GetCertificateException("GetCertificateException:", e);
        }

        byte[] certificate = null;
        if (sdContainer != null) {
            certificate = RecordCodec.decode(sdContainer).getCertificate();
        }

        if (certificate == null) {
            throw new GetCertificateException("cert doesn't exist in:" + containerName + "," + counter);
        }

        return new String(crypto.encodeBase64(certificate));
    }

    /**
     * New PINs must be 4 to 16 bytes inclusive. Every certificate container is dropped first,
     * since stored private keys are encrypted under the previous PIN. The SecureStore is then
     * reset, the new secret is saved and the session is logged out. An exception at any step
     * returns false, possibly after the containers have already been dropped.
     */
    public boolean changePin(byte[] pin) {
        if ((pin == null) || (pin.length < 4) || (pin.length > 16)) {
            return false;
        }

        try {
            SecureStore config = new SecureStore(this.store);
            this.store.clearCertContainers();
            config.refresh();
            config.commit();
            config.saveSecret(pin);
            this.loggedIn = false;

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;

    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the original throwable is thrown unchanged and the
        // method never returns normally; the return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
