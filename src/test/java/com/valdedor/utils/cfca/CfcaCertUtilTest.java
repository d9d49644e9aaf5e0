/*
 * Exercises CfcaCertUtil with a fixed text and DN. signVerify must accept a genuine signature for
 * the same text and DN, whether or not the DN has spaces after its commas. It must reject changed
 * text, another DN, input that is not a signature, and a signature with one character altered.
 * signWithoutSrc must produce a plain SHA256withRSA signature over the UTF-8 bytes of the text.
 */
package com.valdedor.utils.cfca;

import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

import java.security.KeyStore;
import java.security.Signature;
import java.util.Base64;

import static org.junit.Assert.*;

/**
 * 签名与验签测试
 *
 */
public class CfcaCertUtilTest {
    private static final String TEXT = "订单=A1&金额=100";
    private static final String DN = "CN=Test,OU=Security,O=Valdedor,C=CN";

    @Test
    public void signVerify() {
        String signed = CfcaCertUtil.sign(TEXT);
        assertTrue(Hex.toHexString(Base64.getDecoder().decode(signed)).contains("608648016503040201"));
        assertTrue(CfcaCertUtil.signVerify(TEXT, signed, DN));
        assertTrue(CfcaCertUtil.signVerify(TEXT, signed, "CN=Test, OU=Security, O=Valdedor, C=CN"));
        // A null text must verify against the signature of the empty string, so signVerify treats
        // null as empty.
        assertTrue(CfcaCertUtil.signVerify(null, CfcaCertUtil.sign(""), DN));
    }

    @Test
    public void signVerifyRejects() {
        String signed = CfcaCertUtil.sign(TEXT);
        assertFalse(CfcaCertUtil.signVerify(TEXT + "0", signed, DN));
        assertFalse(CfcaCertUtil.signVerify(TEXT, signed, "CN=Other"));
        assertFalse(CfcaCertUtil.signVerify(TEXT, "no signature", DN));
        int i = signed.length() - 30;
        // Replaces the character at i with whichever of A or B differs from it, so the Base64
        // input always changes.
        String tampered = signed.substring(0, i) + (signed.charAt(i) == 'A' ? 'B' : 'A') + signed.substring(i + 1);
        assertFalse(CfcaCertUtil.signVerify(TEXT, tampered, DN));
    }

    @Test
    public void signWithoutSrc() throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(getClass().getResourceAsStream("/cfca-test.pfx"), "123456".toCharArray());
        Signature signature = Signature.getInstance("SHA256withRSA");
        // The test certificate is looked up under the alias cfca, so signWithoutSrc must sign with
        // the private key that matches it.
        signature.initVerify(store.getCertificate("cfca"));
        signature.update(TEXT.getBytes("UTF-8"));
        assertTrue(signature.verify(Base64.getDecoder().decode(CfcaCertUtil.signWithoutSrc(TEXT))));
    }
}
