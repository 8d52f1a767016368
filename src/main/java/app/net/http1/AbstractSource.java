package app.net.http1;

import okio.v_2;
import okio.x_2;

/**
 * HTTP/1 响应体源的公共部分
 *
 * **/
public abstract class AbstractSource implements v_2 {
    public final Http1Codec connection;
    public final okio.l_2 timeout;
    public boolean closed;

    public AbstractSource(Http1Codec connection2) {
        super();
        this.connection = connection2;
        this.timeout = new okio.l_2(connection2.source.b());
    }

    @Override
    public final x_2 b() {
        return this.timeout;
    }

    /**
     * 响应体读完或被放弃时结束本次流
     **/
    public final void finishBody(boolean closeInput) {
        Http1Codec conn = this.connection;
        if (conn.state == 6)
            return;
        if (conn.state != 5)
            throw new IllegalStateException("state: " + conn.state);
        okio.l_2 forwardingTimeout = this.timeout;
        x_2 del = forwardingTimeout.e;
        forwardingTimeout.e = x_2.d;
        del.a();
        del.b();

        conn.state = 6;
        if (conn.streamAllocation != null)
            conn.streamAllocation.streamFinished(!closeInput, conn);
    }
}
