/*
 * Signs text and verifies signed messages with one private key and certificate, read once when the
 * class loads from a key file named in cfca.properties on the classpath. The static block fills
 * the shared session, key, certificate and charset that every method reads, so it must succeed
 * before any call can give a result. sign produces a message that also carries the certificate,
 * and signWithoutSrc signs the bytes with the key alone. signVerify checks a message, then
 * compares its content and signer subject with the caller's values.
 */
package com.valdedor.utils.cfca;

import com.cfca.util.pki.api.CertUtil;
import com.cfca.util.pki.api.KeyUtil;
import com.cfca.util.pki.api.SignatureUtil;
import com.cfca.util.pki.cert.X509Cert;
import com.cfca.util.pki.cipher.JCrypto;
import com.cfca.util.pki.cipher.JKey;
import com.cfca.util.pki.cipher.Session;
import com.valdedor.utils.StringUtil;

import java.util.Properties;

/**
 * CFCA 证书签名与验签工具
 *
 */
public class CfcaCertUtil {
    /**
     * Opened once in the static block and shared by every signing and verifying call.
     */
    private static Session session = null;
    private static String privateKeyPassword;  //证书密码
    private static Properties props = new Properties();
    // 字符集
    private static String charsetName;
    // 加载私钥文件
    private static JKey priKey;
    // 证书解码
    private static X509Cert decodeCert;

    static {
        // Any failure here is only printed, so fields not yet set stay null and later calls end in
        // their own catch paths.
        try {
            props.load(CfcaCertUtil.class.getClassLoader().getResourceAsStream("cfca.properties"));
            privateKeyPassword = props.getProperty("privateKeyPassword");
            charsetName = props.getProperty("charsetName");
            String certName = props.getProperty("certName");

            //初始化软加密库
            JCrypto jcrypto = JCrypto.getInstance();
            jcrypto.initialize("JSOFT_LIB", null);
            session = jcrypto.openSession("JSOFT_LIB");

            // The key file is looked up in the classpath root directory, so it must exist there as
            // a plain file.
            String certPath = CfcaCertUtil.class.getResource("/").toURI().getPath();
            //加载私钥文件
            priKey = KeyUtil.getPriKey(certPath + "/" + certName, privateKeyPassword);
            //加载证书
            decodeCert = CertUtil.getCert(certPath + "/" + certName, privateKeyPassword);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 签名
     *
     * @param src       : 待签名的字符串
     * @return 返回签名结果
     */
    public static String sign(String src) {
        // 实例化签名工具类
        SignatureUtil signUtilSign = new SignatureUtil();
        // 签名算法
        String signAlg = "SHA256withRSAEncryption";

        // The text is encoded with the configured charset, and the signer certificate is passed in
        // along with the key.
        try {
            // 签名
            String signedStr = new String(signUtilSign.p7SignMessage(true, src.getBytes(charsetName), signAlg, priKey, new X509Cert[]{decodeCert}, session));
            System.out.println("签名结果为：" + signedStr);
            return signedStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so null means signing failed.
        return null;
    }

    /**
     * 验证签名
     *
     * @param src       : 待签名的字符串
     * @param sign      : 签名后的字符串
     * @param dnValue       : 客户端DN值
     * @return 返回标识: true or false
     */
    public static boolean signVerify(String src, String sign, String dnValue) {
        // 实例化验签工具类
        SignatureUtil signUtilVerifySign = new SignatureUtil();
        // 去除DN值中的空格
        String dn = dnValue.replace(" ", "");
        // 验签结果
        boolean verify = false;
        // dnValue must not be null, because its spaces are removed outside any try block; a null
        // sign fails inside this try and yields false.
        try {
            //验证签名
            verify = signUtilVerifySign.p7VerifySignMessage(sign.getBytes(charsetName), session);
        } catch (Exception e) {
            e.printStackTrace();
            return verify;
        }
        // A valid signature is not enough: the signed content and the signer subject must also
        // match.
        if (verify) {
            try {
                //获取原文和DN
                System.out.println("签名中的原文为：" + new String(signUtilVerifySign.getSignedContent(), charsetName));
                System.out.println("签名中的DN值为：" + new String(signUtilVerifySign.getSigerCert()[0].getSubject()));
                //得到原文和DN
                String signedContent = new String(signUtilVerifySign.getSignedContent(), charsetName);
                String dnFromSign = new String(signUtilVerifySign.getSigerCert()[0].getSubject());

                //将验证签名后获取的DN值去掉空格
                dnFromSign = dnFromSign.replace(" ", "");
                // 判空为空串
                src = StringUtil.null2blank(src);
                //匹配原文和DN值
                if (src.equals(signedContent) && dn.equals(dnFromSign)) {
                    System.out.println("内容与DN值验证成功!");
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            System.out.println("验证签名失败!");
        }
        // verify is true here only if both matches passed, and false when the signature check
        // failed.
        return verify;
    }

    /**
     * 签名
     *
     * @param src       : 待签名的字符串
     * @return 返回签名结果
     */
    public static String signWithoutSrc(String src) {
        // 实例化签名工具类
        SignatureUtil signUtilSign = new SignatureUtil();
        // 签名算法
        String signAlg = "SHA256withRSAEncryption";
        // Unlike sign, only the key and session are passed, with no certificate, and the result is
        // not printed.
        try {
            // 签名
            return new String(signUtilSign.p1SignMessage(src.getBytes(charsetName), signAlg, priKey, session));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // As in sign, null means failure.
        return null;
    }

}
