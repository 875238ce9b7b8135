package com.sollemex.sixsix.app;

/**
 * Addresses of the backend that are not request paths of ApiService.
 */
public class ApiUrls {
    /**
     * 埋点统计: the CRC32 sign and the encoded message are appended.
     */
    public static final String STATISTICS_URL = "http://api.newsapp.example/stat?sign=";
    /**
     * 新闻分享页: the topic id is appended.
     */
    public static final String NEWS_LIST_URL = "http://api.newsapp.example/share/news?id=";
    /**
     * 明星动态分享页: the feed id is appended.
     */
    public static final String GIRLS_LIST_URL = "http://api.newsapp.example/share/feed?id=";
}
