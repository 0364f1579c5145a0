package com.sy277.sdk.db;

/**
 * An account the app shares with its games' SDK: login name, password and when it was saved.
 */
public class UserBean {
    private final String loginName;
    private final String password;
    /**
     * Only loginName has a getter. Gson writes all three fields by field access.
     */
    private final long time;

    public UserBean(String loginName, String password, long time) {
        this.loginName = loginName;
        this.password = password;
        this.time = time;
    }

    public String getLoginName() {
        return loginName;
    }
}
