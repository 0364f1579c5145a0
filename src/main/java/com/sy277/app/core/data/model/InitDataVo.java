package com.sy277.app.core.data.model;

public class InitDataVo {

    public static class MenuItem {
    }
}
