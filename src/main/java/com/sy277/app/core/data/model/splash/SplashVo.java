package com.sy277.app.core.data.model.splash;

import com.sy277.app.core.data.model.banner.BannerVo;

public class SplashVo {

    public static class AppStyleVo {

        /**
         * The app's style from the server; interstitial: the ad shown among the home games.
         */
        public static class DataBean {
            private BannerVo interstitial;

            public BannerVo getInterstitial() {
                return interstitial;
            }
        }
    }
}
