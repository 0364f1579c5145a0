/*
 * A mutable holder of a writer's id, nickname and icon, used by both comments and replies in
 * CommentInfoVo. user_id is 0 and the strings are null until set.
 */
package com.sy277.app.core.data.model.community;

/**
 * The player who wrote a comment or reply.
 */
public class CommunityInfoVo {
    private int user_id;
    private String user_nickname;
    private String user_icon;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_icon() {
        return user_icon;
    }

    public void setUser_icon(String user_icon) {
        this.user_icon = user_icon;
    }
}
