/*
 * Unlike OkHttp, these timeout setters never throw: a negative or oversized value is simply cast
 * to int milliseconds.
 */
package okhttp3;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import tls.CertificateChainCleaner;

/**
 * Stands for OkHttp's OkHttpClient.Builder: {@code a} connect and {@code c} read timeouts ({@code b}
 * write: java.net sockets have none, so it is not kept); {@code i} the TLS socket factory and
 * {@code j} its chain cleaner; {@code s} retry on
 * connection failure, {@code t} follow redirects between http and https, {@code u} follow redirects.
 */
public final class x_2 {
    public o_2 c = new o_2();
    public final List<Object> f = new ArrayList<>();
    public SSLSocketFactory i;
    public CertificateChainCleaner j;
    public b_2 p = b_2.a;
    public b_2 q = b_2.a;
    public boolean s = true;
    public boolean t = true;
    public boolean u = true;
    public int connectTimeout = 10_000;
    public int readTimeout = 10_000;

    public x_2 a(long timeout, TimeUnit unit) {
        connectTimeout = (int) unit.toMillis(timeout);
        return this;
    }

    public x_2 b(long timeout, TimeUnit unit) {
        return this;
    }

    public x_2 c(long timeout, TimeUnit unit) {
        readTimeout = (int) unit.toMillis(timeout);
        return this;
    }
}
