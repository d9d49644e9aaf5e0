// CFCA PKI 库的替身（stand-in）
package com.cfca.util.pki.api;

import com.cfca.util.pki.cert.X509Cert;
import com.cfca.util.pki.cipher.JKey;
import com.cfca.util.pki.cipher.Session;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.bouncycastle.util.encoders.Base64;

import java.security.Signature;
import java.util.ArrayList;
import java.util.List;

public class SignatureUtil {
    private byte[] signedContent;
    private X509Cert[] signerCerts;

    public byte[] p7SignMessage(boolean attached, byte[] src, String alg, JKey key, X509Cert[] certs, Session session) throws Exception {
        CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
        generator.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().build())
                .build(new JcaContentSignerBuilder(alg).build(key.key), certs[0].cert));
        for (X509Cert cert : certs) {
            generator.addCertificate(new JcaX509CertificateHolder(cert.cert));
        }
        return Base64.encode(generator.generate(new CMSProcessableByteArray(src), attached).getEncoded());
    }

    public boolean p7VerifySignMessage(byte[] base64, Session session) throws Exception {
        CMSSignedData signedData = new CMSSignedData(Base64.decode(base64));
        List<X509Cert> certs = new ArrayList<>();
        for (SignerInformation signer : signedData.getSignerInfos()) {
            X509CertificateHolder holder = (X509CertificateHolder) signedData.getCertificates().getMatches(signer.getSID()).iterator().next();
            if (!signer.verify(new JcaSimpleSignerInfoVerifierBuilder().build(holder))) {
                return false;
            }
            certs.add(new X509Cert(new JcaX509CertificateConverter().getCertificate(holder)));
        }
        signedContent = (byte[]) signedData.getSignedContent().getContent();
        signerCerts = certs.toArray(new X509Cert[0]);
        return !certs.isEmpty();
    }

    public byte[] getSignedContent() {
        return signedContent;
    }

    public X509Cert[] getSigerCert() {
        return signerCerts;
    }

    public byte[] p1SignMessage(byte[] src, String alg, JKey key, Session session) throws Exception {
        Signature signature = Signature.getInstance(alg);
        signature.initSign(key.key);
        signature.update(src);
        return Base64.encode(signature.sign());
    }
}
