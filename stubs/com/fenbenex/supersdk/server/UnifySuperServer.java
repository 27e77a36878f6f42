// Stand-in for the aggregated SDK's server (not rebuilt here): an HTTP server on loopback that decrypts
// requestData with the project's AesCipher, checks the flag (and the handler's sign) against the key that
// it is started with, and answers each path that SdkRequests posts to with an encrypted ResultWrapper.
package com.fenbenex.supersdk.server;

import com.fenbenex.supersdk.constants.UnifySuperConstants;
import com.fenbenex.supersdk.crypto.aes.AesCipher;
import com.fenbenex.supersdk.model.bean.ResultWrapper;
import com.fenbenex.supersdk.utils.Md5Util;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

public class UnifySuperServer {

    private static final String HANDLER = "api/v1/handler";
    private static final String LOGIN = UnifySuperConstants.DEEP_LOGIN_URL.toLowerCase(Locale.ROOT);
    private static final String ORDER = UnifySuperConstants.DEEP_CREATE_ORDER_URL.toLowerCase(Locale.ROOT);
    /** The fields that each path needs. */
    private static final Map<String, List<String>> REQUIRED = Map.of(
            HANDLER, List.of("pid", "time", "pfmId", "sign"),
            LOGIN, List.of("pid", "time", "openid", "token"),
            ORDER, List.of("pid", "time", "order", "username", "amount", "cpSign"),
            UnifySuperConstants.DEEP_SUBMITROLE_URL.toLowerCase(Locale.ROOT), List.of("pid", "time", "username", "roleID"),
            "api/checkupdata", List.of("pid", "time", "version"),
            "api/hotupdata", List.of("pid", "time", "superver", "sdkver"));

    private final HttpServer server;
    private final String key;
    private final Map<String, JSONObject> received = new ConcurrentHashMap<>();

    private UnifySuperServer(String key) throws IOException {
        this.key = key;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server that checks flags against the given key. */
    public static UnifySuperServer start(String key) throws IOException {
        return new UnifySuperServer(key);
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    /** The last decrypted request on a path, or null. */
    public JSONObject lastRequest(String path) {
        return received.get(path.toLowerCase(Locale.ROOT));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1).toLowerCase(Locale.ROOT);
        boolean handler = HANDLER.equals(path);
        byte[] body;
        int status = 200;
        try {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] parts = pair.split("=", 2);
                form.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
            String data = form.get("requestData");
            JSONObject request = new JSONObject(handler ? AesCipher.decryptHandlerData(data) : AesCipher.decryptData(data));
            received.put(path, request);
            String answer = answer(path, request).toString();
            body = new JSONObject().put("responseData",
                    handler ? AesCipher.encryptHandlerData(answer) : AesCipher.encryptData(answer))
                    .toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = REQUIRED.containsKey(path) ? 400 : 404;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String path, JSONObject request) throws Exception {
        for (String name : REQUIRED.get(path)) {
            if (request.optString(name).isEmpty()) {
                return result(400, "missing " + name, null);
            }
        }
        if (!digest(request, List.of("flag", "pfmId", "sign"), key, false).equals(request.getString("flag"))) {
            return result(401, "flag error", null);
        }
        if (HANDLER.equals(path) && !digest(request, List.of("sign"), Md5Util.MD5(UnifySuperConstants.SUPER_CHANNEL_ID), true)
                .toUpperCase(Locale.ROOT).equals(AesCipher.decryptHandlerData(request.getString("sign")))) {
            return result(402, "sign error", null);
        }
        JSONObject data = request;
        if (LOGIN.equals(path)) {
            String openId = request.getString("openid");
            data = new JSONObject().put("username", "yl_" + openId)
                    .put("token", Md5Util.MD5(openId + request.getString("token") + request.getString("time")));
        } else if (ORDER.equals(path)) {
            data = new JSONObject().put("orderId", "YL" + request.getString("time") + request.getString("order"));
        }
        return result(ResultWrapper.SUCCESS, "ok", data);
    }

    /** MD5 of the non-empty fields but those left out, by name, then key=...; '@' values are left out if asked. */
    private static String digest(JSONObject request, List<String> leftOut, String key, boolean skipAt) {
        StringBuilder builder = new StringBuilder();
        TreeSet<String> names = new TreeSet<>();
        for (Iterator<String> it = request.keys(); it.hasNext(); ) {
            names.add(it.next());
        }
        for (String name : names) {
            String value = request.optString(name);
            if (!leftOut.contains(name) && !value.isEmpty() && !(skipAt && value.startsWith("@"))) {
                builder.append(name).append('=').append(value).append('&');
            }
        }
        return Md5Util.MD5(builder + "key=" + key);
    }

    private static JSONObject result(int code, String msg, JSONObject data) throws Exception {
        return new JSONObject().put("code", code).put("msg", msg).put("data", data);
    }
}
