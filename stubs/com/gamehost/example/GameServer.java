/*
 * Stand-in for the game's web server (static.gamehost.example, the sdk root server it names, the
 * CDN hosts): a small HTTP server on the loopback address and an ephemeral port. The fixed host
 * names of FitfunLove reach it once useAsHttpProxy has pointed the JVM's HTTP proxy at it; a
 * proxied request carries an absolute URI, so requests are routed on the URI's path alone.
 *
 * It answers from its input:
 * - anything put with putFile / putText (looked up first), with a Content-Length;
 * - GET  /version/dg_cn_cn/client/<channel>/1/clientConf.json: the client configuration;
 * - POST /webservice/gamehost-login.fhtml: {"code":1,"data":{openid, sessionid, gameid, oprid,
 *   oprUid, rzType}}, or {"code":200001,"msg":...} for an empty or refused token;
 * - POST /webservice/create-order.fhtml: {"code":1,"data":{"orderid":...}} with a fresh order id,
 *   or {"code":0,"msg":...} without openid or amount;
 * - 404 otherwise.
 * Request bodies are application/x-www-form-urlencoded (UTF-8).
 */
package com.gamehost.example;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GameServer {

    /** The sdk root server the client configuration names (login and order go there). */
    public static final String SDK_ROOT_SERVER = "http://sdk.gamehost.example";
    /** The login reply's oprid. */
    public static final String OPRID = "101";
    /** The login reply's rzType (real-name status). */
    public static final String RZ_TYPE = "1";
    /** Reply code of a refused token. */
    public static final int CODE_TOKEN_REFUSED = 200001;

    private static final Pattern CLIENT_CONF = Pattern.compile("/version/dg_cn_cn/client/([^/]+)/1/clientConf\\.json");
    private static final String LOGIN = "/webservice/gamehost-login.fhtml";
    private static final String CREATE_ORDER = "/webservice/create-order.fhtml";

    private final Map<String, Content> contents = new ConcurrentHashMap<String, Content>();
    private final Map<String, String> configOverrides = new ConcurrentHashMap<String, String>();
    private final Set<String> refusedTokens = ConcurrentHashMap.newKeySet();
    private final AtomicInteger orderCounter = new AtomicInteger();

    private HttpServer server;
    private ExecutorService executor;

    /**
     * Starts listening on the loopback address, on a port the system picks.
     */
    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    route(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "GameServer");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.start();
    }

    public synchronized int port() {
        return server.getAddress().getPort();
    }

    /**
     * Stops the server and, if useAsHttpProxy pointed the JVM at it, clears the proxy setting.
     */
    public synchronized void stop() {
        if (server == null) {
            return;
        }
        if (String.valueOf(port()).equals(System.getProperty("http.proxyPort"))) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    /**
     * Points the JVM's HTTP proxy (http.proxyHost, http.proxyPort) at this server, so every
     * http:// address outside localhost arrives here.
     */
    public void useAsHttpProxy() {
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    /** Serves bytes at path (any host), as application/octet-stream. */
    public void putFile(String path, byte[] bytes) {
        contents.put(path, new Content("application/octet-stream", bytes));
    }

    /** Serves the text at path (any host), as UTF-8 text/plain. */
    public void putText(String path, String text) {
        contents.put(path, new Content("text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8)));
    }

    /** Login with this token is refused from now on (code 200001). */
    public void refuseToken(String token) {
        refusedTokens.add(token);
    }

    /**
     * Sets a key of the client configuration, e.g. app_version, pre_status or review_status.
     */
    public void setConfig(String key, String value) {
        configOverrides.put(key, value);
    }

    private void route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        Content content = contents.get(path);
        if (content != null) {
            send(exchange, 200, content.type, content.bytes);
            return;
        }
        Matcher conf = CLIENT_CONF.matcher(path);
        if (conf.matches() && "GET".equals(method)) {
            sendJson(exchange, clientConf(conf.group(1)));
        } else if (LOGIN.equals(path) && "POST".equals(method)) {
            sendJson(exchange, login(readForm(exchange)));
        } else if (CREATE_ORDER.equals(path) && "POST".equals(method)) {
            sendJson(exchange, createOrder(readForm(exchange)));
        } else {
            send(exchange, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Every key FitfunLove.getInitData reads. The resource addresses contain ".com", on which
     * FitfunLove cuts them; the CDN lists are "n$host" items joined by ",".
     */
    private JSONObject clientConf(String channel) {
        JSONObject conf = new JSONObject(true);
        conf.put("sdk_rootserver", SDK_ROOT_SERVER);
        conf.put("server_list_sid", "1,2");
        conf.put("serverlist_group", channel);
        conf.put("domain_dyn_conf", "http://static.gamehost.example");
        conf.put("version_bulletin", "1");
        conf.put("dynamic_res_version", "1.0.1");
        conf.put("cdn_list", "1$cdn1.gamehost.example,2$cdn2.gamehost.example");
        conf.put("patchcdn_list", "1$patch1.gamehost.example,2$patch2.gamehost.example");
        conf.put("dynamic_res_url", "http://res.example.com/dg_cn_cn/dynamic");
        conf.put("res_url", "http://res.example.com/dg_cn_cn/patch");
        conf.put("app_version", "1.0.0");
        conf.put("pre_status", "0");
        conf.put("review_status", "0");
        conf.putAll(configOverrides);
        return conf;
    }

    private JSONObject login(Map<String, String> form) {
        String token = form.get("token");
        if (token == null || token.isEmpty() || refusedTokens.contains(token)) {
            return failure(CODE_TOKEN_REFUSED, "token invalid, please log in again");
        }
        String uid = valueOf(form, "uid");
        String openid = UUID.nameUUIDFromBytes((valueOf(form, "channelid") + "|" + uid)
                .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        JSONObject data = new JSONObject(true);
        data.put("openid", openid);
        data.put("sessionid", UUID.randomUUID().toString().replace("-", ""));
        data.put("gameid", valueOf(form, "gameid"));
        data.put("oprid", OPRID);
        data.put("oprUid", uid);
        data.put("rzType", RZ_TYPE);
        return success(data);
    }

    private JSONObject createOrder(Map<String, String> form) {
        if (valueOf(form, "openid").isEmpty() || valueOf(form, "amount").isEmpty()) {
            return failure(0, "openid and amount are required");
        }
        JSONObject data = new JSONObject(true);
        data.put("orderid", String.format("GH%06d", orderCounter.incrementAndGet()));
        return success(data);
    }

    private static JSONObject success(JSONObject data) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", 1);
        reply.put("data", data);
        return reply;
    }

    private static JSONObject failure(int code, String msg) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", code);
        reply.put("msg", msg);
        return reply;
    }

    private static String valueOf(Map<String, String> form, String key) {
        String value = form.get(key);
        return value == null ? "" : value;
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            body.write(buffer, 0, len);
        }
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : new String(body.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    private static void sendJson(HttpExchange exchange, JSONObject json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // -1: no body at all; a length of 0 would mean chunked.
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }

    private static final class Content {
        final String type;
        final byte[] bytes;

        Content(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }
}
