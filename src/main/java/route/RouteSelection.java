/*
 * Resolves the host once and walks its addresses in order, building a direct route for each.
 */
package route;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.UnknownHostException;

import okhttp3.j0_2;

/**
 * The direct routes to one host, one per address DNS gives; {@code route} is the one in use.
 */
public final class RouteSelection {
    public final InetAddress[] addresses;
    public final int port;
    public int index;
    public j0_2 route;

    public RouteSelection(String host, int port) throws UnknownHostException {
        // Throws UnknownHostException when the host resolves to nothing, so addresses[0] always
        // exists below.
        this.addresses = InetAddress.getAllByName(host);
        this.port = port;
        this.route = new j0_2(Proxy.NO_PROXY, new InetSocketAddress(addresses[0], port));
    }

    /** Moves to the next address; false when none is left. */
    public boolean next() {
        // With two addresses, the first call moves index from 0 to 1 and returns true; a second
        // call returns false and leaves route as it was.
        if (index + 1 >= addresses.length) return false;
        index++;
        route = new j0_2(Proxy.NO_PROXY, new InetSocketAddress(addresses[index], port));
        return true;
    }
}
