package okhttp3;

import java.io.IOException;

/** Stands for OkHttp's RealCall.AsyncCall: runs the call on a dispatcher thread and reports to the callback. */
public final class a0_2 implements Runnable {
    public final b0_2 call;
    public final e callback;

    public a0_2(b0_2 call, e callback) {
        this.call = call;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean signalled = false;
        try {
            h0_2 response = b0_2.a(call, false);
            signalled = true;
            callback.b(call, response);
        } catch (Exception e) {
            if (signalled) {
                e.printStackTrace();
            } else {
                callback.a(call, e instanceof IOException ? (IOException) e : new IOException(e));
            }
        }
    }
}
