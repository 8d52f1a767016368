package okhttp3;

/** Stands for OkHttp's Request: {@code a} url, {@code b} method, {@code c} headers, {@code d} body or null. */
public final class d0_2 {
    public final v_2 a;
    public final String b;
    public final s_2 c;
    public final f0_2 d;

    public d0_2(c0_2 builder) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = new s_2(builder.c);
        this.d = builder.d;
    }

    /** newBuilder */
    public c0_2 a() {
        return new c0_2(this);
    }
}
