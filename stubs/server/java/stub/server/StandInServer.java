// Stand-in for the app's servers (api, pay, picture, video and hotfix hosts), not the real service.
// One HTTPS server on 127.0.0.1 plays all five hosts; the api work is done by Api from data/data.json.
// Payload shapes: the comment at the top of Api.
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    /** Folder holding keystore.p12 and data/; the project's stubs/server unless set otherwise. */
    static final File DIR = new File(System.getProperty("stub.server.dir", "stubs/server"));
    static final char[] PASS = "changeit".toCharArray();
    static final String[] HOSTS = {"API", "PAY", "PICTURE", "VIDEO", "HOTFIX"};

    private final HttpsServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Api api;
    private volatile boolean maintenance;

    private StandInServer(int port) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(DIR, "keystore.p12"))) {
            ks.load(in, PASS);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ctx));
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        api = new Api(new String(Files.readAllBytes(new File(DIR, "data/data.json").toPath()), StandardCharsets.UTF_8)
                .replace("{port}", String.valueOf(port())), new File(DIR, "data/media"));
        server.start();
    }

    /** Starts a server with fresh state from the data file; port 0 takes a free port. */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** While on, /maintenance.txt answers "ok" and every other request answers HTTP 510. */
    public void setMaintenance(boolean on) {
        maintenance = on;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/maintenance.txt")) {
                send(ex, 200, "text/plain", maintenance ? "ok" : "");
            } else if (maintenance) {
                send(ex, 510, "text/plain", "maintenance");
            } else if (path.startsWith("/api/") || path.equals("/pay/create")) {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                send(ex, 200, "application/json; charset=utf-8", call(ex, path, body).toJSONString());
            } else if (path.equals("/pay/order")) {
                send(ex, 200, "text/html; charset=utf-8", api.orderPage(form(ex.getRequestURI().getRawQuery()).getString("id")));
            } else {
                File f = new File(api.media, path);
                if (f.isFile() && f.getCanonicalPath().startsWith(api.media.getCanonicalPath() + File.separator)) {
                    sendBytes(ex, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
                } else {
                    send(ex, 404, "text/plain", "not found");
                }
            }
        } catch (Exception e) {
            try {
                send(ex, 500, "text/plain", String.valueOf(e));
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    /** The envelope {code, message, data}: data = encrypt(base64(payload)) on success, "" on error. */
    private JSONObject call(HttpExchange ex, String path, String body) {
        JSONObject env = new JSONObject(true);
        try {
            String tick = ex.getRequestHeaders().getFirst("tick");
            String secret = ex.getRequestHeaders().getFirst("secret");
            if (tick == null || !md5Hex(encrypt(tick)).equals(ex.getRequestHeaders().getFirst("sign"))
                    || secret == null || !decrypt(secret).startsWith("rstar-")) {
                throw new Api.Fail(403, "签名错误");
            }
            JSONObject params = body.trim().startsWith("{") ? JSON.parseObject(body) : form(body);
            String host = ex.getRequestHeaders().getFirst("Host");
            Object payload = api.call(path, ex.getRequestHeaders().getFirst("Authorization"), params,
                    host != null ? host : "localhost:" + port());
            String text = payload instanceof String ? (String) payload : JSON.toJSONString(payload);
            env.put("code", 200);
            env.put("message", "success");
            env.put("data", encrypt(Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8))));
        } catch (Api.Fail f) {
            env.put("code", f.code);
            env.put("message", f.getMessage());
            env.put("data", "");
        }
        return env;
    }

    static JSONObject form(String text) {
        JSONObject params = new JSONObject(true);
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws Exception {
        sendBytes(ex, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange ex, int code, String type, byte[] bytes) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        // JSON answers are streamed (length 0 = chunked), files and text go with their length.
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : type.startsWith("application/json") ? 0 : bytes.length);
        if (bytes.length > 0) {
            ex.getResponseBody().write(bytes);
        }
    }

    // The app's transport scheme (NetworkEncryptUtils): AES-128-CBC, PKCS5, fixed key and IV, base64 text.
    static String encrypt(String plain) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String decrypt(String text) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec("RStarNetworkKey1".getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec("RStarNetworkIv01".getBytes(StandardCharsets.UTF_8)));
        return c;
    }

    static String md5Hex(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Args: [port] [--maintenance]. Prints the port and the app settings that point at it. */
    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 && !args[0].startsWith("-") ? Integer.parseInt(args[0]) : 0);
        s.setMaintenance(String.join(" ", args).contains("--maintenance"));
        System.out.println("stand-in server on port " + s.port() + "; app settings, AppConfig.of(\"fetcher\"):");
        for (String h : HOSTS) {
            System.out.println("  " + h + "_BASE_URL1.0.0.1 = localhost:" + s.port());
        }
        System.out.println("app JVM: -Djavax.net.ssl.trustStore=" + new File(DIR, "truststore.p12").getPath()
                + " -Djavax.net.ssl.trustStorePassword=changeit -Djavax.net.ssl.trustStoreType=PKCS12");
    }
}
