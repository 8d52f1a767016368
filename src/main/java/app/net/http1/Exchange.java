/*
 * Stores the trailer headers that follow a chunked body, for reading after the body is consumed.
 */
package app.net.http1;

import okhttp3.s_2;

/**
 * Receives what arrives after a chunked body: its trailer headers.
 */
public final class Exchange {
    public s_2 trailers;

    public void receiveTrailers(s_2 trailers) {
        this.trailers = trailers;
    }
}
