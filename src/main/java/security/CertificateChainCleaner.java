package security;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Turns the certificate chain a TLS peer presented into a clean chain that ends at a trusted
 * certificate.
 */
public abstract class CertificateChainCleaner {
    /**
     * Returns the cleaned chain for hostname, leaf first, or throws when it cannot be linked to a
     * trusted certificate.
     */
    public abstract List clean(String hostname, List chain) throws SSLPeerUnverifiedException;
}
