/*
 * Base for the HTTP/1 response body sources. Each source shares one codec and wraps that codec's
 * source timeout, so the wrapper can be detached when the body ends. Subclasses call finishBody
 * with true after a complete read and with false when the body is abandoned.
 */
package app.net.http1;

import okio.Source;
import okio.Timeout;

/**
 * HTTP/1 响应体源的公共部分
 *
 * **/
public abstract class AbstractSource implements Source {
    public final Http1Codec connection;
    public final okio.ForwardingTimeout timeout;
    public boolean closed;

    public AbstractSource(Http1Codec connection2) {
        super();
        this.connection = connection2;
        this.timeout = new okio.ForwardingTimeout(connection2.source.timeout());
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    /**
     * 响应体读完或被放弃时结束本次流
     **/
    public final void finishBody(boolean closeInput) {
        Http1Codec conn = this.connection;
        // A repeat call finds state 6, which is set below, and does nothing. Any state other than
        // 5 or 6 is rejected.
        if (conn.state == 6)
            return;
        if (conn.state != 5)
            throw new IllegalStateException("state: " + conn.state);
        // The wrapper is switched to NONE and the old delegate's deadline and timeout are cleared,
        // so limits applied during this body do not stay on the shared source.
        okio.ForwardingTimeout forwardingTimeout = this.timeout;
        Timeout del = forwardingTimeout.delegate();
        forwardingTimeout.setDelegate(Timeout.NONE);
        del.clearDeadline();
        del.clearTimeout();

        conn.state = 6;
        // streamFinished gets the inverse of closeInput, for example false after a complete read.
        if (conn.streamAllocation != null)
            conn.streamAllocation.streamFinished(!closeInput, conn);
    }
}
