package http2;

/** An HTTP/2 connection; the protocol's logger is named after it. */
public final class Http2Connection {
}
