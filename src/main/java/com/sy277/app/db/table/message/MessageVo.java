package com.sy277.app.db.table.message;

/**
 * A message kept on the device: its server id, type (1: customer service), title, content, time
 * (seconds) and whether it was read.
 */
public class MessageVo {
    private int message_id;
    private int type;
    private String title;
    private String content;
    private long add_time;
    private boolean read;

    public MessageVo(int message_id, int type, String title, String content, long add_time, boolean read) {
        this.message_id = message_id;
        this.type = type;
        this.title = title;
        this.content = content;
        this.add_time = add_time;
        this.read = read;
    }

    public int getMessage_id() {
        return message_id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getAdd_time() {
        return add_time;
    }

    public boolean isRead() {
        return read;
    }
}
