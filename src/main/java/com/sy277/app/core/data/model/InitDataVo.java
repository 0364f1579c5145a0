/*
 * The server's init reply: one DataBean of switches and settings. Its theme reuses the splash
 * style's data bean, and its extended menu holds a list of MenuItem.
 */
package com.sy277.app.core.data.model;

import com.sy277.app.core.data.model.splash.SplashVo;

import java.util.List;

/**
 * The app's init settings from the server, read at the splash.
 */
public class InitDataVo extends BaseVo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The int switches read 0 when unset and the object fields read null, so callers must
         * allow for both.
         */
        private int wx_control;
        private SplashVo.AppStyleVo.DataBean theme;
        private List<Integer> frame;
        private MenuExtend menu_extend;
        private int is_cn_ip;
        private int video_open;
        private int unlogin_download_open;

        public int getWx_control() {
            return wx_control;
        }

        public SplashVo.AppStyleVo.DataBean getTheme() {
            return theme;
        }

        public List<Integer> getFrame() {
            return frame;
        }

        public MenuExtend getMenu_extend() {
            return menu_extend;
        }

        public int getIs_cn_ip() {
            return is_cn_ip;
        }

        public int getVideo_open() {
            return video_open;
        }

        public int getUnlogin_download_open() {
            return unlogin_download_open;
        }
    }

    public static class MenuExtend {
        private List<MenuItem> list;

        public List<MenuItem> getList() {
            return list;
        }
    }

    /**
     * Has no fields, so a menu entry carries nothing beyond its place in the list.
     */
    public static class MenuItem {
    }
}
