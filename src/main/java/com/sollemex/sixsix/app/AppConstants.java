package com.sollemex.sixsix.app;

/**
 * Keys shared with the backend.
 */
public class AppConstants {
    /**
     * 图片服务器请求签名的盐: md5(json + salt)
     */
    public static final String SIGNING_SALT = "sixsix-pic-salt";
    /**
     * 埋点统计签名的密钥, placed before the fields hashed with CRC32
     */
    public static final String SIGNING_SECRET = "sixsix-stat-secret";
}
