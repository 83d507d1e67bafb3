/*
 * Backend stand-in (see Backend): the loan application, steps 1 to 6 of the wizard. Each user's
 * application is kept under its LOANAPPLICATIONNO with what each step sent; uploaded images are
 * kept by DOCTYPE, so later steps can post more kinds to the same upload route and add their own
 * routes with application(). The shared loan fields of Backend.User follow the application.
 */
package com.dratalia.times.backend;

import com.dratalia.times.ui.util.DesCipher;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class LoanApi {
    public static class Application {
        public final String no;
        public final String userno;
        /** What each step sent (its ARRAYDATA). */
        public JsonObject card, bank, basic, work, loan;
        public JsonArray contacts;
        public final Map<String, byte[]> images = new LinkedHashMap<String, byte[]>();

        public Application(String no, String userno) {
            this.no = no;
            this.userno = userno;
        }
    }

    public final Map<String, Application> applications = new LinkedHashMap<String, Application>();
    /** Images sent before their application exists (the ID card comes first), by user and BUSINESSNO. */
    final Map<String, Map<String, byte[]>> pendingImages = new HashMap<String, Map<String, byte[]>>();
    private int serial;

    LoanApi(final Backend backend) {
        backend.routes.put("approval/cardInfo.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request) throws Exception {
                Backend.User user = backend.auth(request);
                JsonObject data = request.data();
                require(data, "FULLNAME", "CERTID", "SEX", "BIRTHDAY", "HOUSEHOLDADDR", "CREDITISSUEQRG",
                        "CREDITCERTENDTIME");
                String certId = data.get("CERTID").getAsString();
                if (!certId.matches("\\d{17}[\\dX]") || !user.cardid.isEmpty() && !user.cardid.equals(certId)) {
                    throw new Backend.Fail("00001", "身份证号与注册信息不一致");
                }
                // An application not yet submitted is taken up again.
                Application a = applications.get(user.loanApplicationNo);
                if (a == null || !"0".equals(user.loanStatus)) {
                    a = new Application(new SimpleDateFormat("yyyyMMdd").format(new Date())
                            + String.format("%010d", ++serial), user.userno);
                    applications.put(a.no, a);
                }
                a.card = data;
                Map<String, byte[]> pending = pendingImages.remove(user.userno + "/" + request.str("BUSINESSNO"));
                if (pending != null) {
                    a.images.putAll(pending);
                }
                user.cardid = certId;
                user.name = data.get("FULLNAME").getAsString();
                user.loanApplicationNo = a.no;
                return answer(a);
            }
        });
        backend.routes.put("imageupload/uploadImage2.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request) throws Exception {
                Backend.User user = backend.auth(request);
                // The one file of the form (FILE).
                byte[] file = request.files.isEmpty() ? null : request.files.values().iterator().next();
                String docType = request.str("DOCTYPE");
                if (file == null || file.length == 0 || docType.isEmpty()) {
                    throw new Backend.Fail("00001", "缺少影像文件");
                }
                if (request.str("LOANAPPLICATIONNO").isEmpty()) {
                    String key = user.userno + "/" + request.str("BUSINESSNO");
                    if (!pendingImages.containsKey(key)) {
                        pendingImages.put(key, new LinkedHashMap<String, byte[]>());
                    }
                    pendingImages.get(key).put(docType, file);
                    return new LinkedHashMap<String, String>();
                }
                Application a = application(request.str("LOANAPPLICATIONNO"), user);
                a.images.put(docType, file);
                return answer(a);
            }
        });
        backend.routes.put("approval/BankInfo.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request) throws Exception {
                Backend.User user = backend.auth(request);
                Application a = application(request.str("LOANAPPLICATIONNO"), user);
                JsonObject data = request.data();
                require(data, "LOANCARDNO", "BANKPHLONE", "LOANBANKNAME");
                if (!data.get("LOANCARDNO").getAsString().matches("\\d{16,19}")
                        || !data.get("BANKPHLONE").getAsString().matches("1\\d{10}")) {
                    throw new Backend.Fail("00001", "银行卡号或预留手机号有误");
                }
                a.bank = data;
                return answer(a);
            }
        });
        backend.routes.put("approval/basicInfo.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request) throws Exception {
                Backend.User user = backend.auth(request);
                Application a = application(request.str("LOANAPPLICATIONNO"), user);
                JsonObject data = request.data();
                require(data, "HOMEPROVINCE", "HOMECITY", "HOMEBOROUGH", "HOMEADDRES", "EDUEXPERIENCE", "MARRIAGE",
                        "EMPLOYEETYPE", "EMAIL");
                if (!data.get("EMPLOYEETYPE").getAsString().matches("工薪|自雇")) {
                    throw new Backend.Fail("00001", "雇佣类型有误");
                }
                a.basic = data;
                return answer(a);
            }
        });
        // The work step answers raw camel-case JSON (encrypted), with "000000" for success.
        backend.routes.put("approval/workInfo.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request) {
                JsonObject answer = new JsonObject();
                answer.addProperty("chnNo", request.str("CHNNO"));
                answer.addProperty("transCode", request.str("TRANSCODE"));
                answer.addProperty("transDate", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
                try {
                    Backend.User user = backend.auth(request);
                    Application a = application(request.str("LOANAPPLICATIONNO"), user);
                    JsonObject data = request.data();
                    require(data, "WORKCORP", "HEADSHIP", "MONTHCONSUPTION", "COMPANYADDRES");
                    if (a.basic != null && "自雇".equals(a.basic.get("EMPLOYEETYPE").getAsString())) {
                        require(data, "UNITREGISTERDATE", "CURRINDUSTRYYEARS", "SHAREPERCENT");
                    } else {
                        require(data, "WORKBEGINDATE");
                    }
                    a.work = data;
                    answer.addProperty("reTransCode", "000000");
                    answer.addProperty("errorMsg", "");
                    answer.addProperty("arrayData", backend.gson.toJson(answer(a)));
                } catch (Backend.Fail f) {
                    answer.addProperty("reTransCode", "0" + f.code);
                    answer.addProperty("errorMsg", f.getMessage());
                    answer.addProperty("arrayData", "");
                }
                return new Backend.Raw(DesCipher.encrypt(answer.toString()).getBytes(StandardCharsets.UTF_8),
                        "text/plain; charset=utf-8");
            }
        });
        backend.routes.put("approval/Contactinfo.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request) throws Exception {
                Backend.User user = backend.auth(request);
                JsonElement list = request.envelope.get("ARRAYDATA");
                if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
                    throw new Backend.Fail("00001", "缺少联系人");
                }
                Application a = null;
                for (JsonElement contact : list.getAsJsonArray()) {
                    require(contact.getAsJsonObject(), "LOANAPPLICATIONNO", "RELATION", "FULLNAME", "CONTACTNO");
                    a = application(contact.getAsJsonObject().get("LOANAPPLICATIONNO").getAsString(), user);
                }
                a.contacts = list.getAsJsonArray();
                return answer(a);
            }
        });
        backend.routes.put("approval/loanInfo.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request) throws Exception {
                Backend.User user = backend.auth(request);
                Application a = application(request.str("LOANAPPLICATIONNO"), user);
                JsonObject data = request.data();
                require(data, "APPLYAMT", "APPLYTERM", "PURPOSECODE", "MORTGAGEFLAG");
                if ("是".equals(data.get("MORTGAGEFLAG").getAsString())) {
                    require(data, "BUYDATE", "CAREVALUATION");
                }
                double amount = data.get("APPLYAMT").getAsDouble();
                if (amount <= 0 || !data.get("APPLYTERM").getAsString().matches("12|24|36")) {
                    throw new Backend.Fail("00001", "申请金额或期限有误");
                }
                a.loan = data;
                user.loanAmount = amount;
                return answer(a);
            }
        });
    }

    /** The application of that number, which must be the user's. */
    public Application application(String no, Backend.User user) throws Backend.Fail {
        Application a = applications.get(no);
        if (a == null || !a.userno.equals(user.userno)) {
            throw new Backend.Fail("00002", "贷款申请不存在");
        }
        return a;
    }

    static void require(JsonObject data, String... keys) throws Backend.Fail {
        for (String key : keys) {
            JsonElement e = data.get(key);
            if (e == null || e.isJsonNull() || e.getAsString().trim().isEmpty() || "null".equals(e.getAsString())) {
                throw new Backend.Fail("00001", "缺少 " + key);
            }
        }
    }

    private static Map<String, String> answer(Application a) {
        Map<String, String> answer = new LinkedHashMap<String, String>();
        answer.put("LOANAPPLICATIONNO", a.no);
        return answer;
    }
}
