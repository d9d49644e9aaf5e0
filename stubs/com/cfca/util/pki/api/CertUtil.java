// CFCA PKI 库的替身（stand-in）
package com.cfca.util.pki.api;

import com.cfca.util.pki.cert.X509Cert;

import java.security.KeyStore;
import java.security.cert.X509Certificate;

public class CertUtil {

    public static X509Cert getCert(String pfxPath, String password) throws Exception {
        KeyStore store = KeyUtil.load(pfxPath, password);
        return new X509Cert((X509Certificate) store.getCertificate(store.aliases().nextElement()));
    }
}
