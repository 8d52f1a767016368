/*
 * A checked IOException carrying only a message, so any catch of IOException also catches it.
 */
package http2;

import java.io.IOException;

/** A stream failed while writing. */
public final class HttpStreamException extends IOException {
    public HttpStreamException(String message) {
        super(message);
    }
}
