/*
 * Stand-in for the app's own HTTP backend (the host InstallSp.getHostUrl() points at), which can't
 * be had here. It listens on a loopback port and keeps its state in memory while it runs (see
 * Backend). Both ways are signed as the app's OkHttpUtils interceptors expect, with the key from the
 * environment variable XGQ_API_KEY that the native stand-in (stubs/native) reads too:
 *   request:  header sign = md5(<the common headers sorted, k=v&...> ";" <body> ";" key)
 *   reply:    X-API-SIGN = A + md5(A ";" sign ";" md5(key) ";" reqid ";" devtime ";" <body>)
 * A request whose sign does not match gets the error envelope. Every reply is signed.
 * The operator's data (accounts that are makers, hosts, verified or VIP, their balances, the lists
 * and settings the app shows) is read at start from the JSON file that the setting xgq.stub.data
 * (a system property, or XGQ_STUB_DATA in the environment) names, else stubs/operator.json.
 * Run on its own (main) it keeps its state for as long as it runs; GET stub/inbox/PHONE then gives
 * the newest SMS code sent to PHONE, as the phone's inbox would. The calls under stub/relay/ reach
 * the RTC and RTM services' stand-in (see Relay). It also stands in for the COS
 * bucket that uploads go to (PUT and GET under cos/, see cos), which holds the operator's files
 * (stubs/cos/BUCKET/KEY) from the start.
 */
package com.ixriza.xgq.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

public final class StubServer {
    public static final String KEY_SETTING = "XGQ_API_KEY";
    public static final String DATA_SETTING = "xgq.stub.data";

    /** The headers SignInterceptor sends from getCommonParams(), in TreeMap order. */
    private static final String[] COMMON = {"apiversion", "appversion", "channel", "devid", "devname",
            "devsystem", "devtime", "language", "lat", "lng", "nettype", "platform", "reqid", "token"};
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer server;
    private static ExecutorService executor;
    private static Backend backend;
    private static String key;
    private static volatile boolean forged;
    /** Files in the COS stand-in's bucket (the operator's, and uploads), by path. */
    private static final Map<String, byte[]> OBJECTS = new ConcurrentHashMap<>();

    private StubServer() {
    }

    private static int lastPort;

    /**
     * Starts on a free loopback port, or on the port of the last start: the app builds its HTTP
     * client once per process with the host URL. Returns the base URL, e.g. http://127.0.0.1:40123/
     */
    public static String start() throws IOException {
        return start(lastPort);
    }

    public static synchronized String start(int port) throws IOException {
        if (server == null) {
            key = System.getenv(KEY_SETTING);
            if (key == null || key.isEmpty()) {
                throw new IllegalStateException(KEY_SETTING + " is not set");
            }
            String data = System.getProperty(DATA_SETTING, System.getenv().getOrDefault("XGQ_STUB_DATA", "stubs/operator.json"));
            backend = new Backend(key, JsonParser.parseString(Files.readString(Path.of(data))).getAsJsonObject());
            Path bucket = Path.of("stubs/cos");
            try (Stream<Path> files = Files.walk(bucket)) {
                for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    OBJECTS.put("/cos/" + bucket.relativize(file).toString().replace(File.separatorChar, '/'), Files.readAllBytes(file));
                }
            }
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", StubServer::handle);
            executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(executor);
            server.start();
            lastPort = server.getAddress().getPort();
        }
        return baseUrl();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public static synchronized String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The last SMS code issued to a mobile number (also printed to the log), or null. */
    public static String smsCode(String mobile) {
        return backend.smsCode(mobile);
    }

    /**
     * A test's own call: what another user's phone asks of the backend, signed in as that user (a
     * new number gets a new account). Returns the reply's envelope.
     */
    public static JsonObject call(String mobile, String path, String body) {
        return backend.callAs(mobile, path, body);
    }

    /** A test's own call: marks an order paid, as the payment provider's notice would. */
    public static boolean markPaid(String busOrderCode) {
        return backend.markPaid(busOrderCode);
    }

    /** A test's own call: replies are signed without the shared key, as another server's would be. */
    public static void forgeReplySigns(boolean on) {
        forged = on;
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
        Thread.currentThread().join();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            Headers headers = exchange.getRequestHeaders();
            if (exchange.getRequestURI().getPath().startsWith("/cos/")) {
                cos(exchange);
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String sign = header(headers, "sign");
            StringBuilder params = new StringBuilder();
            for (String name : COMMON) {
                params.append(params.length() == 0 ? "" : "&").append(name).append('=').append(header(headers, name));
            }
            JsonObject reply;
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/stub/inbox/")) {
                String code = smsCode(path.substring("/stub/inbox/".length()));
                byte[] out = code == null ? new byte[0] : code.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(code == null ? 404 : 200, code == null ? -1 : out.length);
                exchange.getResponseBody().write(out);
                return;
            }
            if (path.startsWith("/stub/relay/")) {
                Relay.handle(exchange, path.substring("/stub/relay/".length()), body);
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                reply = Backend.error(-1, "请求方式错误");
            } else if (!sign.equals(md5(params + ";" + body + ";" + key))) {
                reply = Backend.error(-1, "签名错误");
            } else {
                reply = backend.call(exchange.getRequestURI().getPath().substring(1), header(headers, "token"), body);
            }
            String text = GSON.toJson(reply);
            System.out.println("[stub-server] " + exchange.getRequestURI().getPath() + ": errcode " + reply.get("errcode")
                    + " " + reply.get("errmsg") + (forged ? ", reply sign forged" : ", reply signed"));
            String reqid = header(headers, "reqid");
            String first = md5(reqid + ";" + sign);
            String second = md5(first + ";" + sign + ";" + md5(forged ? "" : key) + ";" + reqid + ";" + header(headers, "devtime") + ";" + text);
            byte[] out = text.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.getResponseHeaders().set("X-API-SIGN", first + second);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * The COS bucket's part (see stubs/java/com/tencent/cos): PUT /cos/BUCKET/KEY keeps a file whose
     * Authorization is the sign self/storage/url gave for KEY; GET hands it back.
     */
    private static void cos(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String objectKey = path.substring(path.indexOf('/', "/cos/".length()) + 1);
        byte[] out = null;
        int status = 404;
        if ("PUT".equals(exchange.getRequestMethod())) {
            byte[] file = exchange.getRequestBody().readAllBytes();
            status = header(exchange.getRequestHeaders(), "Authorization").equals(md5(objectKey + ";" + key)) ? 200 : 403;
            if (status == 200) {
                OBJECTS.put(path, file);
            }
        } else if (OBJECTS.containsKey(path)) {
            out = OBJECTS.get(path);
            status = 200;
        }
        System.out.println("[stub-server] " + exchange.getRequestMethod() + " " + path + ": " + status);
        exchange.sendResponseHeaders(status, out == null ? -1 : out.length);
        if (out != null) {
            exchange.getResponseBody().write(out);
        }
    }

    private static String header(Headers headers, String name) {
        String value = headers.getFirst(name);
        return value == null ? "" : value;
    }

    static String md5(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
