/*
 * Wraps one HTTP call. A factory builds the client with an SSL socket factory backed by the
 * platform's default X509 trust manager. The caller then sets url, params and headers, and
 * buildRequest (GET with a query string) or buildRequestBody (POST as JSON or form) fills
 * requestBuilder. execute or executeAsync then sends it. Headers stay in their own map and are
 * copied onto the builder only at send time by applyHeaders, so addHeader may be called before or
 * after building but must come before sending. execute blocks on a semaphore that starts with no
 * permits, while executeAsync hands the outcome to a callback.
 */
package app.net;

import com.alibaba.fastjson.JSON;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import internal.Util;
import network.ResponseCallback;
import okhttp3.b0_2;
import okhttp3.c0_2;
import okhttp3.d0_2;
import okhttp3.e0_2;
import okhttp3.f0_2;
import okhttp3.q_2;
import okhttp3.v_2;
import okhttp3.w_2;
import okhttp3.x_2;
import okhttp3.y_2;
import tls.CertificateChainCleaner;

public final class HttpRequest {
    /**
     * Replaced by each build method, and must be set before sending, because both send methods
     * call its a() directly.
     */
    public c0_2 requestBuilder;
    public static boolean sslConfigured;
    /**
     * Created lazily by getSemaphore with zero permits.
     */
    public Semaphore semaphore;
    public y_2 client;
    public String url;
    /**
     * Iterated in insertion order. buildRequest and the form path of buildRequestBody cast each
     * key and value to String.
     */
    public LinkedHashMap params;
    public LinkedHashMap headers;

    /**
     * Initializes an "SSL" context with the given trust managers, no key managers and a new
     * SecureRandom. Any failure is printed and gives null, which both client factories turn into a
     * NullPointerException.
     */
    public static SSLSocketFactory createSocketFactory(final TrustManager[] trustAll) {
        SSLContext sslContext;
        SSLSocketFactory ssfFactory = null;

        try {
            sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustAll, new SecureRandom());
            ssfFactory = sslContext.getSocketFactory();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return ssfFactory;
    }

