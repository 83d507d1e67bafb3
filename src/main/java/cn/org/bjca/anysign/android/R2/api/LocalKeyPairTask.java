package cn.org.bjca.anysign.android.R2.api;

import android.os.AsyncTask;

import cn.org.bjca.anysign.android.R2.api.beans.serialize.signature.KeyPair;
import cn.org.bjca.anysign.android.R2.api.config.ConfigManager;
import cn.org.bjca.anysign.android.R2.api.signing.PayloadFactory;

import java.nio.charset.Charset;

/**
 * Makes a local key pair for the signer and the certificate-request payload (P10 under the server
 * key) and stores it as the signature's KeyPair. The parameter is the channel.
 */
final class LocalKeyPairTask extends AsyncTask<String, Void, String> {
    private final SignatureObj signatureObj;

    LocalKeyPairTask(SignatureObj signatureObj) {
        this.signatureObj = signatureObj;
    }

    @Override
    protected void onPreExecute() {
        this.signatureObj.requesting = true;
    }

    @Override
    protected String doInBackground(String... channel) {
        ConfigManager config = ConfigManager.getInstance(null, null);
        String name = this.signatureObj.Signer == null ? "" : this.signatureObj.Signer.getSignerName();
        return PayloadFactory.obtain(1, channel[0], name.getBytes(Charset.forName("UTF-8")), null, this.signatureObj)
                .buildPayload(config.getContext(), config);
    }

    @Override
    protected void onPostExecute(String payload) {
        KeyPair keyPair = new KeyPair();
        keyPair.KeyType = AnySignBuild.keyPairType;
        keyPair.Payload = payload;
        this.signatureObj.KeyPair = keyPair;
        this.signatureObj.requesting = false;
    }
}
