/*
 * Holds the home-screen pop-up list; it stays null unless filled in.
 */
package com.sy277.app1.model.main;

import java.util.List;

public class PopDataVo {
    private List<PopItemVo> list;

    public List<PopItemVo> getList() {
        return list;
    }
}
