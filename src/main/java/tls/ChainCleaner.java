/*
 * Rebuilds a peer's presented chain into one that ends at a trusted certificate. clean starts from
 * the leaf and repeatedly asks TrustRoots for a trusted issuer of the newest certificate; when
 * none is known it searches the remaining presented certificates for one whose subject matches the
 * issuer and whose key verifies the signature. The walk stops at a self-signed trusted
 * certificate, or when no signer is left after a trusted one was reached, and is capped at nine
 * steps.
 */
package tls;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import security.CertificateChainCleaner;

public final class ChainCleaner extends CertificateChainCleaner {
   public final TrustRoots trustIndex;

   public ChainCleaner(TrustRoots trustIndex) {
      this.trustIndex = trustIndex;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (other == this) {
         return true;
      } else {
         if (!(other instanceof ChainCleaner) || !((ChainCleaner) other).trustIndex.equals(this.trustIndex)) {
            result = false;
         }

         return result;
      }
   }

   @Override
   public final List clean(String hostname, List chain) throws SSLPeerUnverifiedException {
      // The first element is taken as the leaf; an empty chain makes removeFirst throw
      // NoSuchElementException.
      ArrayDeque queue = new ArrayDeque(chain);
      ArrayList result = new ArrayList();
      result.add(queue.removeFirst());
      boolean foundTrustedCertificate = false;

      nextCertificate:
      for (int attempt = 0; attempt < 9; attempt++) {
         X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);
         X509Certificate trustedCert = this.trustIndex.findIssuer(toVerify);
         if (trustedCert != null) {
            // Avoids listing the leaf twice when the leaf itself is a trust root.
            if (result.size() > 1 || !toVerify.equals(trustedCert)) {
               result.add(trustedCert);
            }

            // A self-signed trusted certificate ends the chain.
            if (trustedCert.getIssuerDN().equals(trustedCert.getSubjectDN())) {
               try {
                  trustedCert.verify(trustedCert.getPublicKey());
                  return result;
               } catch (GeneralSecurityException e) {
               }
            }

            // A trusted but not self-signed certificate lets the walk continue upward while
            // marking the chain as acceptable.
            foundTrustedCertificate = true;
         } else {
            Iterator iterator = queue.iterator();

            do {
               if (!iterator.hasNext()) {
                  // With no trusted certificate reached so far, running out of signers is a
                  // verification failure.
                  if (!foundTrustedCertificate) {
                     SSLPeerUnverifiedException exception = new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
                     throw exception;
                  }

                  return result;
               }

               X509Certificate signingCert = (X509Certificate) iterator.next();
               if (toVerify.getIssuerDN().equals(signingCert.getSubjectDN())) {
                  try {
                     toVerify.verify(signingCert.getPublicKey());
                  } catch (GeneralSecurityException e) {
                     continue;
                  }

                  // Removing the used signer keeps it from being chosen again on a later step.
                  iterator.remove();
                  result.add(signingCert);
                  continue nextCertificate;
               }
            } while (true);
         }
      }

      StringBuilder message = new StringBuilder();
      message.append("Certificate chain too long: ");
      message.append(result);
      throw new SSLPeerUnverifiedException(message.toString());
   }

   @Override
   public final int hashCode() {
      return this.trustIndex.hashCode();
   }
}
