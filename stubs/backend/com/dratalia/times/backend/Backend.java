/*
 * Stand-in for the app's server, which can't be had: a small working replacement on 127.0.0.1
 * (plain JDK HTTP server, in-memory data). It speaks the app's own protocol: the form field
 * "message" holds the DesCipher-encrypted Gson envelope (TRANSCODE, ARRAYDATA, ...); the answer is
 * the DesCipher-encrypted JSON envelope (RETCODE "00000" on success, RETMSG, RETTRANSDATE,
 * ARRAYDATA). It routes by the path after the app's context prefix; each area of the app registers
 * its endpoints from its own *Api class. Compiled with the tests and the start, not into the app.
 */
package com.dratalia.times.backend;

import com.dratalia.times.ui.util.DesCipher;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Backend implements HttpHandler {
    /** One endpoint: answers a request with the ARRAYDATA of a success, or throws Fail. */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** An answer other than success: the RETCODE and RETMSG the app reads. */
    public static class Fail extends Exception {
        final String code;

        public Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An answer sent as it is, not as an encrypted envelope (downloads, plain JSON services). */
    public static class Raw {
        final byte[] body;
        final String type;

        public Raw(byte[] body, String type) {
            this.body = body;
            this.type = type;
        }
    }

    public static class User {
        public String userno;
        public String password;
        public String token;
        public String name = "";
        public String cardid = "";
        public String usertype = "1";
        public String alias = "";
        public String refereesName = "";
        public String refereesNo = "";
        public String createTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        /** The loan under way, shared by the areas that change it and the dashboard that shows it. */
        public String loanApplicationNo = "";
        public String loanStatus = "0";
        public String loanSubStatus = "0";
        public String phaseNo = "";
        public String busiTypeNo = "";
        public double quota;
        public double loanAmount;
    }

    public static class Request {
        public final String path;
        public final Map<String, String> fields = new LinkedHashMap<String, String>();
        public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
        /** The decrypted "message" envelope, or null when the request carries none. */
        public JsonObject envelope;

        Request(String path) {
            this.path = path;
        }

        /** ARRAYDATA of the envelope as an object. */
        public JsonObject data() {
            JsonElement e = envelope == null ? null : envelope.get("ARRAYDATA");
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** A string member of ARRAYDATA, then of the envelope, then of the form; "" when absent. */
        public String str(String key) {
            JsonElement e = data().get(key);
            if ((e == null || e.isJsonNull()) && envelope != null) {
                e = envelope.get(key);
            }
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            String f = fields.get(key);
            return f == null ? "" : f;
        }
    }

    public final Gson gson = new Gson();
    public final Map<String, Route> routes = new HashMap<String, Route>();
    public final Map<String, User> users = new LinkedHashMap<String, User>();
    /** Every request received, by its path after the prefix, oldest first. */
    public final List<Request> received = new ArrayList<Request>();
    public final VersionApi version = new VersionApi(this);
    public final AgentApi agent = new AgentApi(this);
    public final BookingApi booking = new BookingApi(this);
    public final BankCardApi bankCard = new BankCardApi(this);
    public final HomeApi home = new HomeApi(this);
    public final AccountApi account = new AccountApi(this);
    public final LoanApi loan = new LoanApi(this);
    public final SealApi seal = new SealApi(this);
    private final HttpServer server;

    public Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    /** The address to put in AppConstants.serverUrl. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The user whose TOKEN and USERNO the request carries; 00006 otherwise. */
    public User auth(Request request) throws Fail {
        User user = users.get(request.str("USERNO"));
        if (user == null || user.token == null || !user.token.equals(request.str("TOKEN"))) {
            throw new Fail("00006", "登录已失效");
        }
        return user;
    }

    public User addUser(String userno, String password) {
        User user = new User();
        user.userno = userno;
        user.password = password;
        users.put(userno, user);
        return user;
    }

    public String newToken(User user) {
        user.token = UUID.randomUUID().toString();
        return user.token;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String full = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        // The first segment is the app's context prefix (web-app, demo-web-APP, ...).
        String path = full.replaceFirst("^/[^/]*/", "");
        Request request = new Request(path);
        byte[] out;
        String type = "text/plain; charset=utf-8";
        try {
            readBody(exchange, request);
            String message = request.fields.get("message");
            if (message != null) {
                request.envelope = JsonParser.parseString(DesCipher.decrypt(message)).getAsJsonObject();
            }
            synchronized (this) {
                received.add(request);
                Route route = routes.get(path);
                if (route == null) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                Object answer;
                try {
                    answer = envelope("00000", "成功", route.handle(request));
                } catch (Fail f) {
                    answer = envelope(f.code, f.getMessage(), null);
                }
                if (answer instanceof Raw) {
                    out = ((Raw) answer).body;
                    type = ((Raw) answer).type;
                } else {
                    out = DesCipher.encrypt(gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    private Object envelope(String code, String message, Object data) {
        if (data instanceof Raw) {
            return data;
        }
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("RETCODE", code);
        answer.put("RETMSG", message);
        answer.put("RETTRANSDATE", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
        if (data != null) {
            answer.put("ARRAYDATA", data);
        }
        return answer;
    }

    private static void readBody(HttpExchange exchange, Request request) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) != -1; ) {
            buf.write(b, 0, n);
        }
        byte[] body = buf.toByteArray();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, request.fields);
        }
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), request.fields);
        }
    }

    private static void parseForm(String form, Map<String, String> fields) throws IOException {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = headers.replaceAll("(?s).*?name=\"([^\"]*)\".*", "$1");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                request.files.put(name, bytes);
            } else {
                request.fields.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
