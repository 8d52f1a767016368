/*
 * Handles the outcome of one file download, and separately acts as a holder for a reflective
 * method lookup; the three Object fields mean different things depending on which constructor
 * filled them. For downloads, the first constructor stores the request, the result listener and
 * the target directory. The failure path reports no network or the exception message. The response
 * path checks the status, streams the body into a file named after the URL's last path segment,
 * and reports that file's canonical path. For reflection, the second constructor stores a required
 * return type, a method name and parameter types, which findMethod and the invoke helpers read.
 */
package app.net;

import com.star.rstar.util.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import okhttp3.b0_2;
import okhttp3.h0_2;
import okhttp3.i0_2;

public final class DownloadCallback implements okhttp3.e {

    public DownloadCallback(HttpRequest request, RetryCallback retryCallback, String savePath) {
        this.request = request;
        this.listener = retryCallback;
        this.savePath = savePath;
    }

    @Override
    public final void a(b0_2 call, IOException e) {
        // Reports a failed call to the listener: code -2 with a no-network message when the device
        // is offline, otherwise 3000 with the exception's message. If that check throws, 2000 is
        // reported with the new exception's message.
        final ResultCallback callback = (ResultCallback) listener;
        try {
            if (!NetworkUtils.isConnected()) {
                callback.onError(call, -2, ("当前无可用网络,请稍后再试!"));
                return;
            }

            callback.onError(call, 3000, e.getMessage());
        } catch (Exception exp) {
            callback.onError(call, 2000, exp.getMessage());
        }
    }

    @Override
    public final void b(b0_2 call, h0_2 response) {
        final String savePath = (String) this.savePath;
        final ResultCallback callback = (ResultCallback) listener;

        try {
            int code = response.e;
            // Status 429 is reported as -1 with a busy message, and the body is not read.
            if (code == 429) {
                callback.onError(call, -1, "服务器繁忙,请稍后再试! 0x00");
                return;
            }

            // Any other non-2xx status becomes an error whose code is 3000 for 510 and 2000
            // otherwise, with the status in the message; for example, 404 gives code 2000 and "404
            // error".
            if (!(code >= 200 && code < 300)) {
                callback.onError(call, code == 510 ? 3000 : 2000, code + " error");
                return;
            }

            i0_2 body = response.j;
            if (body == null) {
                callback.onError(call, 2000, ("error"));
                return;
            }

            byte[] buffer = new byte[2048];
            java.io.InputStream bufferMeta = body.E().inputStream();
            FileOutputStream fos = null;
            try {
                File targetFile = new File(savePath);
                // The save directory is created with its parents when missing; if that fails, the
                // download stops with code -1 before any file is opened.
                if (!targetFile.exists() && !targetFile.mkdirs()) {
                    callback.onError(call, -1, "服务器繁忙,请稍后再试! 0x01");
                    return;
                }

                // The file name is everything after the last slash of the request URL, so a URL
                // ending in /img/a.png is saved as a.png inside savePath.
                File file = new File(savePath, ((HttpRequest) request).url.substring(((HttpRequest) request).url.lastIndexOf("/") + 1));
                fos = new FileOutputStream(file);
                int size;
                // Copies the body in 2048-byte chunks until read returns -1.
                while ((size = bufferMeta.read(buffer)) != -1) {
                    fos.write(buffer, 0, size);
                }
                fos.flush();
                callback.onSuccess(call, file.getCanonicalPath());
            } catch (Exception e) {
                callback.onError(call, -1, "服务器繁忙,请稍后再试! 0x02 ");
            } finally {
                // Both streams are closed on every outcome, and close errors are ignored so they
                // cannot replace the result already reported.
                try {
                    bufferMeta.close();
                } catch (IOException ignored) {
                }

                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        } finally {
            // The outer finally closes the response on every path, including the early returns for
            // a bad status or a missing body.
            try {
                response.close();
            } catch (Exception ignored) {
            }

        }
    }

    // Reflective use: savePath holds the method name, request the parameter types, listener the required return type.
    public final Method findMethod(Class<?> c) {
        String methodName = (String) savePath;
        // Without a method name no lookup is attempted and null is returned.
        if (methodName == null) {
            return null;
        }

        Method m = null;
        try {
            // getMethod finds only public methods, inherited ones included; a missing method
            // leaves m null instead of throwing.
            m = c.getMethod(methodName, (Class[]) request);
            if ((m.getModifiers() & Modifier.PUBLIC) == 0) {
                m = null;
            }
        } catch (NoSuchMethodException ignored) {
        }

        // A null listener accepts any return type; otherwise the method's return type must be
        // assignable to it, so a required Object accepts a method returning String.
        if (m != null && listener != null) {
            Class<?> returnType = (Class<?>) listener;
            Class<?> methodReturnType = m.getReturnType();
            if (!returnType.isAssignableFrom(methodReturnType)) {
                m = null;
            }
        }

        return m;
    }

    /**
     * Calls the looked-up method on o. A missing method raises an AssertionError, and an exception
     * thrown by the method itself propagates as InvocationTargetException.
     */
    public final Object invokeMethod(Object o, Object... args) throws InvocationTargetException {
        Method m = findMethod(o.getClass());
        if (m == null) {
            throw new AssertionError("Method " + ((String) savePath) + " not supported for object " + o);
        }
        try {
            return m.invoke(o, args);
        } catch (IllegalAccessException e) {
            AssertionError assertionError = new AssertionError("Unexpectedly could not call: " + m);
            assertionError.initCause(e);
            throw assertionError;
        }
    }

    /**
     * Does nothing when the method is absent or inaccessible. A RuntimeException thrown by the
     * method is rethrown unwrapped, and any other exception is wrapped in an AssertionError.
     */
    public final void invokeQuietly(Object o, Object... args) {
        try {
            Method m = findMethod(o.getClass());
            if (m == null) {
                return;
            }
            try {
                m.invoke(o, args);
            } catch (IllegalAccessException ignored) {
            }
        } catch (InvocationTargetException e) {
            Throwable targetException = e.getTargetException();
            if (targetException instanceof RuntimeException) {
                throw (RuntimeException) targetException;
            }

            AssertionError error = new AssertionError("Unexpected exception");
            error.initCause(targetException);
            throw error;
        }
    }

    /**
     * The download constructor stores the result listener here; the reflective constructor stores
     * the required return type.
     */
    public final Object listener;
    /**
     * Target directory for downloads, or the method name for reflective lookup.
     */
    public final Object savePath;
    /**
     * The download's HttpRequest, or the Class array of parameter types.
     */
    public final Object request;

    public DownloadCallback(GenericDeclaration listener, Object savePath, Object request) {
        this.listener = listener;
        this.savePath = savePath;
        this.request = request;
    }
}
