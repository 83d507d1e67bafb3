/*
 * Collects message bytes in memory and passes them, with a digest and EC key parameters, to an
 * Sm2Engine that produces an SM2 signature. A caller builds it around a Digest, calls init with
 * the keys, feeds data through update any number of times, then calls sign. sign empties the
 * buffer, so each further signature needs fresh update calls. The static table maps digest
 * algorithm names to the OIDs used in the AlgorithmIdentifier built by the constructor.
 */
package cn.org.bjca.crypto.util;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.teletrust.TeleTrusTObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.X509ObjectIdentifiers;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;

import java.util.Hashtable;

public final class Sm2Signer {
    /**
     * Holds the Digest the engine uses; init resets it before each run.
     */
    private final Digest keyParams;
    private final AlgorithmIdentifier digest;
    private boolean forSigning;
    private final Sm2Engine engine = new Sm2Engine();
    /**
     * Keyed by Digest.getAlgorithmName(); a name missing from the table yields a null OID in the
     * constructor.
     */
    private static final Hashtable digestOids = new Hashtable();
    static {
        digestOids.put("RIPEMD128", TeleTrusTObjectIdentifiers.ripemd128);
        digestOids.put("RIPEMD160", TeleTrusTObjectIdentifiers.ripemd160);
        digestOids.put("RIPEMD256", TeleTrusTObjectIdentifiers.ripemd256);

        digestOids.put("SHA-1", X509ObjectIdentifiers.id_SHA1);
        digestOids.put("SHA-224", NISTObjectIdentifiers.id_sha224);
        digestOids.put("SHA-256", NISTObjectIdentifiers.id_sha256);
        digestOids.put("SHA-384", NISTObjectIdentifiers.id_sha384);
        digestOids.put("SHA-512", NISTObjectIdentifiers.id_sha512);

        digestOids.put("MD2", PKCSObjectIdentifiers.md2);
        digestOids.put("MD4", PKCSObjectIdentifiers.md4);
        digestOids.put("MD5", PKCSObjectIdentifiers.md5);

        digestOids.put("SM3", new ASN1ObjectIdentifier("1.2.156.10197.1.401"));
    }
    /**
     * Concatenation of all update input since the last init or sign; null means nothing has been
     * buffered.
     */
    private byte[] buffer;
    public Sm2Signer(Digest keyParams) {
        super();
        this.keyParams = keyParams;
        this.digest = new AlgorithmIdentifier((ASN1ObjectIdentifier) digestOids.get(keyParams.getAlgorithmName()), DERNull.INSTANCE);
    }
    public final void init(boolean forSigning, boolean withCert,
                            CipherParameters privateKey, CipherParameters pubkey) {
        // With withCert the private key must be EC private key parameters; without it the public
        // key must be EC public key parameters.
        if (!(privateKey instanceof ECPrivateKeyParameters) && withCert)
            throw new IllegalArgumentException("wrong privatekey parameters passed");
        if (!(pubkey instanceof ECPublicKeyParameters) && !withCert)
            throw new IllegalArgumentException("wrong publickey parameters passed");
        // Reset the digest and drop buffered data so a reused signer starts from an empty state.
        this.keyParams.reset();
        this.forSigning = forSigning;
        buffer = null;
        engine.init(forSigning, withCert, (ECPrivateKeyParameters) privateKey, (ECPublicKeyParameters) pubkey, keyParams);
    }
    public final void update(byte[] b, int off, int len) {
        // Each call reallocates and copies: update with 3 bytes and then with 5 bytes leaves a new
        // 8-byte buffer holding both slices in call order.
        byte[] prev = buffer == null ? new byte[0] : buffer;
        buffer = new byte[prev.length + len];
        System.arraycopy(prev, 0, buffer, 0, prev.length);
        System.arraycopy(b, off, buffer, prev.length, len);
    }
    public final byte[] sign() throws InvalidCipherTextException {
        if (!forSigning)
            throw new IllegalStateException(
                "SM2DigestSigner not initialised for signature generation.");
        // Take the buffer and clear it before signing, so accumulated data is signed only once.
        byte[] data = buffer;
        buffer = null;
        return engine.generateSignature(data, 0, data.length);
    }


}
