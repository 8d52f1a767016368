/*
 * Unlike OkHttpClient, this copy keeps no certificate chain cleaner, so the builder's j is
 * dropped.
 */
package okhttp3;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;

/** Stands for OkHttp's OkHttpClient: the settings of its builder (same letters as in {@link x_2}). */
public final class y_2 {
    public final o_2 c;
    public final List<Object> f;
    public final SSLSocketFactory i;
    public final b_2 p;
    public final b_2 q;
    public final boolean s;
    public final boolean t;
    public final boolean u;
    public final int connectTimeout;
    public final int readTimeout;

    public y_2(x_2 builder) {
        this.c = builder.c;
        this.f = new ArrayList<>(builder.f);
        this.i = builder.i;
        this.p = builder.p;
        this.q = builder.q;
        this.s = builder.s;
        this.t = builder.t;
        this.u = builder.u;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
    }
}
