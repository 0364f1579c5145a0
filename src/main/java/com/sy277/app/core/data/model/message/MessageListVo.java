/*
 * A server reply carrying a list of messages in data; getData may return null.
 */
package com.sy277.app.core.data.model.message;

import com.sy277.app.core.data.model.BaseVo;

import java.util.List;

public class MessageListVo extends BaseVo {
    private List<MessageInfoVo> data;

    public List<MessageInfoVo> getData() {
        return data;
    }
}
