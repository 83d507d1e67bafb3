/*
 * Guards a container with a PIN and a lock counter kept in ContainerStore. saveSecret encrypts a
 * fixed marker text with values derived from the PIN hash and stores the result as login info;
 * verify repeats the derivation and succeeds only if decryption gives the marker back.
 * incrementCounter, isExhausted and refresh manage the lock value, and commit clears the login
 * info. The methods that touch the store catch their own exceptions and fall back to a default
 * result.
 */
package cn.org.bjca.keystore;

import cn.org.bjca.cert.store.ContainerStore;
import cn.org.bjca.crypto.util.CryptoHelper;

import java.io.IOException;

public final class SecureStore {
    private ContainerStore state;

    public SecureStore(ContainerStore store) {
        this.state = store;
    }

    /**
     * Returns a new array of value's first eight bytes, or null when value is null or shorter than
     * 8; s and e do not change the result.
     */
    private static byte[] firstEightBytes(byte[] value, int s, int e) {
        byte[] t = null;
        if ((value != null) && (value.length >= 8)) {
            t = new byte[8];
            int it = 0;
            for (it = 0; it < 8; it++) {
                t[it] = value[it];
            }
        }
        return t;
    }

    public final byte incrementCounter() {
        // -2 is returned if reading or writing the lock value throws. The byte cast wraps, so a
        // stored 127 becomes -128.
        byte value = -2;
        try {
            value = (byte) (this.state.getLockValue() + 1);
            this.state.setLockValue(value);
            return value;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Stores the marker text encrypted with a key derived from the PIN.
     */
    public final void saveSecret(byte[] pin) {
        try {
            byte[] origin = "BEIJINGCA".getBytes();
            char[] pinChars = null;
            pinChars = new String(pin).toCharArray();
            // The whole hash and its first eight bytes are the second and third arguments to
            // encrypt3DES; verify repeats this derivation, so both places must change together.
            byte[] hashCchar = CryptoHelper.getInstance().hashChars(pinChars);
            byte[] enckey = firstEightBytes(hashCchar, 0, 8);
            byte[] encResult = CryptoHelper.getInstance().encrypt3DES(origin,
                hashCchar, enckey);
            this.state.saveLoginInfo(encResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean isEmpty() {
        // Defaults to true, so a failure reading the store reports it as empty.
        boolean ret = true;
        try {
            if (this.state.getLoginInfo() != null) {
                ret = false;
            } else {
                ret = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Checks the PIN by recovering the stored marker text with it.
     */
    public final boolean verify(byte[] pin) {
        byte[] result = null;
        byte[] loginInfo = null;
        byte[] oriStr = null;
        try {
            // If the read fails, loginInfo stays null and is still passed to decrypt3DES; any
            // exception there leaves result null, so the check returns false.
            loginInfo = this.state.getLoginInfo();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            char[] pinChars = null;
            pinChars = new String(pin).toCharArray();
            byte[] hashCchar = CryptoHelper.getInstance().hashChars(pinChars);
            byte[] enckey = firstEightBytes(hashCchar, 0, 8);
            result = CryptoHelper.getInstance().decrypt3DES(loginInfo,
                hashCchar, enckey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result == null) {
            return false;
        } else {
            oriStr = result;
        }
        String validte = new String(oriStr);
        return validte.equals("BEIJINGCA");
    }

    public final boolean isExhausted() {
        // Lock values below 10 count as not exhausted; 10 or more, or a read failure, count as
        // exhausted.
        boolean isExhaust = true;
        try {
            if (this.state.getLockValue() < 10) {
                isExhaust = false;
            } else {
                isExhaust = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isExhaust;
    }

    public final void refresh() {
        try {
            this.state.clearLockValue();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void commit() {
        try {
            this.state.clearLoginInfo();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
