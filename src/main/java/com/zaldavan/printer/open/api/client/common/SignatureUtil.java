package com.zaldavan.printer.open.api.client.common;

import org.apache.commons.codec.digest.DigestUtils;

public class SignatureUtil {
    /**
     * 计算签名
     *
     * @param user    用户ID
     * @param userKey 用户Key
     * @param sTime   提交当前请求时间戳
     * @return 摘要
     */
    public static String sign(String user, String userKey, String sTime) {
        // Lowercase 40-character SHA-1 hex of the plain concatenation. There is no separator, so
        // argument order matters.
        return DigestUtils.sha1Hex(user + userKey + sTime);
    }
}
