/*
 * Stores pushed messages in one SQLite table keyed by (type, message_id) and answers the message
 * pages' queries about them. One lazily made instance serves the whole process and opens
 * message.db with the application context. Each list reader goes through query, which orders by
 * message_id descending and maps the six columns of COLUMNS, in order, to a MessageVo. Saving
 * ignores a row whose key is already present, so here a message's read flag is changed only by
 * readAllMessage.
 */
package com.sy277.app.db.table.message;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sy277.app.BaseApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages on the device, in the app's SQLite database (message.db), one row per type and
 * message id.
 */
public class MessageDbHelper extends SQLiteOpenHelper {
    /**
     * This order is the column index order used in query, message_id at 0 through is_read at 5;
     * split(", ") turns it into the projection array.
     */
    private static final String COLUMNS = "message_id, type, title, content, add_time, is_read";
    private static MessageDbHelper instance;

    private MessageDbHelper() {
        super(BaseApp.instance(), "message.db", null, 1);
    }

    public static synchronized MessageDbHelper getInstance() {
        if (instance == null) instance = new MessageDbHelper();
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE message (message_id INTEGER, type INTEGER, title TEXT, content TEXT,"
                + " add_time INTEGER, is_read INTEGER DEFAULT 0, PRIMARY KEY (type, message_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Keeps the message; one already kept stays as it is.
     */
    public void saveMessageVo(MessageVo vo) {
        ContentValues values = new ContentValues();
        values.put("message_id", vo.getMessage_id());
        values.put("type", vo.getType());
        values.put("title", vo.getTitle());
        values.put("content", vo.getContent());
        values.put("add_time", vo.getAdd_time());
        values.put("is_read", vo.isRead() ? 1 : 0);
        getWritableDatabase().insertWithOnConflict("message", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * The newest message of the type, or null.
     */
    public MessageVo getMaxIdMessageVo(int type) {
        // With the order message_id DESC and limit "1", this is the row of the type with the
        // highest message_id, not the latest add_time.
        List<MessageVo> list = query("type = ?", new String[]{String.valueOf(type)}, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * All messages, newest first.
     */
    public List<MessageVo> getMessageList() {
        // Messages of every type come back mixed, ordered only by message_id.
        return query(null, null, null);
    }

    public long getUnReadMessageCount(int type) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), "message", "is_read = 0 AND type = ?", new String[]{String.valueOf(type)});
    }

    public long getAllUnReadMessageCount() {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), "message", "is_read = 0");
    }

    public void readAllMessage() {
        ContentValues values = new ContentValues();
        values.put("is_read", 1);
        // Marks the unread rows of every type as read; rows already read are left untouched.
        getWritableDatabase().update("message", values, "is_read = 0", null);
    }

    private List<MessageVo> query(String selection, String[] args, String limit) {
        List<MessageVo> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("message", COLUMNS.split(", "), selection, args, null, null, "message_id DESC", limit)) {
            while (c.moveToNext()) {
                // is_read is read back as true only when it is stored as 1.
                list.add(new MessageVo(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3), c.getLong(4), c.getInt(5) == 1));
            }
        }
        return list;
    }
}
