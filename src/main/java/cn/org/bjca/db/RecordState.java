/*
 * Mutable holder for a counter, a version and three byte arrays exposed as public key, private key
 * and certificate; the setters keep the array references they are given and the getters return
 * them.
 */
package cn.org.bjca.db;

public final class RecordState {
    /**
     * Stays -1 until setCounter is called.
     */
    private int counter = -1;

    /**
     * Defaults to 1.
     */
    private int version = 1;

    private byte[] dataA = null;

    private byte[] dataB = null;

    private byte[] dataC = null;

    public final int getCounter() {
        return this.counter;
    }

    public final void setCounter(int counter) {
        this.counter = counter;
    }

    public final void setPublicKey(byte[] dataA) {
        this.dataA = dataA;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    public final void setPrivateKey(byte[] dataB) {
        this.dataB = dataB;
    }

    public final byte[] getPublicKey() {
        return this.dataA;
    }

    public final void setCertificate(byte[] dataC) {
        this.dataC = dataC;
    }

    public final byte[] getPrivateKey() {
        return this.dataB;
    }

    public final byte[] getCertificate() {
        return this.dataC;
    }

    public final int getVersion() {
        return this.version;
    }

}
