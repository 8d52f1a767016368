/*
 * Stream.connect throws this for SSLHandshakeException or SSLPeerUnverifiedException and keeps
 * that exception as the cause.
 */
package app.net.http1;

/**
 * A failure no retry can mend (the server's certificate or host name was refused); the call
 * rethrows its cause.
 */
public final class RequestException extends RuntimeException {
    public RequestException(Throwable cause) {
        super(cause);
    }
}
