package com.sy277.app.core.data.model;

/**
 * The common part of every reply: its state ("ok" when it succeeded) and message.
 */
public class BaseVo {
    public static final String STATE_OK = "ok";
    public static final String STATE_ID_CHECK = "idcard";

    private String state;
    private String msg;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isStateOK() {
        // The constant comes first, so a reply with no state reads as not ok instead of throwing.
        return STATE_OK.equals(state);
    }

    /**
     * The user has to verify a real name first.
     */
    public boolean isStateIDCheck() {
        return STATE_ID_CHECK.equals(state);
    }
}
