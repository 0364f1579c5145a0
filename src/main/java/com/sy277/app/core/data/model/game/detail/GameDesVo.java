/*
 * Pairs a game's description text with its screenshot list; both are set once in the constructor
 * and only read afterwards.
 */
package com.sy277.app.core.data.model.game.detail;

import java.util.List;

/**
 * A game's description and its pictures.
 */
public class GameDesVo {
    private final String gamedes;
    private final List<String> screenshot;

    public GameDesVo(String gamedes, List<String> screenshot) {
        this.gamedes = gamedes;
        this.screenshot = screenshot;
    }

    public String getGamedes() {
        return gamedes;
    }

    public List<String> getScreenshot() {
        return screenshot;
    }
}
