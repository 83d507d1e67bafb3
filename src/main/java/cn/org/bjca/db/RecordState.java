package cn.org.bjca.db;

public final class RecordState {
    private int counter = -1;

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

    public final void setDataA(byte[] dataA) {
        this.dataA = dataA;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    public final void setDataB(byte[] dataB) {
        this.dataB = dataB;
    }

    public final byte[] getDataA() {
        return this.dataA;
    }

    public final void setDataC(byte[] dataC) {
        this.dataC = dataC;
    }

    public final byte[] getDataB() {
        return this.dataB;
    }

    public final byte[] getDataC() {
        return this.dataC;
    }

    public final int getVersion() {
        return this.version;
    }

}
