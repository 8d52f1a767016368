package okhttp3;

/** Stands for OkHttp's Request.Builder: {@code a} url, {@code c} the headers being built. */
public final class c0_2 {
    public v_2 a;
    public String b = "GET";
    public s_2 c;
    public f0_2 d;

    public c0_2() {
        this.c = new s_2();
    }

    c0_2(d0_2 request) {
        this.a = request.a;
        this.b = request.b;
        this.c = new s_2(request.c);
        this.d = request.d;
    }

    /** build */
    public d0_2 a() {
        if (a == null) throw new IllegalStateException("url == null");
        return new d0_2(this);
    }

    /** header: replaces every value of name */
    public c0_2 b(String name, String value) {
        c.d(name);
        c.a(name, value);
        return this;
    }

    /** method */
    public c0_2 c(String method, f0_2 body) {
        // No check that the method permits or requires a body, which OkHttp's Builder enforces.
        this.b = method;
        this.d = body;
        return this;
    }

    /** removeHeader */
    public c0_2 d(String name) {
        c.d(name);
        return this;
    }

    /** url(String) */
    public c0_2 e(String url) {
        u_2 builder = new u_2();
        if (builder.d(null, url) != t_2.SUCCESS) throw new IllegalArgumentException("unexpected url: " + url);
        this.a = builder.a();
        return this;
    }
}
