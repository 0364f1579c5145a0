package com.sy277.app.db.table.message

/**
 * A message kept on the device: its server id, type (1: customer service), title, content, time
 * (seconds) and whether it was read.
 */
class MessageVo(val message_id: Int, val type: Int, val title: String?, val content: String?, val add_time: Long, val isRead: Boolean)
