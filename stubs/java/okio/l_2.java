package okio;

/** Stands for okio's ForwardingTimeout: {@code e} is the timeout it stands in front of. */
public class l_2 extends x_2 {
    public x_2 e;

    public l_2(x_2 delegate) {
        this.e = delegate;
    }
}
