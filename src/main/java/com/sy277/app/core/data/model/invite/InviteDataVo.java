package com.sy277.app.core.data.model.invite;

import com.sy277.app.core.data.model.BaseResponseVo;

/**
 * The user's invitation to share: its text and link.
 */
public class InviteDataVo extends BaseResponseVo<InviteDataVo.DataBean> {

    public static class DataBean {
        /**
         * Public fields named as the reply's keys; null when absent.
         */
        public String content;
        public String url;
    }
}
