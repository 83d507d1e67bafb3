/*
 * Carries one seal signing request: the certificate to sign with (Signer) and a SignRule telling
 * where the seal goes. Each constructor rejects a null signer, then builds a SignRule of one fixed
 * type. The three types are keyword rule, coordinate rule, or a server-side configuration id. The
 * setters change the rule data of the existing SignRule. The Gson name maps SignRule_2 to
 * "SignRule" in serialized form.
 */
package cn.org.bjca.anysign.android.R2.api;

import com.google.gson.annotations.SerializedName;

import cn.org.bjca.anysign.serialize.annotation.FieldAnnotation;

/**
 * 印章签名信息封装类.
 * 
*/
public class CachetObj{

    /**
     * 印章签批对象数据.
     */
    @FieldAnnotation
    @SerializedName("SignRule")
    protected SignRule SignRule_2;

    /**
     * 证书对象.
     */
    @FieldAnnotation
    protected Signer Signer;

    /**
     * 默认为 <code>false</code>
     */
    @FieldAnnotation
    public boolean IsTSS = false;

    /**
     * 构造.
     *
     * @param kwRule 指定签章方式
     * @param signer 待签名证书信息
     */
    public CachetObj(final SignRule.KWRule kwRule,final Signer signer){

        // The signer is checked before the rule, so when both are null the signer message is the
        // one thrown.
        if(signer == null){

            throw new IllegalArgumentException("Parameter signer is null");
        }

        if(kwRule == null){

            throw new IllegalArgumentException("Parameter kwRule is null");
        }

        this.Signer = signer;

        // The rule type is fixed at construction. A later setXYZRule or setTid edits the same
        // SignRule object instead of changing its type.
        this.SignRule_2 = SignRule.getInstance(SignRule.SignRuleType.TYPE_KEY_WORD);

        this.SignRule_2.KWRule_2 = kwRule;
    }

    /**
     * 构造.
     *
     * @param xyzRule  指定签章方式
     * @param signer 待签名证书信息
     */
    public CachetObj(final SignRule.XYZRule xyzRule,final Signer signer){

        if(signer == null){

            throw new IllegalArgumentException("Parameter signer is null");
        }

        if(xyzRule == null){

            throw new IllegalArgumentException("Parameter xyzRule is null");
        }

        this.Signer = signer;

        this.SignRule_2 = SignRule.getInstance(SignRule.SignRuleType.TYPE_XYZ);

        this.SignRule_2.XYZRule = xyzRule;
    }

    /**
     * 构造.
     *
     * @param serverTid 指定签章方式
     * @param signer 待签名证书信息
     */
    public CachetObj(final String serverTid,final Signer signer){

        if(signer == null){

            throw new IllegalArgumentException("Parameter signer is null");
        }

        // Both null and "" are rejected.
        if(serverTid == null || serverTid.length() == 0){

            throw new IllegalArgumentException("Parameter tid is null or empty");
        }

        this.Signer = signer;

        this.SignRule_2 = SignRule.getInstance(SignRule.SignRuleType.TYPE_USE_SERVER_SIDE_CONFIG);

        this.SignRule_2.setServerConfigRule(serverTid);
    }

    /**
     * 获取证书, 该证书在签名时将被使用.
     * @return 证书
     */
    public Signer getSigner() {

        return this.Signer;
    }

    /**
     * 获取当前签名服务端TID.
     *
     * @return 服务端TID
     */
    public String getTid(){

        // Returns null only when no SignRule is held. Otherwise the result is whatever the rule
        // returns as its server configuration.
        return this.SignRule_2 == null
                ? null
                        : this.SignRule_2.getServerConfigRule();
    }

    /**
     * 设置关键字规则.
     * @param rule 关键字规则
     */
    public void setKWRule(final SignRule.KWRule rule){

        // No null check here; the rule is passed to SignRule as is.
        this.SignRule_2.setKWRule(rule);
    }

    /**
     * 设置签名使用的证书.
     * @param signer 证书
     */
    public void setSigner(final Signer signer) {

        // Unlike the rule setters, this one rejects null.
        if(signer == null){

            throw new IllegalArgumentException("Parameter signer is null");
        }

        this.Signer = signer;
    }

    /**
     * 设置服务端配置的TID.
     *
     * @param tid 用于标识服务端配置文件的ID
     */
    public void setTid(final String tid){

        this.SignRule_2.setServerConfigRule(tid);
    }

    /**
     * 设置坐标规则.
     * @param xyzRule 坐标规则对象
     */
    public void setXYZRule(final SignRule.XYZRule xyzRule){

        this.SignRule_2.setXYZRule(xyzRule);
    }

}
