/*
 * Checks that a TLS peer's leaf certificate names the requested host. verify takes the first peer
 * certificate and hands it to matchesCertificate, which reads subject alternative names through
 * getSubjectAltNamesOfType: IP-address hosts are compared with IP entries, other hosts with DNS
 * entries using trailing-dot normalization, lowercase comparison and single-label leading
 * wildcards. The subject common name is never consulted.
 */
package tls;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import util.Util;

public final class CertificateHostnameVerifier implements HostnameVerifier {
   /**
    * Has no instance state, so one shared instance serves every call.
    */
   public static final CertificateHostnameVerifier INSTANCE = new CertificateHostnameVerifier();

   // Subject alternative name types: 7 = IP address, 2 = DNS name.
   public static ArrayList getAllSubjectAltNames(X509Certificate certificate) {
      List ipAddresses = getSubjectAltNamesOfType(certificate, 7);
      List dnsNames = getSubjectAltNamesOfType(certificate, 2);
      // IP entries come first, then DNS entries, each in certificate order.
      ArrayList result = new ArrayList(ipAddresses.size() + dnsNames.size());
      result.addAll(ipAddresses);
      result.addAll(dnsNames);
      return result;
   }

   public static List getSubjectAltNamesOfType(X509Certificate certificate, int type) {
      ArrayList result = new ArrayList();

      try {
         Collection altNames = certificate.getSubjectAlternativeNames();
         // Null means the certificate carries no subject alternative name extension, so nothing
         // can match.
         if (altNames == null) {
            return Collections.emptyList();
         } else {
            Iterator iterator = altNames.iterator();

            while (iterator.hasNext()) {
               List entry = (List) iterator.next();
               // Each entry is a type followed by a value; short, untyped or null-valued entries
               // are skipped rather than failing.
               if (entry != null && entry.size() >= 2) {
                  Integer entryType = (Integer) entry.get(0);
                  if (entryType != null && entryType == type) {
                     String name = (String) entry.get(1);
                     if (name != null) {
                        result.add(name);
                     }
                  }
               }
            }

            return result;
         }
      } catch (CertificateParsingException e) {
         return Collections.emptyList();
      }
   }

   public static boolean matchesCertificate(String hostname, X509Certificate certificate) {
      // Whether the host is an IP literal picks the entry type, so an IP host never matches a DNS
      // name.
      boolean isIpAddress = Util.IP_ADDRESS_PATTERN.matcher(hostname).matches();
      boolean result = false;
      Iterator iterator;
      if (isIpAddress) {
         iterator = getSubjectAltNamesOfType(certificate, 7).iterator();

         while (iterator.hasNext()) {
            String ipAddress = (String) iterator.next();
            if (hostname.equalsIgnoreCase(ipAddress)) {
               result = true;
               return result;
            }
         }
      } else {
         String host = hostname.toLowerCase(Locale.US);
         iterator = getSubjectAltNamesOfType(certificate, 2).iterator();

         while (iterator.hasNext()) {
            String pattern = (String) iterator.next();
            boolean matches;
            // An empty name, a leading dot or a trailing ".." on either side rejects the entry
            // outright.
            if (host != null && host.length() != 0 && !host.startsWith(".") && !host.endsWith("..") && pattern != null && pattern.length() != 0 && !pattern.startsWith(".") && !pattern.endsWith("..")) {
               String absoluteHost = host;
               // Appending a dot makes "example.com" and "example.com." compare equal.
               if (!host.endsWith(".")) {
                  absoluteHost = host.concat(".");
               }

               if (!pattern.endsWith(".")) {
                  pattern = pattern.concat(".");
               }

               pattern = pattern.toLowerCase(Locale.US);
               if (pattern.contains("*")) {
                  // Only a single leading "*." wildcard matching one label is accepted.
                  if (pattern.startsWith("*.") && pattern.indexOf(42, 1) == -1 && absoluteHost.length() >= pattern.length() && !"*.".equals(pattern)) {
                     String suffix = pattern.substring(1);
                     if (absoluteHost.endsWith(suffix)) {
                        int prefixLength = absoluteHost.length() - suffix.length();
                        if (prefixLength > 0 && absoluteHost.lastIndexOf(46, prefixLength - 1) != -1) {
                           matches = false;
                        } else {
                           matches = true;
                        }
                     } else {
                        matches = false;
                     }
                  } else {
                     matches = false;
                  }
               } else {
                  matches = absoluteHost.equals(pattern);
               }
            } else {
               matches = false;
            }

            if (matches) {
               result = true;
               break;
            }
         }
      }

      return result;
   }

   @Override
   public final boolean verify(String hostname, SSLSession session) {
      try {
         // Only the leaf certificate is checked; an SSLException, including an unverified peer,
         // reports a mismatch.
         return matchesCertificate(hostname, (X509Certificate) session.getPeerCertificates()[0]);
      } catch (SSLException e) {
         return false;
      }
   }
}
