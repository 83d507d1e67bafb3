/*
 * Backend stand-in (see Backend): the seal certificate service that the signing SDK's
 * SealVerifyTask posts to (AnySignBuild.sealSign_Server_Url; form field "padjson" = the signer
 * record whose token carries the P10 under the data gram server key, see SignDataGram). It checks
 * the P10's signature, issues a certificate from "BJCA TEST CA" for the key in it and answers
 * plain JSON {"code": 0, "data": certificate (Base64 DER)}; code 9 when the request does not verify.
 */
package com.dratalia.times.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Date;

public class SealApi {
    private KeyPair ca;
    private int serial = 0x1000;

    SealApi(Backend backend) {
        backend.routes.put("seal/cert", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request) throws Exception {
                JsonObject info = JsonParser.parseString(request.fields.get("padjson")).getAsJsonObject()
                        .getAsJsonObject("sealInfo");
                JsonObject p10 = JsonParser.parseString(SignDataGram.decrypt(info.get("encKey").getAsString(),
                        info.get("token").getAsString())).getAsJsonObject().getAsJsonObject("P10Data");
                CertificationRequest csr = CertificationRequest.getInstance(
                        Base64.getDecoder().decode(p10.get("Value").getAsString()));
                JsonObject answer = new JsonObject();
                if (verifies(csr)) {
                    answer.addProperty("code", 0);
                    answer.addProperty("data", issue(csr));
                } else {
                    answer.addProperty("code", 9);
                    answer.addProperty("data", "P10 签名验证失败");
                }
                return new Backend.Raw(answer.toString().getBytes(StandardCharsets.UTF_8), "application/json");
            }
        });
    }

    private static boolean verifies(CertificationRequest csr) throws Exception {
        Signature sig = Signature.getInstance("SHA1withRSA");
        sig.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(
                csr.getCertificationRequestInfo().getSubjectPublicKeyInfo().getEncoded())));
        sig.update(csr.getCertificationRequestInfo().getEncoded());
        return sig.verify(csr.getSignature().getOctets());
    }

    private String issue(CertificationRequest csr) throws Exception {
        if (ca == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            ca = generator.generateKeyPair();
        }
        AlgorithmIdentifier alg = new AlgorithmIdentifier(PKCSObjectIdentifiers.sha1WithRSAEncryption, DERNull.INSTANCE);
        V3TBSCertificateGenerator g = new V3TBSCertificateGenerator();
        g.setSerialNumber(new ASN1Integer(++serial));
        g.setIssuer(new X500Name("CN=BJCA TEST CA,C=CN"));
        g.setSubject(csr.getCertificationRequestInfo().getSubject());
        g.setStartDate(new Time(new Date()));
        g.setEndDate(new Time(new Date(System.currentTimeMillis() + 365L * 24 * 3600 * 1000)));
        g.setSignature(alg);
        g.setSubjectPublicKeyInfo(csr.getCertificationRequestInfo().getSubjectPublicKeyInfo());
        TBSCertificate tbs = g.generateTBSCertificate();
        Signature sig = Signature.getInstance("SHA1withRSA");
        sig.initSign(ca.getPrivate());
        sig.update(tbs.getEncoded());
        return Base64.getEncoder().encodeToString(
                new DERSequence(new ASN1Encodable[]{tbs, alg, new DERBitString(sig.sign())}).getEncoded());
    }
}
