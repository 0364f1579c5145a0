/*
 * Requests the splash screen's data and the market settings. getNetWorkData chains two requests:
 * the init request starts only once the splash request has ended, either way. Both results are
 * posted together as one SplashVo under EVENT_KEY_SPLASH_DATA. load reduces a request to one
 * callback that gets either the reply or null, so the chain goes on after a failure.
 */
package com.sy277.app.core.data.repository.splash;

import com.google.gson.reflect.TypeToken;
import com.sy277.app.config.Constants;
import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseResponseVo;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.InitDataVo;
import com.sy277.app.core.data.model.splash.MarketInitVo;
import com.sy277.app.core.data.model.splash.SplashVo;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.inner.OnNetWorkListener;

import java.lang.reflect.Type;
import java.util.function.Consumer;

public class SplashRepository extends BaseRepository {

    /**
     * Loads the splash, then the app's init settings, and posts both (a failed one as null) to
     * EVENT_KEY_SPLASH_DATA.
     */
    public void getNetWorkData() {
        // Example: if getSplash fails, splash is null, getAppInit still runs, and the event
        // carries new SplashVo(null, init).
        this.<SplashVo.SplashBeanVo>load("getSplash", SplashVo.SplashBeanVo.class, splash -> this.<InitDataVo>load("getAppInit",
                InitDataVo.class, init -> postData(Constants.EVENT_KEY_SPLASH_DATA, new SplashVo(splash, init))));
    }

    private <T extends BaseVo> void load(String api, Type type, Consumer<T> then) {
        post(api, params(), type, new OnBaseCallback<T>() {
            @Override
            public void onFailure(String message) {
                // Overriding onFailure drops OnBaseCallback's error toast, so a failed load is
                // silent and null stands for it. A reply that arrives but is not OK is passed on
                // as is, not as null.
                then.accept(null);
            }

            @Override
            public void onSuccess(T data) {
                then.accept(data);
            }
        });
    }

    public void getMarketInit(OnNetWorkListener<MarketInitVo> listener) {
        post("getMarketInit", params(), new TypeToken<MarketInitVo>() {
        }.getType(), listener);
    }

    public void getCustomMarketInit(String url, OnNetWorkListener<BaseResponseVo<String>> listener) {
        get(url, new TypeToken<BaseResponseVo<String>>() {
        }.getType(), listener);
    }
}
