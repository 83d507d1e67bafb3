/*
 * Holds a public text string and a private integer code.
 */
package cn.org.bjca.anysign.android.R2.api.signing;

public final class TextResult {
    public String text;
    private int code;

}
