// CFCA PKI 库的替身（stand-in）
package com.cfca.util.pki.cipher;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.security.Security;

public class JCrypto {

    public static JCrypto getInstance() {
        return new JCrypto();
    }

    public void initialize(String libName, Object param) {
        Security.addProvider(new BouncyCastleProvider());
    }

    public Session openSession(String libName) {
        return new Session();
    }
}
