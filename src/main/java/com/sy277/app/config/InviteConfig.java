package com.sy277.app.config;

public class InviteConfig {
    /**
     * The logged-in user's invite type; 0 when logged out.
     */
    public static int invite_type;

    /**
     * Invite type 1: inviting is only sharing the invite (no invite page).
     */
    public static boolean isJustShare() {
        // Any other value, 0 included, gives false.
        return invite_type == 1;
    }
}
