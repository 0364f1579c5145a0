/*
 * Wraps one rebate text, fixed at construction, for a game detail row.
 */
package com.sy277.app.core.data.model.game.detail;

/**
 * A game's recharge rebate text.
 */
public class GameRebateVo {
    private final String content;

    public GameRebateVo(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
