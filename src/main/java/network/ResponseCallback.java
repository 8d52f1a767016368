/*
 * Acts as an OkHttp callback whose behavior depends on state. State 2 writes the response body
 * text into a StringBuilder held in handler, then releases the semaphore of the HttpRequest in
 * target, so a waiting thread can read the result. Every other state treats handler as a
 * ResultCallback. Transport failures, busy or non-2xx statuses, missing bodies and JSON codes
 * other than 200 become onError with a numeric code, and a good response passes the decrypted data
 * field to onSuccess.
 */
package network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.star.rstar.util.NetworkEncryptUtils;
import com.star.rstar.util.NetworkUtils;

import java.io.IOException;

import okhttp3.b0_2;
import okhttp3.d0_2;
import okhttp3.e;
import okhttp3.h0_2;
import okhttp3.i0_2;

import android.util.Base64;

import app.net.HttpRequest;
import app.net.ResultCallback;

/**
 * Multi-purpose callback selected by {@code state}: state 2 collects the response body into a
 * StringBuilder and releases the request's semaphore, other states report to a ResultCallback.
 */
public final class ResponseCallback implements e {
    /**
     * Set to 1 by the no-argument constructor, 5 by the request/response constructors, or the
     * value given; only 1 and 2 have their own branches.
     */
    public int state;

    /**
     * A StringBuilder in state 2, a ResultCallback in the other callback states, or the name
     * string that toString reads in state 1.
     */
    public Object handler;
    public Object target;

    public ResponseCallback() {
        this.state = 1;
    }

    public ResponseCallback(d0_2 request, h0_2 response, int ignored) {
        this(request, response);
        this.state = 5;
    }

    public ResponseCallback(HttpRequest request, Object handler, int i) {
        this.state = i;
        this.target = request;
        this.handler = handler;
    }

    public ResponseCallback(d0_2 request, h0_2 response) {
        this.state = 5;
        this.handler = request;
        this.target = response;
    }

    /**
     * Transport failure: state 2 adds no text but still releases the semaphore; otherwise -2 means
     * no network and 3000 carries the exception message.
     */
    @Override // okhttp3.e
    public final void a(b0_2 call, IOException iOException) {
        int i = this.state;
        Object obj = this.handler;
        switch (i) {
            case 2:
                ((StringBuilder) obj).append("");
                ((HttpRequest) this.target).getSemaphore().release();
                return;

            default:
                ResultCallback resultCallback = (ResultCallback) obj;
                try {
                    if (!NetworkUtils.isNetworkAvailable()) {
                        resultCallback.onError(call, -2, "当前无可用网络,请稍后再试!");
                    } else {
                        resultCallback.onError(call, 3000, iOException.getMessage());
                    }
                } catch (Exception e2) {
                    // If the network check itself throws, the error is reported as 2000 with that
                    // exception's message.
                    resultCallback.onError(call, 2000, e2.getMessage());
                }
                return;
        }
    }

    @Override // okhttp3.e
    public final void b(b0_2 call, h0_2 response) throws IOException {
        int i = this.state;
        Object obj = this.handler;
        i0_2 body = response.j;
        switch (i) {
            case 2:
                // The semaphore is released in finally, so the waiting thread is woken even if
                // reading the body throws.
                try {
                    if (body != null) {
                        ((StringBuilder) obj).append(body.F());
                    } else {
                        ((StringBuilder) obj).append("");
                    }
                } finally {
                    ((HttpRequest) this.target).getSemaphore().release();
                }
                return;

            default:
                try {
                    int code = response.e;
                    // A 429 status maps to -1 with the busy message tagged 0x01, before the
                    // general status check.
                    if (code == 429) {
                        ((ResultCallback) obj).onError(call, -1, "服务器繁忙,请稍后再试! 0x01");
                        return;
                    }
                    // Any status outside 200 to 299 reports 3000 for 510 and 2000 otherwise, with
                    // text such as "404 error".
                    if (!(code >= 200 && code < 300)) {
                        ((ResultCallback) obj).onError(call, code == 510 ? 3000 : 2000, code + " error");
                        return;
                    }
                    if (body == null) {
                        ((ResultCallback) obj).onError(call, 2000, "error");
                        return;
                    }
                    try {
                        JSONObject parseObject = JSON.parseObject(body.F());
                        // A missing code field throws here and, like unparsable JSON, ends in -1
                        // with the 0x02 busy message.
                        if (parseObject.getInteger("code").intValue() != 200) {
                            ((ResultCallback) obj).onError(call, parseObject.getInteger("code"), parseObject.getString("message"));
                            return;
                        }
                        String string = parseObject.getString("data");
                        // A non-empty data field is decrypted with NetworkEncryptUtils and then
                        // Base64-decoded into a string; a null or empty field reaches onSuccess
                        // unchanged.
                        if (string != null && !string.isEmpty()) {
                            string = new String(Base64.decode(NetworkEncryptUtils.decrypt(string), Base64.DEFAULT));
                        }
                        ((ResultCallback) obj).onSuccess(call, string);
                        return;
                    } catch (Exception unused) {
                        ((ResultCallback) obj).onError(call, -1, "服务器繁忙,请稍后再试! 0x02");
                        return;
                    }
                } finally {
                    // The response is closed on every path of the non-state-2 branch, and any
                    // failure while closing is ignored.
                    try {
                        response.close();
                    } catch (Exception e) {
                    }
                }
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        // State 1 formats handler as the name and target as the version; other states use Object's
        // default text.
        switch (this.state) {
            case 1:
                return new StringBuilder("RomInfo{name=").append((String) this.handler).append(", version=").append((String) this.target).append("}").toString();
            default:
                return super.toString();
        }
    }
}
