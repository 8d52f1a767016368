/*
 * get ignores the trust manager and returns a new, stateless instance on every call; the
 * constructor is private, so get is the only way to obtain one.
 */
package tls;

import javax.net.ssl.X509TrustManager;

/**
 * A client's certificate chain cleaner, which only certificate pinning would use; the app pins
 * nothing, so it keeps nothing. The TLS socket factory checks the chain.
 */
public final class CertificateChainCleaner {
    private CertificateChainCleaner() {
    }

    public static CertificateChainCleaner get(X509TrustManager trustManager) {
        return new CertificateChainCleaner();
    }
}
