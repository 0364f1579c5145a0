package com.sy277.app.config;

public class InviteConfig {
    /**
     * The logged-in user's invite type; 0 when logged out.
     */
    public static int invite_type;
}
