/*
 * Passes login, registration, verification-code, password-reset and SMS-login requests from the UI
 * to the LoginRepository in mRepository. It also stores account details after a login. Each
 * forwarding method does nothing when mRepository is null, and its listener is then never called;
 * otherwise results come back only through the OnNetWorkListener. saveUserInfo saves the login
 * name first, may cache the credentials with the SDK, and then asks the repository to load the
 * full user info.
 */
package com.sy277.app.core.vm.login;

import android.app.Application;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.PermissionUtils;
import com.mvvm.base.AbsViewModel;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.data.repository.login.LoginRepository;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app.model.UserInfoModel;
import com.sy277.sdk.db.SdkManager;
import com.sy277.sdk.db.UserBean;

public class LoginViewModel extends AbsViewModel<LoginRepository> {

    public LoginViewModel(@NonNull Application application) {
        super(application);
    }

    public void login(String username, String pwd, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.login(username, pwd, listener);
        }
    }

    public void getCode(String username, int type, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getCode(username, type, listener);
        }
    }


    public void mobileRegister(String mobile, String code, String pwd, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.mobileRegister(mobile, code, pwd, listener);
        }
    }

    public void userNameRegister(String username, String pwd, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.userNameRegister(username, pwd, listener);
        }
    }

    public void resetLoginPassword(String username, String code, String pwd, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.resetLoginPassword(username, code, pwd, listener);
        }
    }

    public void saveUserInfo(final String loginName,
                             final UserInfoVo.DataBean userInfoVo) {
        // A null payload stops every step below, including saving the login name and the user-info
        // request.
        if (userInfoVo == null) {
            return;
        }
        UserInfoModel.getInstance().saveLoggedAccount(loginName);
        // The SDK cache is written only when the response includes a password; the login name has
        // already been saved either way.
        if (userInfoVo.getPassword()!=null){
            saveAccountToSDK(loginName,userInfoVo.getPassword());
        }
        if (mRepository != null) {
            // The uid, token and username come from the response, not from loginName.
            mRepository.getUserInfo(userInfoVo.getUid(), userInfoVo.getToken(), userInfoVo.getUsername());
        }
    }

    private void saveAccountToSDK(String loginName,
                                  String password){
        // If this permission group is not granted, the cache step is skipped silently and no
        // permission request is made.
        boolean granted = PermissionUtils.isGranted("STORAGE");
        if(granted) {
            // The current wall-clock time in milliseconds is stored with the name and password.
            UserBean userBean = new UserBean(loginName, password, System.currentTimeMillis());
            SdkManager.getInstance().cacheUsers(userBean, "quanquan");
        }
    }

    public void testR() {
        // Runs on a new thread and registers 20 usernames, yqscript1 to yqscript20, 20 ms apart,
        // with a null listener. It reads mRepository with no guard, so the repository must be set
        // before this is called.
        new Thread(() -> {
            for (int i = 0; i < 20; i++) {
                mRepository.userNameRegister("yqscript" + (i + 1), "PASSWORD_PLACEHOLDER", null);
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void mobileLogin(String username, String smsCode, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.mobileLogin(username, smsCode, listener);
        }
    }
}
