package com.sy277.app.core.data.model.game;

/**
 * The search box row of a list, with the game title it suggests.
 */
public class GameSearchVo {
    /**
     * Fixed when the row is built; only the suggested title changes later.
     */
    private final int type;
    /**
     * Null until setGameSearch is called.
     */
    private String gameSearch;

    public GameSearchVo(int type) {
        this.type = type;
    }

    public String getGameSearch() {
        return gameSearch;
    }

    public void setGameSearch(String gameSearch) {
        this.gameSearch = gameSearch;
    }
}
