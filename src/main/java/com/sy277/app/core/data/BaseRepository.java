package com.sy277.app.core.data;

import com.google.gson.reflect.TypeToken;
import com.mvvm.base.AbsRepository;
import com.sy277.app.config.Constants;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app.model.UserInfoModel;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The app's repositories: the user's own data comes with each.
 */
public abstract class BaseRepository extends AbsRepository {

    /**
     * Reloads the logged-in user (getUserInfo); the new data replaces the session's and goes to
     * EVENT_KEY_REFRESH_USERINFO_DATA and, as itself, to EventBus.
     */
    public void refreshUserData() {
        UserInfoVo.DataBean user = UserInfoModel.getInstance().getUserInfo();
        // When logged out, nothing is requested.
        if (user == null) return;
        getUserInfo(user.getUid(), user.getToken(), user.getUsername());
    }

    public void getUserInfo(int uid, String token, String username) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(uid));
        params.put("token", token);
        params.put("username", username);
        post("getUserInfo", params, new TypeToken<UserInfoVo>() {
        }.getType(), new OnBaseCallback<UserInfoVo>() {
            @Override
            public void onSuccess(UserInfoVo data) {
                // A reply that is not ok, or that has no data, leaves the session as it was.
                if (data != null && data.isStateOK() && data.getData() != null) {
                    // The session is updated first, so listeners of the event also read the new
                    // user from UserInfoModel.
                    UserInfoModel.getInstance().login(data.getData());
                    postData(Constants.EVENT_KEY_REFRESH_USERINFO_DATA, data.getData());
                    EventBus.getDefault().post(data.getData());
                }
            }
        });
    }

    /**
     * The form of a request: the keys with their values, those that are null left out.
     */
    protected static Map<String, String> params(Object... keysAndValues) {
        Map<String, String> params = new HashMap<>();
        // Pairs are read two at a time, and an odd last key is dropped. Example: params("uid", 7,
        // "page", null, "x") gives {uid="7"}.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            // A key that is not a String throws ClassCastException. Values go through
            // String.valueOf.
            if (keysAndValues[i + 1] != null) params.put((String) keysAndValues[i], String.valueOf(keysAndValues[i + 1]));
        }
        return params;
    }

    /**
     * The listener, with the action run on each reply before the listener hears of it.
     */
    @SuppressWarnings("unchecked")
    protected static <T> OnNetWorkListener<T> then(OnNetWorkListener listener, Consumer<T> action) {
        return new OnNetWorkListener<T>() {
            @Override
            public void onBefore() {
                listener.onBefore();
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }

            @Override
            public void onSuccess(T data) {
                // If the action throws, the listener never hears onSuccess.
                action.accept(data);
                listener.onSuccess(data);
            }

            @Override
            public void onAfter() {
                listener.onAfter();
            }
        };
    }
}
