package tls;

import java.security.cert.X509Certificate;

/**
 * Looks up the trusted certificate that signed a given certificate.
 */
public interface TrustRoots {
    /**
     * Returns the trusted certificate that issued and signed certificate, or null when none did.
     */
    X509Certificate findIssuer(X509Certificate certificate);
}
