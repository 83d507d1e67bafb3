/*
 * Backend stand-in (see Backend): step 7 of the loan application. The signature data gram
 * (XA049, plain form field CAINFO) is opened with the server key (SignDataGram), must hold a drawn
 * signature on the contract naming the applicant, and is kept with the application; the contract
 * request (XA012) then submits the application: the user's loan is under way (loan status 1).
 * The face image (XA016, DOCTYPE SHUA_APP) goes to LoanApi's upload route like the other images.
 */
package com.dratalia.times.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SignApi {
    /** The opened data gram (the session JSON) of each application, by LOANAPPLICATIONNO. */
    public final Map<String, JsonObject> dataGrams = new HashMap<String, JsonObject>();

    SignApi(final Backend backend) {
        backend.routes.put("imageupload/uploadCA3.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request) throws Exception {
                Backend.User user = backend.auth(request);
                LoanApi.Application a = backend.loan.application(request.str("LOANAPPLICATIONNO"), user);
                JsonObject plain;
                try {
                    plain = JsonParser.parseString(SignDataGram.open(request.str("CAINFO"))).getAsJsonObject();
                } catch (Exception e) {
                    throw new Backend.Fail("00001", "签名数据无法解密");
                }
                if (!signed(plain) || !contract(plain).contains(user.cardid)) {
                    throw new Backend.Fail("00001", "签名数据不完整");
                }
                dataGrams.put(a.no, plain);
                return answer(a.no);
            }
        });
        backend.routes.put("approval/contractApply.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request) throws Exception {
                Backend.User user = backend.auth(request);
                LoanApi.Application a = backend.loan.application(request.str("LOANAPPLICATIONNO"), user);
                if (!dataGrams.containsKey(a.no)) {
                    throw new Backend.Fail("00001", "请先完成签名");
                }
                user.loanStatus = "1";
                user.loanSubStatus = "0";
                return answer(a.no);
            }
        });
    }

    /** Whether a signature was drawn: a signature object carries its image. */
    private static boolean signed(JsonObject plain) {
        for (JsonElement sig : plain.getAsJsonArray("SignatureArray")) {
            JsonElement image = sig.getAsJsonObject().get("Image");
            if (image != null && !image.getAsString().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** The text of the contract template (context id 11) signed. */
    private static String contract(JsonObject plain) {
        for (JsonElement data : plain.getAsJsonArray("DataArray")) {
            JsonObject obj = data.getAsJsonObject();
            if (obj.get("Cid").getAsInt() == 11 && obj.has("Data")) {
                return new String(Base64.getDecoder().decode(obj.get("Data").getAsString()), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static Map<String, String> answer(String no) {
        Map<String, String> answer = new LinkedHashMap<String, String>();
        answer.put("LOANAPPLICATIONNO", no);
        return answer;
    }
}
