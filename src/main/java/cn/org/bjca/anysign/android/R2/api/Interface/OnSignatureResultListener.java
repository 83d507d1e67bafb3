package cn.org.bjca.anysign.android.R2.api.Interface;

import android.graphics.Bitmap;

/**
 * A listener for signature result
 */
public interface OnSignatureResultListener {

    /**
     * Callback when a signature data is ready
     * @param hashCode         hash code for signature data
     * @param signatureImage   signature data, as a Bitmap object
     */
    void onSignatureResult(int hashCode, Bitmap signatureImage);

    /**
     * Callback when a set of buffered signatures data is saved.
     * @param successful        whether the data is saved to local storage 
     */
    void onBufferSaved(boolean successful);

    /**
     * Callback when a signature data has been removed from the list.
     * @param hashCode         hash code for signature data
     * @param emptyFlag        whether the list is empty after removing the data
     */
    void onDataDeleted(int hashCode, boolean emptyFlag);

    /**
     * Callback when a signature dialog is dismissed.
     * @param hashCode         hash code for signature dialog  
     */
    void onDialogDismiss(int hashCode);
    
    /**
     * Callback when a signature dialog is cancelled.
     * @param hashCode         hash code for signature dialog 
     */
    void onDialogCancel(int hashCode);

    /**
     * Callback when an out of a memory error occurs.
     */
    void onLowMemory();
    
    /**
     * Callback delivering a signature track as a string, keyed by context id rather than by a hash
     * code.
     */
    void onSignTrack(int contextId, String trackString);
}
