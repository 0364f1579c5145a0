package com.sy277.app.core.data.model.splash;

import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.InitDataVo;
import com.sy277.app.core.data.model.banner.BannerVo;

/**
 * What the splash loads: the server's splash and the app's init settings.
 */
public class SplashVo {
    private SplashBeanVo splashBeanVo;
    private InitDataVo appInit;

    public SplashVo(SplashBeanVo splashBeanVo, InitDataVo appInit) {
        this.splashBeanVo = splashBeanVo;
        this.appInit = appInit;
    }

    public SplashBeanVo getSplashBeanVo() {
        return splashBeanVo;
    }

    public InitDataVo getAppInit() {
        return appInit;
    }

    /**
     * Carries only the reply's common fields.
     */
    public static class SplashBeanVo extends BaseVo {
    }

    /**
     * Holds no fields of its own; it only groups the style reply's types.
     */
    public static class AppStyleVo {

        /**
         * The bottom tabs' text colours (#rrggbb).
         */
        public static class BottomInfo {
            /**
             * Colours come as "#rrggbb" text and are null when the server sends none, so parse
             * with care.
             */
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
            /**
             * Null when there is no ad to show among the home games.
             */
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
