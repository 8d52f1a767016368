/*
 * Runs an HTTP call made from y_2 a and the request in c. The static a() sets body headers, then
 * loops over CallAttempt objects held in field d. I/O and route failures are retried through
 * recover(). Each response code decides whether a follow-up request (redirect or 408 retry)
 * replaces the attempt. Follow-ups are capped at 20. Checked exceptions leave through sneakyThrow.
 * b(e) allows a call to start only once and passes it with its callback to a.c.
 */
package okhttp3;

import java.io.IOException;
import java.net.ProtocolException;
import java.net.Proxy;

import chain.InterceptorChain;
import http1.CallAttempt;
import http1.Codec;
import app.net.http1.RequestException;
import app.net.http1.RetryableSink;
import app.net.http1.RouteFailure;
import app.net.http1.Stream;
import route.RouteSelection;

public final class b0_2 {
    /**
     * Set to true, under the instance lock, by the first call to b(e); a second call then throws.
     */
    public boolean b;
    /**
     * The current attempt. It is replaced after each successful recovery and for each follow-up
     * request.
     */
    public CallAttempt d;
    public final y_2 a;
    public final d0_2 c;

    public b0_2(y_2 a, d0_2 c) {
        this.a = a;
        this.c = c;
    }

    /**
     * keepOpen is passed to every CallAttempt. When it is false, the stream finder is finished
     * before the final response is returned; when true, that finish is skipped here.
     */
    public static h0_2 a(b0_2 call, boolean keepOpen) {
        try {
            d0_2 request = call.c;
            if (call.a.f.size() > 0) {
                InterceptorChain.run(call.a.f.get(0));
                throw null;
            }

            // Copy the body metadata into the request headers
            f0_2 body = request.d;
            if (body != null) {
                c0_2 requestBuilder = request.a();
                w_2 contentType = body.b();
                if (contentType != null) {
                    requestBuilder.b("Content-Type", contentType.a);
                }
                long contentLength = body.a();
                // A known length (for example 512) sets Content-Length: 512 and drops
                // Transfer-Encoding. A length of -1 means unknown, so the body is sent chunked and
                // any Content-Length is removed.
                if (contentLength != -1L) {
                    requestBuilder.b("Content-Length", Long.toString(contentLength));
                    requestBuilder.d("Transfer-Encoding");
                } else {
                    requestBuilder.b("Transfer-Encoding", "chunked");
                    requestBuilder.d("Content-Length");
                }
                // Only the local request is replaced; field c keeps the request the call was built
                // with.
                request = requestBuilder.a();
            }

            // The first attempt starts with no reused stream and no prior response; follow-up
            // attempts pass both in.
            call.d = new CallAttempt(call.a, request, false, false, keepOpen, null, null);
            int followUps = 0;
            Stream stream;
            while (true) {
                // Run the attempt; retry while the failure is recoverable, else release and re-throw
                try {
                    try {
                        call.d.callAround();
                        call.d.proceed();
                    } catch (RequestException e) {
                        // The wrapped cause is rethrown and reaches the outer catch, which
                        // finishes the finder before the error propagates.
                        throw e.getCause();
                    } catch (RouteFailure e) {
                        // recover() returns null when the failure cannot be retried; then the last
                        // connect exception is thrown. Otherwise the loop retries, and retries do
                        // not count toward the follow-up limit.
                        CallAttempt recovered = call.d.recover(e.getLastConnectException(), true);
                        if (recovered == null) {
                            throw e.getLastConnectException();
                        }
                        call.d = recovered;
                        continue;
                    } catch (IOException e) {
                        CallAttempt recovered = call.d.recover(e, false);
                        if (recovered == null) {
                            throw e;
                        }
                        call.d = recovered;
                        continue;
                    }
                } catch (Throwable e) {
                    // Any failure that leaves the loop first releases the finder, so nothing stays
                    // held after an exception.
                    call.d.getFinder().finish(false, true, false);
                    throw e;
                }

                CallAttempt current = call.d;
                h0_2 response = current.response;
                if (response == null) {
                    throw new IllegalStateException();
                }
                RouteSelection selection = current.finder.selection();
                j0_2 route = selection != null ? selection.route : null;
                int code = response.e;
                d0_2 attemptRequest = current.request;
                String method = attemptRequest.b;
                y_2 client = current.client;

                // Work out the follow-up request from the response code; null means none
                d0_2 followUp = null;
                boolean redirect = false;
                // 307 and 308 are followed only for GET and HEAD. Other methods get no follow-up,
                // and their response is returned as is.
                if (code == 307 || code == 308) {
                    redirect = method.equals("GET") || method.equals("HEAD");
                } else if (code == 401) {
                    client.q.getClass();
                } else if (code == 407) {
                    Proxy proxy = route != null ? route.b : null;
                    if (proxy.type() != Proxy.Type.HTTP) {
                        throw new ProtocolException("Received HTTP_PROXY_AUTH (407) code while not using proxy");
                    }
                    client.p.getClass();
                } else if (code == 408) {
                    okio.Sink sink = current.requestBodySink;
                    // A 408 is retried with the same request if the body was never written, if
                    // there is no body sink, or if the sink is a RetryableSink.
                    boolean retryable = sink == null || sink instanceof RetryableSink;
                    if (!current.requestBodyWritten || retryable) {
                        followUp = attemptRequest;
                    }
                } else {
                    switch (code) {
                        case 300:
                        case 301:
                        case 302:
                        case 303:
                            // 300 to 303 count as redirects whatever the method; all other codes
                            // end the loop with the response.
                            redirect = true;
                            break;
                        default:
                            break;
                    }
                }

                if (redirect && client.u) {
                    String location = response.c("Location");
                    if (location != null) {
                        u_2 urlBuilder = new u_2();
                        // Location is resolved against the current URL. Any result other than
                        // SUCCESS yields no URL, and so no follow-up.
                        if (urlBuilder.d(attemptRequest.a, location) != t_2.SUCCESS) {
                            urlBuilder = null;
                        }
                        v_2 url = urlBuilder != null ? urlBuilder.a() : null;
                        // The redirect is taken only if the new URL's a equals the old one's, or
                        // client.t is set.
                        if (url != null && (url.a.equals(attemptRequest.a.a) || client.t)) {
                            c0_2 requestBuilder = attemptRequest.a();
                            // For methods matched by b_2.b, the follow-up becomes a GET with no
                            // body, except PROPFIND, which keeps its method. The three body
                            // headers are dropped because no body is sent.
                            if (kotlinx.coroutines.internal.b_2.b(method)) {
                                if (!method.equals("PROPFIND")) {
                                    requestBuilder.c("GET", null);
                                } else {
                                    requestBuilder.c(method, null);
                                }
                                requestBuilder.d("Transfer-Encoding");
                                requestBuilder.d("Content-Length");
                                requestBuilder.d("Content-Type");
                            }
                            // Authorization is removed whenever the new URL cannot use the current
                            // connection.
                            if (!current.sameConnection(url)) {
                                requestBuilder.d("Authorization");
                            }
                            requestBuilder.a = url;
                            followUp = requestBuilder.a();
                        }
                    }
                }

                if (followUp == null) {
                    if (!keepOpen) {
                        call.d.finder.finish(false, true, false);
                    }
                    return response;
                }
                stream = call.d.getFinder();
                // The prior response is closed before its follow-up starts.
                response.close();
                // The counter is incremented before the check, so 20 follow-ups are allowed. The
                // 21st breaks out and throws "Too many follow-up requests: 21".
                if (++followUps > 20) {
                    break;
                }
                // For another connection, the old stream is finished and null is passed on, so the
                // next attempt starts without it. For the same connection, its codec must already
                // be null after closing the response, or an IllegalStateException is thrown.
                if (!call.d.sameConnection(followUp.a)) {
                    stream.finish(false, true, false);
                    stream = null;
                } else {
                    Codec codec;
                    // The codec field is read under the stream's lock.
                    synchronized (stream.lock) {
                        codec = stream.codec;
                    }
                    if (codec != null) {
                        throw new IllegalStateException("Closing the body of " + response
                                + " didn't close its backing stream. Bad interceptor?");
                    }
                }
                // The follow-up attempt reuses the stream (or null) and carries the prior
                // response.
                call.d = new CallAttempt(call.a, followUp, false, false, keepOpen, stream, response);
            }
            stream.finish(false, true, false);
            throw new ProtocolException("Too many follow-up requests: " + followUps);
        } catch (Throwable thrown) {
            // Checked exceptions from the attempt are rethrown unchanged, without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The check and the set of b happen together under the lock, so two threads cannot both start
     * the same call. The a0_2 wrapping this call and the callback is then passed to a.c.a.
     */
    public final void b(e callback) {
        synchronized (this) {
            if (b) {
                throw new IllegalStateException("Already Executed");
            }
            b = true;
        }
        a.c.a(new a0_2(this, callback));
    }

    // Re-throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens at runtime, and the compiler infers T as an
        // unchecked type; any Throwable propagates as is.
        throw (T) thrown;
    }
}
