/*
 * Holds the parsed user reply plus loginAccount, which LoginRepository sets from the name or
 * mobile the user typed at login or registration. DataBean carries the account's uid, token and
 * auth, its profile and real-name fields, and its balances and levels. DataBean implements
 * Serializable, and its toString renders it as JSON.
 */
package com.sy277.app.core.data.model.user;

import com.google.gson.Gson;
import com.sy277.app.core.data.model.BaseVo;

import java.io.Serializable;

/**
 * The reply of login and register: the user, and the name the user logged in with.
 */
public class UserInfoVo extends BaseVo {
    private DataBean data;
    /**
     * This field is not part of DataBean; it is set through setLoginAccount after parsing.
     */
    private String loginAccount;

    public DataBean getData() {
        return data;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    /**
     * Because DataBean is Serializable, every field here must stay serializable; all the current
     * fields are primitives or String.
     */
    public static class DataBean implements Serializable {
        private int uid;
        private String username;
        private String token;
        private String auth;
        private String password;
        private String action_type;
        private String mobile;
        private String real_name;
        private String idcard;
        private String idcard_mobile;
        private String user_nickname;
        private String user_icon;
        private String pingtaibi;
        private int integral;
        private int vip_level;
        private int invite_type;
        private int is_uc;
        private float chongzhi;
        private String tgid;

        public int getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getToken() {
            return token;
        }

        public String getAuth() {
            return auth;
        }

        public String getPassword() {
            return password;
        }

        public String getAction_type() {
            return action_type;
        }

        public String getMobile() {
            return mobile;
        }

        /**
         * Only mobile, real_name and idcard have setters, so only these three can be updated on a
         * held DataBean after parsing; every other field is read-only.
         */
        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getIdcard_mobile() {
            return idcard_mobile;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getUser_icon() {
            return user_icon;
        }

        public String getPingtaibi() {
            return pingtaibi;
        }

        public int getIntegral() {
            return integral;
        }

        public int getVip_level() {
            return vip_level;
        }

        public int getInvite_type() {
            return invite_type;
        }

        public int getIs_uc() {
            return is_uc;
        }

        public float getChongzhi() {
            return chongzhi;
        }

        public String getTgid() {
            return tgid;
        }

        @Override
        public String toString() {
            // Builds a new Gson on each call and returns the JSON of every non-transient field,
            // token and password included, so the returned text holds those values.
            return new Gson().toJson(this);
        }
    }
}
