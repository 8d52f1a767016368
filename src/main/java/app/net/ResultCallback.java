/*
 * Receives a request's outcome, either a result string or an error code with a message.
 */
package app.net;

import okhttp3.b0_2;

public interface ResultCallback {

    void onSuccess(b0_2 call, String result);

    void onError(b0_2 call, Integer code, String e);
}
