// CFCA PKI 库的替身（stand-in）
package com.cfca.util.pki.api;

import com.cfca.util.pki.cipher.JKey;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.PrivateKey;

public class KeyUtil {

    public static JKey getPriKey(String pfxPath, String password) throws Exception {
        KeyStore store = load(pfxPath, password);
        return new JKey((PrivateKey) store.getKey(store.aliases().nextElement(), password.toCharArray()));
    }

    static KeyStore load(String pfxPath, String password) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(pfxPath)) {
            store.load(in, password.toCharArray());
        }
        return store;
    }
}
