/*
 * Builds each request's parameter map and posts it by name through BaseRepository.post. Login and
 * registration replies are parsed as UserInfoVo through the shared USER type. They also pass
 * through withAccount, which records the typed account on the reply. getCode and
 * resetLoginPassword parse only a BaseVo.
 */
package com.sy277.app.core.data.repository.login;

import com.google.gson.reflect.TypeToken;
import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.inner.OnNetWorkListener;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Login, registration, SMS codes and password reset.
 */
public class LoginRepository extends BaseRepository {
    /**
     * Built once from an anonymous TypeToken subclass and reused by every request that returns a
     * user.
     */
    private static final Type USER = new TypeToken<UserInfoVo>() {
    }.getType();

    public void login(String username, String pwd, OnNetWorkListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", pwd);
        post("login", params, USER, withAccount(username, listener));
    }

    /**
     * Asks the server to send an SMS code to the mobile; type tells what the code is for.
     */
    public void getCode(String username, int type, OnNetWorkListener listener) {
        Map<String, String> params = new HashMap<>();
        // The number goes under the key mobile even though the parameter is named username; type
        // is sent as text.
        params.put("mobile", username);
        params.put("type", String.valueOf(type));
        post("getCode", params, BaseVo.class, listener);
    }

    public void mobileRegister(String mobile, String code, String pwd, OnNetWorkListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("password", pwd);
        // For a mobile registration, the recorded account is the mobile number.
        post("mobileRegister", params, USER, withAccount(mobile, listener));
    }

    public void userNameRegister(String username, String pwd, OnNetWorkListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", pwd);
        post("userNameRegister", params, USER, withAccount(username, listener));
    }

    public void resetLoginPassword(String username, String code, String pwd, OnNetWorkListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", username);
        params.put("code", code);
        params.put("password", pwd);
        post("resetLoginPassword", params, BaseVo.class, listener);
    }

    /**
     * Logs in with an SMS code; a mobile the server does not know yet is registered.
     */
    public void mobileLogin(String username, String smsCode, OnNetWorkListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", username);
        params.put("code", smsCode);
        post("mobileLogin", params, USER, withAccount(username, listener));
    }

    /**
     * Hands the reply on with the name the user logged in with.
     */
    private OnNetWorkListener<UserInfoVo> withAccount(String account, OnNetWorkListener listener) {
        // With no listener there is nothing to hand the account to, so null is passed straight on
        // to post.
        if (listener == null) return null;
        // The lambda sets loginAccount only on a non-null reply. For example, login with the
        // username player1 leaves player1 in getLoginAccount.
        return then(listener, (UserInfoVo data) -> {
            if (data != null) data.setLoginAccount(account);
        });
    }
}
