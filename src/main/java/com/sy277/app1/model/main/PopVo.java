/*
 * BaseVo reply whose data holds the pop-ups; data may be null.
 */
package com.sy277.app1.model.main;

import com.sy277.app.core.data.model.BaseVo;

public class PopVo extends BaseVo {
    private PopDataVo data;

    public PopDataVo getData() {
        return data;
    }
}
