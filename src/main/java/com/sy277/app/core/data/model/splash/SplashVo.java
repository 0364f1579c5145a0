package com.sy277.app.core.data.model.splash;

import com.sy277.app.core.data.model.banner.BannerVo;

public class SplashVo {

    public static class AppStyleVo {

        /**
         * The bottom tabs' text colours (#rrggbb).
         */
        public static class BottomInfo {
            private String button_default_color;
            private String button_selected_color;

            public String getButton_default_color() {
                return button_default_color;
            }

            public String getButton_selected_color() {
                return button_selected_color;
            }
        }

        /**
         * The app's style from the server; interstitial: the ad shown among the home games.
         */
        public static class DataBean {
            private BannerVo interstitial;
            private BottomInfo app_bottom_info;

            public BottomInfo getApp_bottom_info() {
                return app_bottom_info;
            }

            public BannerVo getInterstitial() {
                return interstitial;
            }
        }
    }
}
