/*
 * Holds the one signed-in user for the app, restoring it lazily from an ACache entry keyed
 * "277_user" and rewriting that entry on each login. login(...) is the central path: it caches or
 * removes the user and skips further work when the new user prints the same as the current one.
 * Otherwise it stores UID and auth in the SP_USER_INFO_MODEL preferences, copies invite type and
 * channel id, reports purchase amounts to analytics when ad purchase control is 1, and may post a
 * login event on EventBus. logout and destroyUser reuse login with null and no event. A separate
 * preference list remembers up to five recent usernames.
 */
package com.sy277.app.model;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy277.app.AppBuildConfig;
import com.sy277.app.BaseApp;
import com.sy277.app.R;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.config.InviteConfig;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.ui.eventbus.EventCenter;
import com.sy277.app.network.utils.ChannelUtils;
import com.sy277.app.utils.cache.ACache;
import com.sy277.app.utils.sp.ListDataSave;
import com.sy277.app.utils.sp.SPUtils;
import com.sy277.app1.AppModel;
import com.sy277.thirdsdk.AnalyticsHelper;
import com.sy277.v25.data.AccountDBHelper;
import com.tencent.mmkv.MMKV;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserInfoModel {
    /**
     * 保存本机缓存用户数据
     */
    public static final String SP_USER_INFO_MODEL = "SP_USER_INFO_MODEL";
    /**
     * 每个游戏的最后一次登录账号
     */
    public static final String KEY_USER_INFO_MODEL_LAST_LOGIN_USERNAME = "KEY_USER_INFO_MODEL_LAST_LOGIN_USERNAME";
    /**
     * Together with the auth key, written on every effective login and removed on logout.
     */
    public static final String KEY_USER_INFO_MODEL_LAST_LOGIN_UID = "KEY_USER_INFO_MODEL_LAST_LOGIN_UID";
    public static final String KEY_USER_INFO_MODEL_LAST_LOGIN_AUTH = "KEY_USER_INFO_MODEL_LAST_LOGIN_AUTH";
    public static final String KEY_USER_INFO_MODEL_USERNAME = "KEY_USER_INFO_MODEL_USERNAME";
    public static final String KEY_USER_INFO_MODEL_MOBILE = "KEY_USER_INFO_MODEL_MOBILE";

    /**
     * Shows the number and picks a badge by range: 0 gives level_1, 1–30 level_2, 31–60 level_3,
     * 61–90 level_4, above 90 level_5; e.g. 45 falls in the 31–60 branch. A negative level sets
     * the text but leaves the image unchanged, since no branch matches.
     */
    public static void setUserLevel(final int level, ImageView iv, TextView tv) {
        if (iv == null || tv == null)
            return;

        tv.setText(String.valueOf(level));
        if (level == 0) {
            iv.setImageResource(R.mipmap.img_user_level_1);
            return;
        }

        if (level > 0 && level <= 30) {//初级1-30
            iv.setImageResource(R.mipmap.img_user_level_2);
            return;
        }
        if (level > 30 && level <= 60) {//中级31-60
            iv.setImageResource(R.mipmap.img_user_level_3);
            return;
        }
        if (level > 60 && level <= 90) {//高级61-90
            iv.setImageResource(R.mipmap.img_user_level_4);
            return;
        }
        if (level > 90) {//大神91+
            iv.setImageResource(R.mipmap.img_user_level_5);
        }
    }

    private static volatile UserInfoModel instance;

    /**
     * Double-checked locking; the volatile field makes sure other threads see a fully built
     * instance.
     */
    public static UserInfoModel getInstance() {
        if (instance == null) {
            synchronized (UserInfoModel.class) {
                if (instance == null) {
                    instance = new UserInfoModel();
                }
            }
        }
        return instance;
    }

    private UserInfoModel() {
    }

    /**
     * Null means logged out; isLogined and checkLoginUser refill it from the "277_user" cache
     * entry when it is null.
     */
    private volatile UserInfoVo.DataBean userInfoDataVo;
    /**
     * Upper bound for the recent-username list kept by saveLoggedAccount.
     */
    private final int MaxSaveLoggedAccount = 5;

    public synchronized UserInfoVo.DataBean getUserInfo() {
        return userInfoDataVo;
    }

    /**
     * Returns the literal "un_login" both when no user is held and when its username is empty.
     */
    public synchronized String getUserName() {
        if (userInfoDataVo == null) {
            return "un_login";
        }
        String username = userInfoDataVo.getUsername();
        if (TextUtils.isEmpty(username)) {
            return "un_login";
        }
        return username;
    }

    public boolean isBindMobile() {
        return true;
    }

    public boolean isLogined() {
        if (userInfoDataVo == null) {
            // Restores a user cached by an earlier login, so a fresh process is still seen as
            // logged in without a new login call.
            Object data = ACache.get(BaseApp.instance()).getAsObject("277_user");
            if (data != null && data instanceof UserInfoVo.DataBean)
                userInfoDataVo = (UserInfoVo.DataBean) data;
        }
        return userInfoDataVo != null;
    }

    public void login(UserInfoVo.DataBean userDataVo) {
        login(userDataVo, true);
    }

    public void login(UserInfoVo.DataBean userDataVo, boolean isNeedNotifyUI) {
        if (userDataVo != null) {
            ACache.get(BaseApp.instance()).put("277_user", userDataVo);
        } else {
            ACache.get(BaseApp.instance()).remove("277_user");
        }
        // Compares by toString, so an identical user re-logged only refreshes the cache above and
        // posts no event. A null user never takes this return.
        if (userDataVo != null && this.userInfoDataVo != null && this.userInfoDataVo.toString().equals(userDataVo.toString())) {
            return;
        }
        SPUtils spUtils = new SPUtils(BaseApp.instance(), SP_USER_INFO_MODEL);
        this.userInfoDataVo = userDataVo;
        if (this.userInfoDataVo != null) {
            // Written only for a non-null user; the else branch removes these keys instead.
            spUtils.putString(KEY_USER_INFO_MODEL_LAST_LOGIN_AUTH, userDataVo.getAuth());
            spUtils.putInt(KEY_USER_INFO_MODEL_LAST_LOGIN_UID, userDataVo.getUid());

            InviteConfig.invite_type = userDataVo.getInvite_type();

            if (AppBuildConfig.INSTANCE.getAdPurchaseControl() == 1) {
                if (userDataVo.getIs_uc() == 1) {
                    //如果是商务标记为已经充值 直接上报充值金额1，每天一次
                    long currentDate = System.currentTimeMillis() / 1000 / 3600 / 24;
                    // The day index is whole days since the epoch in UTC, so the "date"+day flag
                    // lets the fixed amount of 1 be reported once per day.
                    boolean isVY = MMKV.defaultMMKV().decodeBool("date" + currentDate, false);
                    if (!isVY) {
                        AnalyticsHelper.INSTANCE.payOrder(1);
                        MMKV.defaultMMKV().encode("date" + currentDate, true);
                    }
                } else if (userDataVo.getChongzhi() > 0) {
                    // Only the increase over the amount stored per username is reported, at least
                    // 2. For example, with 10 stored and a recharge of 10.6, rounding gives 11,
                    // the difference is 1, 2 is reported and 11 is stored.
                    int chongzhi = Math.round(userDataVo.getChongzhi());
                    int i = MMKV.defaultMMKV().getInt("bytedance_purchase_amount_" + userDataVo.getUsername(), 0);
                    if (chongzhi > i) {
                        // 上报新增充值金额，最少为2
                        int money = (chongzhi - i);
                        int money0 = (money < 2 ? 2 : money);
                        AnalyticsHelper.INSTANCE.payOrder(money0);
                        MMKV.defaultMMKV().putInt("bytedance_purchase_amount_" + userDataVo.getUsername(), chongzhi);
                    }
                }
            }

            String tgid = userDataVo.getTgid();
            // An empty tgid leaves whatever channel id was set before.
            if (!TextUtils.isEmpty(tgid))
                ChannelUtils.setTgid(tgid);
        } else {
            spUtils.remove(KEY_USER_INFO_MODEL_LAST_LOGIN_USERNAME);
            spUtils.remove(KEY_USER_INFO_MODEL_LAST_LOGIN_AUTH);
            spUtils.remove(KEY_USER_INFO_MODEL_LAST_LOGIN_UID);

            //如果退出登录
            InviteConfig.invite_type = 0;

        }

        //修改游戏界面
        if (isNeedNotifyUI) {
            // The payload is the new user or null; logout and destroyUser pass false, so they post
            // nothing.
            EventCenter<UserInfoVo.DataBean> eventCenter = new EventCenter<>(BaseFragment.EVENT_USER_LOGIN, userDataVo);
            EventBus.getDefault().post(eventCenter);
        }
    }

    public void logout() {
        login(null, false);
    }

    /**
     * 销毁用户
     */
    public void destroyUser() {
        try {
            // A null current user makes this throw; the exception is swallowed and the finally
            // block still logs out.
            dropUser(this.userInfoDataVo.getUsername(), this.userInfoDataVo.getMobile());
        } catch (Exception ignored) {
        } finally {
            login(null, false);
        }
    }

    /**
     * 判断用户是否已经登陆
     *
     * @param uid 指定用户的uid
     * @return true 已登陆 false 未登陆
     */
    public boolean checkLoginUser(int uid) {
        if (userInfoDataVo == null) {
            Object data = ACache.get(BaseApp.instance()).getAsObject("277_user");
            if (data != null && data instanceof UserInfoVo.DataBean)
                userInfoDataVo = (UserInfoVo.DataBean) data;
        }
        return userInfoDataVo != null && userInfoDataVo.getUid() == uid;
    }

    /**
     * Changes only the in-memory bean; the cached copy is rewritten only when login is called
     * again.
     */
    public void setCertification(final String realName, final String idcard) {
        if (userInfoDataVo != null) {
            userInfoDataVo.setReal_name(realName);
            userInfoDataVo.setIdcard(idcard);
        }
    }

    /**
     * 绑定手机号
     *
     * @param mobile
     */
    public void setBindMobile(final String mobile) {
        if (userInfoDataVo != null) {
            userInfoDataVo.setMobile(mobile);
        }
    }

    /**
     * 解绑手机号
     */
    public void setUnBindMobile() {
        if (userInfoDataVo != null) {
            userInfoDataVo.setMobile("");
        }
    }

    /**
     * 保存用户登录账号
     *
     * @param username
     */
    public void saveLoggedAccount(String username) {
        if (TextUtils.isEmpty(username))
            return;
        ListDataSave listDataSave = new ListDataSave(BaseApp.instance(), SP_USER_INFO_MODEL);
        List<String> usernames = listDataSave.getDataList(KEY_USER_INFO_MODEL_USERNAME);
        if (usernames == null) {
            usernames = new LinkedList<>();
        }
        // The loop breaks right after the removal, so the iterator is never advanced over the
        // changed list.
        for (String saved : usernames) {
            if (saved.equals(username)) {
                usernames.remove(saved);
                break;
            }
        }
        // Only the newest MaxSaveLoggedAccount names are kept.
        usernames.add(0, username);
        while (usernames.size() > MaxSaveLoggedAccount) usernames.remove(usernames.size() - 1);
        // Newest first: with [a,b,c,d,e], saving c gives [c,a,b,d,e], and saving f gives
        // [f,a,b,c,d] after trimming.
        listDataSave.setDataList(KEY_USER_INFO_MODEL_USERNAME, usernames);
    }

    public void dropUser(String username, String mobile) {
        new AccountDBHelper().dropUser(username, mobile);
    }

    /**
     * The head is the most recent name because saveLoggedAccount prepends; an empty string means
     * none was saved.
     */
    public String getLastLoggedAccount() {
        ListDataSave listDataSave = new ListDataSave(BaseApp.instance(), SP_USER_INFO_MODEL);
        List<String> usernames = listDataSave.getDataList(KEY_USER_INFO_MODEL_USERNAME);
        if (usernames == null || usernames.size() <= 0) {
            return "";
        } else {
            return usernames.get(0);
        }
    }

    /**
     * Outside a China IP this always passes. Otherwise both ID card and real name must be
     * non-empty, and no user means false.
     */
    public boolean hasRealNameCertificate() {

        //不在中国
        if (!AppModel.INSTANCE.isChinaIP()) {
            return true;
        }

        if (userInfoDataVo != null) {
            String idcard = userInfoDataVo.getIdcard();

            String realName = userInfoDataVo.getReal_name();
            if (!TextUtils.isEmpty(idcard) && !TextUtils.isEmpty(realName)) {
                return true;
            } else
                return false;

        } else
            return false;
    }

    /**
     * Same as hasRealNameCertificate, but the ID-card mobile must also be non-empty.
     */
    public boolean checkDeal() {
        //不在中国
        if (!AppModel.INSTANCE.isChinaIP()) {
            return true;
        }

        if (userInfoDataVo != null) {
            String idcard = userInfoDataVo.getIdcard();

            String realName = userInfoDataVo.getReal_name();
            String idcardMobile = userInfoDataVo.getIdcard_mobile();
            if (!TextUtils.isEmpty(idcard) && !TextUtils.isEmpty(realName) && !TextUtils.isEmpty(idcardMobile)) {
                return true;
            } else
                return false;
        } else
            return false;
    }

}
