/*
 * One socket serves a call, and every field that describes it is guarded by lock. newCodec opens
 * the socket through connect on first use, then wraps its buffered source and sink in an
 * Http1Codec. reusable tells whether another request may share the connection. finish and
 * streamFinished record that the codec is done, that the call let go or that no new streams may
 * start. A failed connect leaves socket null, so the next newCodec simply tries again.
 */
package app.net.http1;

import java.io.IOException;
import java.net.Proxy;
import java.net.Socket;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;

import http1.Codec;
import okhttp3.v_2;
import okhttp3.y_2;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import route.RouteSelection;

/**
 * One call's connection to a host (direct route, TLS for https, HTTP/1.1) and the codec in use on
 * it. The socket is closed once no codec is in use and the call released it or it may carry no
 * more requests.
 */
public final class Stream {
    public final Object lock = new Object();
    public final y_2 client;
    public final v_2 address;
    public RouteSelection routeSelection;
    public Codec codec;
    public Socket socket;
    public BufferedSource source;
    public BufferedSink sink;
    public boolean released;
    public boolean noNewStreams;

    public Stream(y_2 client, v_2 address) {
        this.client = client;
        this.address = address;
    }

    public RouteSelection selection() {
        return routeSelection;
    }

    /** A codec on the open connection, connecting first when there is none. */
    public Codec newCodec() {
        // Connecting while holding lock makes concurrent callers wait for a single connection
        // instead of each opening one. Each call replaces codec, so only the newest codec is the
        // one streamFinished accepts.
        synchronized (lock) {
            if (socket == null) connect();
            codec = new Http1Codec(this, source, sink);
            return codec;
        }
    }

    private void connect() {
        Socket raw = null;
        try {
            // The RouteSelection is created once and kept, so a reconnect after the socket was
            // closed uses the same route.
            if (routeSelection == null) routeSelection = new RouteSelection(address.host, address.port);
            // Proxy.NO_PROXY makes this a direct connection regardless of any system proxy
            // settings.
            raw = new Socket(Proxy.NO_PROXY);
            raw.connect(routeSelection.route.socketAddress, client.connectTimeout);
            // The read timeout is set before any TLS handshake, so a stalled handshake can end in
            // an IOException instead of hanging.
            raw.setSoTimeout(client.readTimeout);
            Socket connected = raw;
            if (address.a.equals("https")) {
                SSLSocket ssl = (SSLSocket) client.i.createSocket(raw, address.host, address.port, true);
                // The host name is checked against the certificate during the handshake.
                SSLParameters parameters = ssl.getSSLParameters();
                parameters.setEndpointIdentificationAlgorithm("HTTPS");
                ssl.setSSLParameters(parameters);
                ssl.startHandshake();
                connected = ssl;
            }
            // socket is assigned only after both buffered streams exist, so a non-null socket
            // means the connection is complete. newCodec and reusable both rely on that.
            source = Okio.buffer(Okio.source(connected.getInputStream()));
            sink = Okio.buffer(Okio.sink(connected.getOutputStream()));
            socket = connected;
            // A fresh connection may carry new streams again, which clears a flag left behind by
            // the socket it replaces.
            noNewStreams = false;
        } catch (IOException e) {
            // raw is still null if the failure came before the socket was created; closeQuietly
            // ignores null.
            closeQuietly(raw);
            // Handshake and peer-verification failures become RequestException, which marks them
            // as not retryable. Every other IOException becomes RouteFailure.
            if (e instanceof SSLHandshakeException || e instanceof SSLPeerUnverifiedException) throw new RequestException(e);
            throw new RouteFailure(e);
        }
    }

    /** True when a request to url can go on this connection. */
    public boolean reusable(v_2 url) {
        synchronized (lock) {
            // Scheme (field a), host and port must all equal address. A closed socket or a set
            // noNewStreams flag rules out reuse.
            return socket != null && !noNewStreams && url.a.equals(address.a) && url.host.equals(address.host) && url.port == address.port;
        }
    }

    public void finish(boolean noNewStreams, boolean released, boolean streamFinished) {
        // The socket is chosen while holding lock but closed after releasing it, so a slow close
        // never blocks threads waiting on lock.
        Socket toClose = null;
        synchronized (lock) {
            if (streamFinished) codec = null;
            // These flags only ever go from false to true here; passing false never clears an
            // earlier true.
            if (released) this.released = true;
            if (noNewStreams) this.noNewStreams = true;
            // Example: finish(false, true, false) while a codec is still reading sets released but
            // keeps the socket open; the later streamFinished clears codec and then closes it.
            // streamFinished(false, codec) alone clears codec but leaves the socket open for
            // reuse.
            if (codec == null && (this.released || this.noNewStreams)) {
                toClose = socket;
                socket = null;
            }
        }
        closeQuietly(toClose);
    }

    /** The response body of codec was read to its end (or given up, with noNewStreams). */
    public void streamFinished(boolean noNewStreams, Http1Codec codec) {
        synchronized (lock) {
            // Only the codec most recently handed out by newCodec may finish; an older one is
            // rejected so it cannot clear a newer codec.
            if (codec != this.codec) throw new IllegalStateException("expected " + this.codec + " but was " + codec);
        }
        // finish is called after the lock is dropped and takes lock again itself.
        finish(noNewStreams, false, true);
    }

    private static void closeQuietly(Socket socket) {
        // Close errors are ignored because the socket is being discarded anyway.
        if (socket == null) return;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
