package cn.org.bjca.crypto.util;

import cn.org.bjca.a.a.ac;
import cn.org.bjca.a.a.af;
import cn.org.bjca.a.a.f.n;
import cn.org.bjca.a.b.d_2;
import cn.org.bjca.a.b.g_2;
import cn.org.bjca.a.b.i_2;
import cn.org.bjca.a.b.g.f;
import cn.org.bjca.a.b.g.g;

import java.util.Hashtable;

public final class Sm2Signer {
    private final g_2 keyParams;
    private final cn.org.bjca.a.a.f.a_2 digest;
    private boolean forSigning;
    private final Sm2Engine engine = new Sm2Engine();
    private static final Hashtable digestOids = new Hashtable();
    static {
        digestOids.put("RIPEMD128", cn.org.bjca.a.a.e.a_2.b);
        digestOids.put("RIPEMD160", cn.org.bjca.a.a.e.a_2.a);
        digestOids.put("RIPEMD256", cn.org.bjca.a.a.e.a_2.c);

        digestOids.put("SHA-1", n.a);
        digestOids.put("SHA-224", cn.org.bjca.a.a.b.a_2.d);
        digestOids.put("SHA-256", cn.org.bjca.a.a.b.a_2.a);
        digestOids.put("SHA-384", cn.org.bjca.a.a.b.a_2.b);
        digestOids.put("SHA-512", cn.org.bjca.a.a.b.a_2.c);

        digestOids.put("MD2", cn.org.bjca.a.a.d.c_2.h);
        digestOids.put("MD4", cn.org.bjca.a.a.d.c_2.i);
        digestOids.put("MD5", cn.org.bjca.a.a.d.c_2.j_2);

        digestOids.put("SM3", new af("1.2.156.10197.1.401"));
    }
    private byte[] buffer;
    public Sm2Signer(g_2 keyParams) {
        super();
        this.keyParams = keyParams;
        this.digest = new cn.org.bjca.a.a.f.a_2((af) digestOids.get(keyParams.e()),ac.a);
    }
    public final void init(boolean forSigning, boolean withCert,
                            d_2 privateKey, d_2 pubkey) {
        if (!(privateKey instanceof f) && withCert)
            throw new IllegalArgumentException("wrong privatekey parameters passed");
        if (!(pubkey instanceof g) && !withCert)
            throw new IllegalArgumentException("wrong publickey parameters passed");
        this.keyParams.b();
        this.forSigning = forSigning;
        engine.init(forSigning, withCert, (f) privateKey, (g) pubkey, keyParams);
    }
    public final void update(byte[] b, int off, int len) {
        buffer = new byte[len];
        System.arraycopy(b, 0, buffer, 0, len);
    }
    public final byte[] sign() throws i_2 {
        if (!forSigning)
            throw new IllegalStateException(
                "SM2DigestSigner not initialised for signature generation.");
        return engine.generateSignature(buffer, 0, buffer.length);
    }


}
