package com.sy277.app.core.tool.utilcode;

import java.util.regex.Pattern;

public class RegularUtils {
    /**
     * ASCII letters and digits only, across the whole string. "abc" is too short, and "user_1" is
     * refused for its underscore.
     */
    private static final Pattern USER_NAME = Pattern.compile("^[A-Za-z0-9]{4,16}$");

    /**
     * A username is 4 to 16 letters or digits.
     */
    public static boolean isUserName(String s) {
        return s != null && USER_NAME.matcher(s).matches();
    }
}
