/*
 * Stream.connect throws this for every IOException while connecting other than TLS verification
 * failures. The constructor accepts only IOException, so the cast in getLastConnectException
 * always holds.
 */
package app.net.http1;

import java.io.IOException;

/**
 * Opening a connection failed: DNS, the socket connect or the TLS handshake.
 */
public final class RouteFailure extends RuntimeException {
    public RouteFailure(IOException cause) {
        super(cause);
    }

    public IOException getLastConnectException() {
        return (IOException) getCause();
    }
}
