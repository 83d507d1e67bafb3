/*
 * Backend stand-in (see Backend): the account endpoints (captcha XA003, register XA002, log-in
 * XA001, change password XA003, log-out XA004) and the image host the avatar upload posts to.
 */
package com.dratalia.times.backend;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class AccountApi {
    /** A captcha stays valid this long after it is issued (00010 afterwards). */
    static final long CAPTCHA_MILLIS = 5 * 60 * 1000;
    /** More wrong passwords than this in one day lock the account for 24 hours (00023). */
    static final int MAX_FAILURES = 5;

    /** The captcha last issued per phone: ID, CAPTCHA, and the time it was issued. */
    public final Map<String, String[]> captchas = new HashMap<String, String[]>();
    /** Wrong passwords per user and day ("userno date"). */
    final Map<String, Integer> failures = new HashMap<String, Integer>();
    final Map<String, Long> lockedUntil = new HashMap<String, Long>();
    /** Avatars received by the image host, by file name. */
    public final Map<String, byte[]> images = new LinkedHashMap<String, byte[]>();

    AccountApi(final Backend backend) {
        backend.routes.put("appUser/gainCaptcha.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request) throws Exception {
                String phone = request.str("MOBILENO");
                if (backend.users.containsKey(phone)) {
                    throw new Backend.Fail("00008", "此号码已注册");
                }
                String id = UUID.randomUUID().toString();
                String code = String.valueOf(100000 + new Random().nextInt(900000));
                captchas.put(phone, new String[] {id, code, String.valueOf(System.currentTimeMillis())});
                Map<String, Object> info = new LinkedHashMap<String, Object>();
                info.put("ID", id);
                info.put("MOBILENO", phone);
                return info;
            }
        });
        backend.routes.put("appUser/addPmsUser.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request) throws Exception {
                String phone = request.str("USERNO");
                String[] captcha = captchas.get(phone);
                if (captcha == null || !captcha[0].equals(request.str("ID"))
                        || !captcha[1].equals(request.str("CAPTCHA"))) {
                    throw new Backend.Fail("00009", "验证码有误");
                }
                if (System.currentTimeMillis() - Long.parseLong(captcha[2]) > CAPTCHA_MILLIS) {
                    throw new Backend.Fail("00010", "验证码已超时");
                }
                String refereePhone = request.str("REFEREESPHONE");
                if (!refereePhone.isEmpty() && !backend.users.containsKey(refereePhone)) {
                    throw new Backend.Fail("00011", "推荐人不存在");
                }
                captchas.remove(phone);
                Backend.User user = backend.addUser(phone, request.str("PASSWORD"));
                user.refereesName = request.str("REFEREESNAME");
                user.refereesNo = refereePhone;
                Map<String, Object> info = new LinkedHashMap<String, Object>();
                info.put("USERNO", phone);
                info.put("TOKEN", "");
                info.put("USERALIAS", user.alias);
                info.put("USERNAME", user.name);
                return info;
            }
        });
        backend.routes.put("appUser/userLogin.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request) throws Exception {
                String userno = request.str("USERNO");
                Backend.User user = backend.users.get(userno);
                if (user == null) {
                    throw new Backend.Fail("00014", "用户不存在，请先注册");
                }
                Long locked = lockedUntil.get(userno);
                if (locked != null && locked > System.currentTimeMillis()) {
                    throw new Backend.Fail("00023", "账号已被锁定");
                }
                if (!user.password.equals(request.str("PASSWORD"))) {
                    String day = userno + " " + new SimpleDateFormat("yyyyMMdd").format(new Date());
                    int count = failures.containsKey(day) ? failures.get(day) + 1 : 1;
                    failures.put(day, count);
                    if (count > MAX_FAILURES) {
                        lockedUntil.put(userno, System.currentTimeMillis() + 24 * 3600 * 1000L);
                        throw new Backend.Fail("00023", "账号已被锁定");
                    }
                    throw new Backend.Fail("00004", "密码错误");
                }
                Map<String, Object> info = new LinkedHashMap<String, Object>();
                info.put("TOKEN", backend.newToken(user));
                info.put("USERALIAS", user.alias);
                info.put("USERNAME", user.name);
                info.put("USERNO", userno);
                return info;
            }
        });
        backend.routes.put("appUser/modifyPassword.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request) throws Exception {
                Backend.User user = backend.auth(request);
                if (!user.password.equals(request.str("OLDPASSWORD"))) {
                    throw new Backend.Fail("00004", "原密码错误");
                }
                user.password = request.str("PASSWORD");
                return null;
            }
        });
        backend.routes.put("appUser/logout.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request) throws Exception {
                backend.auth(request).token = null;
                return null;
            }
        });
        // The outside image host: plain JSON status/imageUrl/statusMessage; it serves what it stored.
        backend.routes.put("uploadfile/2016-01-25/", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request) {
                final byte[] image = request.files.isEmpty() ? null : request.files.values().iterator().next();
                String json;
                if (image == null || image.length == 0) {
                    json = "{\"status\":\"0\",\"statusMessage\":\"未收到图片\"}";
                } else {
                    String name = UUID.randomUUID() + ".jpg";
                    images.put(name, image);
                    backend.routes.put("uploadfile/2016-01-25/" + name, new Backend.Route() {
                        @Override
                        public Object handle(Backend.Request r) {
                            return new Backend.Raw(image, "image/jpeg");
                        }
                    });
                    json = "{\"status\":\"1\",\"imageUrl\":\"" + backend.url() + "img/uploadfile/2016-01-25/"
                            + name + "\",\"statusMessage\":\"上传成功\"}";
                }
                return new Backend.Raw(json.getBytes(StandardCharsets.UTF_8), "application/json");
            }
        });
    }
}
