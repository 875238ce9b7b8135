/*
 * Re-decodes strings under named charsets and exposes the common charset names as constants. Each
 * toX helper forwards to the two-argument convert, which encodes with the platform default charset
 * and decodes with the target charset. The three-argument convert lets the caller choose both
 * sides. A null input returns null, and an unknown charset name throws
 * UnsupportedEncodingException.
 */
package com.sollemex.sixsix.util;

import java.io.UnsupportedEncodingException;

public class CharsetUtils {
    public static final String ASCII = "US-ASCII";
    public static final String LATIN1 = "ISO-8859-1";
    public static final String UTF8 = "UTF-8";
    public static final String UTF16BE = "UTF-16BE";
    public static final String UTF16LE = "UTF-16LE";
    public static final String UTF16 = "UTF-16";
    public static final String GBK = "GBK";

    private CharsetUtils() {
    }

    public static String toAscii(String input) throws UnsupportedEncodingException {
        return convert(input, ASCII);
    }

    public static String convert(String input, String charsetName) throws UnsupportedEncodingException {
        String result = null;
        if (input != null) {
            // getBytes() uses the platform default charset, so the result depends on the device
            // encoding; pure ASCII text comes back unchanged under UTF-8 or Latin-1.
            byte[] bytes = input.getBytes();
            result = new String(bytes, charsetName);
        }
        return result;
    }

    public static String convert(String input, String originCharsetName, String charsetName) throws UnsupportedEncodingException {
        String result = null;
        if (input != null) {
            // Encoding with originCharsetName and decoding with charsetName reinterprets the
            // bytes; for example, UTF-8 "é" decoded as ISO-8859-1 gives two characters.
            byte[] bytes = input.getBytes(originCharsetName);
            result = new String(bytes, charsetName);
        }
        return result;
    }

    public static String toLatin1(String input) throws UnsupportedEncodingException {
        return convert(input, LATIN1);
    }

    public static String toUtf8(String input) throws UnsupportedEncodingException {
        return convert(input, UTF8);
    }

    public static String toUtf16Be(String input) throws UnsupportedEncodingException {
        return convert(input, UTF16BE);
    }

    public static String toUtf16Le(String input) throws UnsupportedEncodingException {
        return convert(input, UTF16LE);
    }

    public static String toUtf16(String input) throws UnsupportedEncodingException {
        return convert(input, UTF16);
    }

    public static String toGbk(String input) throws UnsupportedEncodingException {
        return convert(input, GBK);
    }
}
