/*
 * Wraps one welfare text, fixed at construction, for a game detail row.
 */
package com.sy277.app.core.data.model.game.detail;

/**
 * A game's welfare text.
 */
public class GameWelfareVo {
    private final String content;

    public GameWelfareVo(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
