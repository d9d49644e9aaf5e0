// CFCA PKI 库的替身（stand-in）
package com.cfca.util.pki.cipher;

import java.security.PrivateKey;

public class JKey {
    public final PrivateKey key;

    public JKey(PrivateKey key) {
        this.key = key;
    }
}
