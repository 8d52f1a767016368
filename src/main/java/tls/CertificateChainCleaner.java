package tls;

import javax.net.ssl.X509TrustManager;

/**
 * Cleans a server's certificate chain against the trust anchors of one trust manager.
 */
public final class CertificateChainCleaner {
    public final X509TrustManager trustManager;

    private CertificateChainCleaner(X509TrustManager trustManager) {
        this.trustManager = trustManager;
    }

    public static CertificateChainCleaner get(X509TrustManager trustManager) {
        return new CertificateChainCleaner(trustManager);
    }
}
