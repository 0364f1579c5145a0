/*
 * Requests the main screen's start-up data (pop-ups, version, new-user coupons, support messages
 * and invite data) and logs a user in by uid and token. Every method gives post a Gson TypeToken
 * type. Most also pass the caller's listener. getShareData and switchUser handle the reply
 * themselves and pass it on through postData under a key. addInviteShare ignores a successful
 * reply, so only a failure shows, as OnBaseCallback's error toast.
 */
package com.sy277.app.core.data.repository.main;

import com.google.gson.reflect.TypeToken;
import com.sy277.app.config.Constants;
import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.invite.InviteDataVo;
import com.sy277.app.core.data.model.message.MessageListVo;
import com.sy277.app.core.data.model.user.NewUserCouponVo;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.data.model.version.VersionVo;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app1.model.main.PopVo;

import java.util.function.Consumer;

public class MainRepository extends BaseRepository {

    public void getPops(OnNetWorkListener listener) {
        // The anonymous TypeToken subclass only yields the reply's Type; for a plain class such as
        // PopVo this is the same as PopVo.class.
        post("getPopList", params(), new TypeToken<PopVo>() {
        }.getType(), listener);
    }

    public void getAppVersion(OnNetWorkListener listener) {
        post("getAppVersion", params(), new TypeToken<VersionVo>() {
        }.getType(), listener);
    }

    public void getNewUserCoupon(OnNetWorkListener listener) {
        post("getNewUserCoupon", params(), new TypeToken<NewUserCouponVo>() {
        }.getType(), listener);
    }

    public void getKefuMessageData(int maxMessageId, OnNetWorkListener listener) {
        post("getKefuMessage", params("message_id", maxMessageId), new TypeToken<MessageListVo>() {
        }.getType(), listener);
    }

    public void getShareData(String key) {
        post("getInviteInfo", params(), new TypeToken<InviteDataVo>() {
        }.getType(), new OnBaseCallback<InviteDataVo>() {
            @Override
            public void onSuccess(InviteDataVo data) {
                // The invite data is posted under the caller's key whatever its state, so whoever
                // listens on that key must check isStateOK. A failed request posts nothing and
                // only toasts.
                postData(key, data);
            }
        });
    }

    public void addInviteShare(int type) {
        post("addInviteShare", params("type", type), new TypeToken<BaseVo>() {
        }.getType(), new OnBaseCallback<BaseVo>() {
            @Override
            public void onSuccess(BaseVo data) {
            }
        });
    }

    /**
     * Logs in as the SDK's user (uid, token); done hears of it once the user is in.
     */
    public void switchUser(int uid, String token, String username, Consumer<UserInfoVo> done) {
        post("getUserInfo", params("uid", uid, "token", token, "username", username), new TypeToken<UserInfoVo>() {
        }.getType(), new OnBaseCallback<UserInfoVo>() {
            @Override
            public void onSuccess(UserInfoVo data) {
                // Only an OK reply with user data goes on. In every other case done is never
                // called, so a caller waiting on it gets no signal for a refused login.
                if (data != null && data.isStateOK() && data.getData() != null) {
                    // The login runs before the refresh event and before done, so both come after
                    // UserInfoModel.login has been given the user.
                    UserInfoModel.getInstance().login(data.getData());
                    postData(Constants.EVENT_KEY_REFRESH_USERINFO_DATA, data.getData());
                    done.accept(data);
                }
            }
        });
    }
}
