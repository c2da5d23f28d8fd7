/*
 * Turns a WebView SslCertificate into text: a one-line summary of subject, issuer and validity
 * dates, or a public-key pin string. Both methods accept null without throwing; the summary then
 * gives the literal text "null" and the pin gives null.
 */
package com.torritor.roundtablepad.utils;

import android.net.http.SslCertificate;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.cert.X509Certificate;

public class CertificateUtils {

    public static String getCertInfo(SslCertificate certificate) {
        if (certificate == null) {
            return "null";
        }
        return "issuedTo=" + certificate.getIssuedTo().getDName()
                + ", issuedBy=" + certificate.getIssuedBy().getDName()
                + ", validNotBefore=" + certificate.getValidNotBeforeDate()
                + ", validNotAfter=" + certificate.getValidNotAfterDate();
    }

    /**
     * "sha256/" + Base64 of the SHA-256 of the certificate's public key, or null when the
     * certificate carries no X509 data.
     */
    public static String getCertificatePin(SslCertificate certificate) {
        if (certificate == null) {
            return null;
        }
        X509Certificate x509 = certificate.getX509Certificate();
        if (x509 == null) {
            return null;
        }
        try {
            // The hash covers only the key's encoded bytes, not the whole certificate, so a
            // certificate reissued with the same key keeps the same pin.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(x509.getPublicKey().getEncoded());
            // NO_WRAP keeps the Base64 on one line with no trailing newline, so the pin can be
            // compared as a plain string.
            return "sha256/" + Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
