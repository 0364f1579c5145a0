package com.sy277.app.core.data.model.splash;

import com.sy277.app.core.data.model.BaseVo;

import java.util.List;

/**
 * The store's review state of this version: status 1 opens the home page, 0 the review page with
 * the given modules.
 */
public class MarketInitVo extends BaseVo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int that reads 0 when the reply leaves it out, and 0 opens the review page.
         */
        private int status;
        /**
         * The modules the review page shows; may be null.
         */
        private List<String> index_module;

        public int getStatus() {
            return status;
        }

        public List<String> getIndex_module() {
            return index_module;
        }
    }
}
