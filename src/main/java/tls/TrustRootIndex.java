/*
 * Indexes trusted certificates by subject name so that an issuer can be found for a given
 * certificate. The constructor groups certificates under their subject principal, and findIssuer
 * looks up the group for a certificate's issuer name and returns the first member whose public key
 * verifies its signature.
 */
package tls;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class TrustRootIndex implements TrustRoots {
   /**
    * Keys are X500Principal subjects and values are insertion-ordered sets, so equal duplicate
    * certificates collapse while distinct certificates sharing one name are all kept.
    */
   public final LinkedHashMap certificatesBySubject = new LinkedHashMap();

   public TrustRootIndex(X509Certificate... certificates) {
      int count = certificates.length;

      for (int index = 0; index < count; ++index) {
         X509Certificate certificate = certificates[index];
         X500Principal subject = certificate.getSubjectX500Principal();
         Set existing = (Set) this.certificatesBySubject.get(subject);
         Object set = existing;
         if (existing == null) {
            set = new LinkedHashSet(1);
            this.certificatesBySubject.put(subject, set);
         }

         ((Set) set).add(certificate);
      }

   }

   @Override
   public final X509Certificate findIssuer(X509Certificate certificate) {
      X500Principal issuer = certificate.getIssuerX500Principal();
      Set candidates = (Set) this.certificatesBySubject.get(issuer);
      if (candidates != null) {
         Iterator iterator = candidates.iterator();

         while (iterator.hasNext()) {
            X509Certificate candidate = (X509Certificate) iterator.next();
            PublicKey publicKey = candidate.getPublicKey();

            // Any verification exception just moves on to the next candidate; null is returned
            // when none verifies or no certificate has that subject.
            try {
               certificate.verify(publicKey);
               return candidate;
            } catch (Exception e) {
            }
         }
      }

      return null;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (other != this && (!(other instanceof TrustRootIndex) || !((TrustRootIndex) other).certificatesBySubject.equals(this.certificatesBySubject))) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return this.certificatesBySubject.hashCode();
   }
}
