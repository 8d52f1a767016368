package okio;

/** Stands for okio's ForwardingTimeout: hands every call to the timeout in {@code e}. */
public class l_2 extends x_2 {
    public x_2 e;

    public l_2(x_2 delegate) {
        this.e = delegate;
    }

    @Override
    public x_2 a() {
        return e.a();
    }

    @Override
    public x_2 b() {
        return e.b();
    }
}
