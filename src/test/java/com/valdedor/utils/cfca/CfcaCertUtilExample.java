/*
 * Signs args[0], checks that signature against the DN in args[1], and prints the check result and
 * the output of signWithoutSrc.
 */
package com.valdedor.utils.cfca;

/**
 * 示例，参数：待签名的字符串、DN 值
 *
 */
public class CfcaCertUtilExample {
    public static void main(String[] args) {
        String signed = CfcaCertUtil.sign(args[0]);
        System.out.println("验签结果：" + CfcaCertUtil.signVerify(args[0], signed, args[1]));
        System.out.println("无原文签名：" + CfcaCertUtil.signWithoutSrc(args[0]));
    }
}