    /**
     * Initializing with a null KeyStore makes the factory use the platform default trust store.
     * The first X509TrustManager it offers is returned, or null if there is none or setup throws.
     */
    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager)
                    return (X509TrustManager) tm;
            }
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static HttpRequest createClient() {
        HttpRequest req = new HttpRequest();
        req.client = null;
        req.semaphore = null;

        // The builder is configured under the class lock, so concurrent factory calls build their
        // clients one at a time.
        synchronized (HttpRequest.class) {
            x_2 clientBuilder = new x_2();
            // Three durations are set through a, c and b: 5, 30 and 30 seconds here, against 15
            // each in createDefaultClient.
            clientBuilder.a(5L, TimeUnit.SECONDS);
            clientBuilder.c(30L, TimeUnit.SECONDS);
            clientBuilder.b(30L, TimeUnit.SECONDS);

            X509TrustManager trustManager = platformTrustManager();
            if (trustManager == null)
                throw new NullPointerException("trustManager == null");
            SSLSocketFactory ssfFactory = createSocketFactory(new TrustManager[] { trustManager });
            if (ssfFactory == null)
                throw new NullPointerException("sslSocketFactory == null");
            clientBuilder.i = ssfFactory;
            // The same trust manager feeds both the socket factory above and
            // CertificateChainCleaner.get.
            clientBuilder.j = CertificateChainCleaner.get(trustManager);
            clientBuilder.s = false;
            req.client = new y_2(clientBuilder);
        }

        return req;
    }

    public static HttpRequest createDefaultClient() {
        HttpRequest req = new HttpRequest();
        req.client = null;
        req.semaphore = null;

        synchronized (HttpRequest.class) {
            x_2 clientBuilder = new x_2();
            // Same setup as createClient, except that all three durations are 15 seconds.
            clientBuilder.a(15L, TimeUnit.SECONDS);
            clientBuilder.c(15L, TimeUnit.SECONDS);
            clientBuilder.b(15L, TimeUnit.SECONDS);

            X509TrustManager trustManager = platformTrustManager();
            if (trustManager == null)
                throw new NullPointerException("trustManager == null");
            SSLSocketFactory ssfFactory = createSocketFactory(new TrustManager[] { trustManager });
            if (ssfFactory == null)
                throw new NullPointerException("sslSocketFactory == null");
            clientBuilder.i = ssfFactory;
            clientBuilder.j = CertificateChainCleaner.get(trustManager);
            clientBuilder.s = false;
            req.client = new y_2(clientBuilder);
        }

        return req;
    }

    public final void addHeader(String key, String value) {
        // The map is made on first use. A repeated key replaces the earlier value but keeps its
        // original position.
        if (headers == null)
            headers = new LinkedHashMap(16);

        headers.put(key, value);
    }

    public final void executeAsync(RetryCallback callback) {
        // Headers are copied before requestBuilder.a() builds the request, so the built request
        // carries them. The call returns without waiting.
        applyHeaders(requestBuilder);
        d0_2 request = requestBuilder.a();

        new b0_2(client, request).b(new ResponseCallback(this, callback, 3));
    }

    public final String execute() {
        final StringBuilder builder = new StringBuilder("");
        applyHeaders(requestBuilder);
        d0_2 request = requestBuilder.a();
        // The StringBuilder and this instance go to ResponseCallback, so the response text arrives
        // through the builder, not as a return value.
        new b0_2(client, request).b(new ResponseCallback(this, builder, 2));

        // 等待回调写入结果
        try {
            // With zero initial permits, acquire blocks until a permit is released. An interrupt
            // or other exception is swallowed, and whatever the builder holds at that moment is
            // returned, possibly "".
            getSemaphore().acquire();
        } catch (Exception ignored) { }

        return builder.toString();
    }

    public final void buildRequest() {
        requestBuilder = new c0_2();
        requestBuilder.c("GET", null);

        StringBuilder urlBuilder = new StringBuilder(url);
        if (params != null) {
            urlBuilder.append("?");
            try {
                for (Object o : params.entrySet()) {
                    Map.Entry entry = (Map.Entry) o;

                    urlBuilder.append(URLEncoder.encode((String) entry.getKey(), "utf-8")).append("=").append(URLEncoder.encode((String) entry.getValue(), "utf-8")).append("&");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Drops the trailing '&', or the lone '?' when params is an empty map, so an empty map
            // leaves the URL unchanged.
            urlBuilder.deleteCharAt(urlBuilder.length() - 1);
        }

        requestBuilder.e(urlBuilder.toString());
    }

    public final void buildRequestBody(boolean postForm) {
        f0_2 body;

        if (!postForm) {
            // Null params give an empty body, not "{}".
            String jsonString = "";
            if (params != null) {
                jsonString = JSON.toJSONString(params);
            }

            w_2 type = w_2.a("application/json; charset=utf-8");
            // 媒体类型未带字符集时补上 utf-8
            Charset charset = Util.UTF_8;
            // If the parsed type's b is non-null, Charset.forName(b) becomes the encoding.
            // Otherwise "; charset=utf-8" is appended to the type and UTF-8 is kept.
            if (type != null) {
                String typeCharsetName = type.b;
                Charset typeCharset;
                if (typeCharsetName != null) {
                    typeCharset = Charset.forName(typeCharsetName);
                } else {
                    typeCharset = null;
                }
                if (typeCharset == null) {
                    type = w_2.a(type + "; charset=utf-8");
                } else {
                    charset = typeCharset;
                }
            }
            byte[] bytes = jsonString.getBytes(charset);
            int length = bytes.length;
            // The check covers the whole array (offset 0, count equal to its length), and the same
            // length goes into e0_2 with the type and the bytes.
            Util.checkOffsetAndCount(bytes.length, 0, length);
            body = new e0_2(length, type, bytes);
        } else {
            // Parallel lists: index i of names and of values come from the same map entry, in
            // insertion order.
            ArrayList names = new ArrayList<>();
            ArrayList values = new ArrayList<>();
            if (params != null) {
                Set set = params.entrySet();

                // 表单名和值按表单编码规则转义
                for (Object aSet : set) {
                    Map.Entry entry = (Map.Entry) aSet;

                    String key = (String) entry.getKey();
                    String value = (String) entry.getValue();
                    names.add(v_2.a(key, 0, key.length(), " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true));
                    values.add(v_2.a(value, 0, value.length(), " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true));
                }
            }

            body = new q_2(names, values);
        }

        // Unlike buildRequest, the params never reach the URL. The body is built first, then a
        // fresh builder replaces any earlier one.
        requestBuilder = new c0_2();
        requestBuilder.c("POST", body);
        requestBuilder.e(url);
    }

    public final Semaphore getSemaphore() {
        // Creation happens under the class lock, so concurrent first calls on one instance still
        // share a single semaphore.
        synchronized (HttpRequest.class) {
            if (semaphore == null)
                semaphore = new Semaphore(0);
        }

        return semaphore;
    }

    /**
     * Both send methods pass requestBuilder here, and a null headers map adds nothing. Any failure
     * while copying, such as a non-String entry, is printed and the remaining headers are skipped.
     */
    public final void applyHeaders(c0_2 requestBuilder) {
        if (headers == null)
            return;

        try {
            for (Object o : headers.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                requestBuilder.c.a((String) entry.getKey(), (String) entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
