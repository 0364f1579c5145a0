package com.sy277.app.core.data.model.sdk;

/**
 * What a game's SDK asks the app to do when it launches it (the "json" extra).
 */
public class SdkAction {
    private String action;
    /**
     * Reads 0 when the action carries no user.
     */
    private int uid;
    private String token;
    private String username;
    /**
     * Null when the action carries no params, so check before reading gameid or game_type.
     */
    private ParamsBean params;

    public String getAction() {
        return action;
    }

    public int getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public ParamsBean getParams() {
        return params;
    }

    public static class ParamsBean {
        private int gameid;
        private int game_type;

        public int getGameid() {
            return gameid;
        }

        public int getGame_type() {
            return game_type;
        }
    }
}
