package com.valdedor.utils;

/**
 * 字符串工具
 *
 */
public class StringUtil {

    /**
     * 空值转为空串
     *
     * @param str : 字符串
     * @return null 时返回空串，否则返回原串
     */
    public static String null2blank(String str) {
        // Callers can concatenate the result or call getBytes without null checks.
        return str == null ? "" : str;
    }
}
