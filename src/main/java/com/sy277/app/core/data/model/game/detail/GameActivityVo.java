/*
 * Holds a game's activity list for the detail page and can report how many items it has.
 */
package com.sy277.app.core.data.model.game.detail;

import java.util.List;

/**
 * A game's activities and notices.
 */
public class GameActivityVo {
    private final List<ActivityBean> list;

    public GameActivityVo(List<ActivityBean> list) {
        this.list = list;
    }

    public List<ActivityBean> getList() {
        return list;
    }

    /**
     * A null list counts as empty, so callers get 0 instead of a NullPointerException.
     */
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static class ActivityBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
