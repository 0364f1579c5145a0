/*
 * Hosts the login screen: it uses activity_login as its layout, marks the page as loaded, and puts
 * the fragment from LoginFragment.newObj() into fl_container.
 */
package com.sy277.app.core.view.login;

import android.os.Bundle;

import com.sy277.app.R;
import com.sy277.app.base.BaseActivity;

/**
 * 登陆Activity
 */
public class LoginActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        showSuccess();
        loadRootFragment(R.id.fl_container, LoginFragment.newObj());
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }
}
