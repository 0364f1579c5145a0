package com.sy277.app.utils;

import java.util.regex.Pattern;

public class CommonUtils {
    /**
     * Only the range U+4E00 to U+9FA5; later ideographs and Chinese punctuation do not count.
     */
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    /**
     * True when the text holds a Chinese character.
     */
    public static boolean isChinese(String s) {
        return s != null && CHINESE.matcher(s).find();
    }

    /**
     * True when the url can be downloaded from: an http(s) address.
     */
    public static boolean downloadUrlVerification(String url) {
        return url != null && url.matches("(?i)^https?://[^\\s/]+\\S*$");
    }
}
