/*
 * A parsed server message that can become a MessageVo row.
 */
package com.sy277.app.core.data.model.message;

import com.sy277.app.db.table.message.MessageVo;

public class MessageInfoVo {
    private int id;
    private int type;
    private String title;
    private String content;
    private long add_time;

    /**
     * Passes the five fields in order, with false as the last argument.
     */
    public MessageVo transformIntoMessageVo() {
        return new MessageVo(id, type, title, content, add_time, false);
    }
}
