/*
 * Deletes one piece of signing data by content id and reports the outcome to both the external and
 * internal data listeners. The outcome is the syncData result when syncing is enabled, true
 * otherwise, and false when nothing was matched.
 */
package cn.org.bjca.anysign.android.R2.api;

import java.util.ArrayList;

/**
 * 删除指定id的数据并通知监听器.
 * 
*/
final class DeleteDataRunnable implements Runnable{

    /**
     * 签名接口.
     */
    private SignatureAPI api;

    /**
     * 要删除的id号.
     */
    private final int cid;

    /**
     * 构造.
     * 
     * @param api 签名接口
     * @param cid 要删除的id号
     */
    DeleteDataRunnable(SignatureAPI api, int cid){

        this.api = api;
        this.cid = cid;
    }

    @Override
    public final void run() {

        // Ids 20 to 39 are looked up among signature objects. If no signature object has the id,
        // the attachment branch is not tried and the final false report runs.
        if(this.cid >= 20 &&
                this.cid <= 39){

            ArrayList<SignatureObj> signObjs = this.api.dataStore.getSignatureObjs();

            ArrayList<DataObj> dataObjs = this.api.dataStore.getDataObjs();

            int signSize = signObjs.size();

            for(int i=0; i<signSize; i++){

                SignatureObj signatureObj = signObjs.get(i);

                if(this.cid == signatureObj.Cid){

                    // The matched signature loses its image, its encoded points and its recycled
                    // bitmap.
                    signatureObj.Image = null;

                    signatureObj.Points = null;

                    if(signatureObj.signature != null){

                        signatureObj.signature.recycle();

                        signatureObj.signature = null;
                    }

                    int dataSize = dataObjs.size();

                    for(int j=0; j<dataSize; j++){

                        DataObj dataObj = dataObjs.get(j);

                        // Every data object owned by the deleted signature has its content
                        // cleared. Only private-evidence items are also removed from the list.
                        if(dataObj.OwnerCid == this.cid){

                            dataObj.Data = null;

                            if(ContextID.isPriEvidence(dataObj.Cid)){

                                dataObjs.remove(j);

                                // After a removal the next element shifts into slot j. For
                                // example, removing b from [a, b, c] at j=1 moves c to index 1.
                                // Stepping j and dataSize back re-checks that slot instead of
                                // skipping c.
                                j--;

                                dataSize--;
                            }
                        }

                    }

                    // With sync on, both listeners get the syncData result, and the method returns
                    // so the final false report is not sent.
                    if(this.api.syncEnabled){

                        boolean result = this.api.syncData();

                        if(this.api.dataListener != null){

                            this.api.dataListener.onDataDeleted(this.cid, result);
                        }

                        if(this.api.internalListener != null){

                            this.api.internalListener.onDataDeleted(this.cid, result);
                        }

                        return;
                    }

                    // Without sync, deletion is reported as successful.
                    if(this.api.dataListener != null){

                        this.api.dataListener.onDataDeleted(this.cid, true);
                    }
                    if(this.api.internalListener != null){

                        this.api.internalListener.onDataDeleted(this.cid, true);
                    }

                    return;
                }
            }

        }else if(ContextID.isAttachment(this.cid)){

            ArrayList<DataObj> dataObjs = this.api.dataStore.getDataObjs();

            int size = dataObjs.size();

            for(int i=0; i<size; i++){

                DataObj dataObj = dataObjs.get(i);

                if(this.cid == dataObj.Cid){

                    // Attachment content is cleared, but the object stays in the list.
                    dataObj.Data = null;

                    if(this.api.syncEnabled){

                        boolean result = this.api.syncData();

                        if(this.api.dataListener != null){

                            this.api.dataListener.onDataDeleted(this.cid, result);
                        }

                        if(this.api.internalListener != null){

                            this.api.internalListener.onDataDeleted(this.cid, result);
                        }

                        return;
                    }

                    if(this.api.dataListener != null){

                        this.api.dataListener.onDataDeleted(this.cid, true);
                    }

                    if(this.api.internalListener != null){

                        this.api.internalListener.onDataDeleted(this.cid, true);
                    }

                    return;
                }
            }
        }

        // Reached when the id matches nothing. Both listeners are told the deletion failed.
        if(this.api.dataListener != null){

            this.api.dataListener.onDataDeleted(this.cid, false);
        }

        if(this.api.internalListener != null){

            this.api.internalListener.onDataDeleted(this.cid, false);
        }
    }
}
