// CFCA PKI 库的替身（stand-in）
package com.cfca.util.pki.cert;

import java.security.cert.X509Certificate;

public class X509Cert {
    public final X509Certificate cert;

    public X509Cert(X509Certificate cert) {
        this.cert = cert;
    }

    public String getSubject() {
        return cert.getSubjectX500Principal().toString();
    }
}
