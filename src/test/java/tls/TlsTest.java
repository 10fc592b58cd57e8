/*
 * Unit tests of hostname checking and certificate chain cleaning, built on throwaway EC
 * certificates made with Bouncy Castle. cert() signs each certificate with a given key pair, so
 * tests can form self-signed roots, intermediates, look-alike forgeries and long chains. verify()
 * feeds certificates to CertificateHostnameVerifier through a proxied SSLSession. ChainCleaner,
 * given a TrustRootIndex and a host, must return the chain rebuilt up to a trusted root or throw
 * SSLPeerUnverifiedException with the message prefix that assertRefused checks.
 */
package tls;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.security.*;
import java.security.cert.X509Certificate;
import java.util.*;
import javax.net.ssl.*;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.*;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.*;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.Test;

public class TlsTest {
    /**
     * A shared counter, so that each certificate made in a run gets a distinct serial number.
     */
    static long serial;

    static KeyPair keys() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
        g.initialize(256);
        return g.generateKeyPair();
    }

    static X509Certificate cert(String subject, String issuer, PublicKey key, KeyPair signer, GeneralName... sans) throws Exception {
        // The subject key and the signing key are independent: a certificate is self-signed only
        // when signer holds the private key that matches key.
        X509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(new X500Name(issuer), BigInteger.valueOf(++serial),
                new Date(0), new Date(4102444800000L), new X500Name(subject), key);
        // Subject alternative names are added only when given, as a non-critical extension; the
        // certificates in the chain test carry none.
        if (sans.length > 0) b.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(sans));
        return new JcaX509CertificateConverter().getCertificate(b.build(new JcaContentSignerBuilder("SHA256withECDSA").build(signer.getPrivate())));
    }

    static boolean verify(String host, X509Certificate... peers) {
        // Every call on the proxy returns the peer array, or throws when there are no peers, so
        // the verifier sees exactly these certificates.
        SSLSession session = (SSLSession) Proxy.newProxyInstance(TlsTest.class.getClassLoader(), new Class[]{SSLSession.class}, (p, m, a) -> {
            if (peers.length == 0) throw new SSLPeerUnverifiedException("none");
            return peers;
        });
        return CertificateHostnameVerifier.INSTANCE.verify(host, session);
    }

    @Test
    public void hostnameMatchesDnsAndIpAltNamesOnly() throws Exception {
        KeyPair pair = keys();
        X509Certificate c = cert("CN=cn.test", "CN=cn.test", pair.getPublic(), pair, new GeneralName(GeneralName.dNSName, "*.example.com"),
                new GeneralName(GeneralName.dNSName, "Api.Test"), new GeneralName(GeneralName.iPAddress, "10.0.0.1"));
        // The wildcard covers one label, matching ignores case, and one trailing dot is ignored.
        for (String host : new String[]{"a.example.com", "A.EXAMPLE.com.", "api.test", "10.0.0.1"}) assertTrue(host, verify(host, c));
        // Refused here: the wildcard's base name, two labels under the wildcard, malformed names,
        // a name found only in the subject CN, and an IP that is not listed.
        for (String host : new String[]{"example.com", "b.a.example.com", ".api.test", "api.test..", "cn.test", "10.0.0.2"}) {
            assertFalse(host, verify(host, c));
        }
        assertFalse(verify("api.test"));
    }

    @Test
    public void chainIsRebuiltToTrustedRootOrRefused() throws Exception {
        KeyPair rootKeys = keys(), interKeys = keys(), leafKeys = keys(), other = keys();
        X509Certificate root = cert("CN=root", "CN=root", rootKeys.getPublic(), rootKeys);
        X509Certificate inter = cert("CN=inter", "CN=root", interKeys.getPublic(), rootKeys);
        // This has the same subject and issuer names as inter but is self-signed with another key,
        // so leaf's signature does not verify against it.
        X509Certificate impostor = cert("CN=inter", "CN=root", other.getPublic(), other);
        X509Certificate leaf = cert("CN=leaf", "CN=inter", leafKeys.getPublic(), interKeys);
        ChainCleaner cleaner = new ChainCleaner(new TrustRootIndex(root));
        // The impostor is dropped and root is appended from the trust index, giving leaf, inter,
        // root.
        assertEquals(Arrays.asList(leaf, inter, root), cleaner.clean("h", Arrays.asList(leaf, impostor, inter)));

        X509Certificate otherRoot = cert("CN=root", "CN=root", other.getPublic(), other);
        // A root with the right name but the wrong key cannot verify inter, so no trusted root is
        // found.
        assertRefused("Failed to find", new ChainCleaner(new TrustRootIndex(otherRoot)), Arrays.asList(leaf, inter));

        List<X509Certificate> chain = new ArrayList<>();
        KeyPair signer = rootKeys;
        for (int i = 1; i <= 9; i++) {
            KeyPair pair = keys();
            // Each new intermediate is signed by the previous one's key and inserted at the front,
            // so the list runs from the newest down to i1.
            chain.add(0, cert("CN=i" + i, i == 1 ? "CN=root" : "CN=i" + (i - 1), pair.getPublic(), signer));
            signer = pair;
            // The leaf, 8 intermediates and the root make 10 certificates, which is accepted.
            if (i == 8) assertEquals(10, cleaner.clean("h", withLeaf(chain, i, signer)).size());
        }
        // With 9 intermediates the rebuilt chain would be 11 certificates, which is refused.
        assertRefused("Certificate chain too long", cleaner, withLeaf(chain, 9, signer));
    }

    static List<X509Certificate> withLeaf(List<X509Certificate> chain, int last, KeyPair signer) throws Exception {
        List<X509Certificate> all = new ArrayList<>(chain);
        all.add(0, cert("CN=leaf", "CN=i" + last, keys().getPublic(), signer));
        return all;
    }

    static void assertRefused(String message, ChainCleaner cleaner, List<X509Certificate> chain) {
        try {
            cleaner.clean("h", chain);
            // fail() throws AssertionError, which the catch below does not take, so a chain that
            // is accepted here fails the test.
            fail();
        } catch (SSLPeerUnverifiedException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith(message));
        }
    }
}
