package com.sy277.app.core.data.model.game;

import com.sy277.app.core.data.model.BaseResponseVo;

/**
 * The reply of a gift card fetch: the card's code.
 */
public class GetCardInfoVo extends BaseResponseVo<GetCardInfoVo.DataBean> {

    /**
     * Filled only from the reply, since it has no setter.
     */
    public static class DataBean {
        /**
         * Null when the reply carries no card.
         */
        private String card;

        public String getCard() {
            return card;
        }
    }
}
