package okhttp3;

import java.net.InetSocketAddress;
import java.net.Proxy;

/** Stands for OkHttp's Route: {@code b} the proxy (always direct here) and the socket address. */
public final class j0_2 {
    public final Proxy b;
    public final InetSocketAddress socketAddress;

    public j0_2(Proxy proxy, InetSocketAddress socketAddress) {
        this.b = proxy;
        this.socketAddress = socketAddress;
    }
}
