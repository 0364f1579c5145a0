package com.sy277.app.core;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.mvvm.http.HttpHelper;

/**
 * App-wide state: the API domain the app talks to.
 */
public class GlobalAppViewModel extends AndroidViewModel {

    public GlobalAppViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The domain is the setting sy277.api.url where it is given, else the app's own.
     */
    public String getCurrentDomain() {
        // Each call also points HttpHelper at this domain, so reading it changes where later
        // requests go.
        String domain = System.getProperty("sy277.api.url", HttpHelper.DEFAULT_DOMAIN);
        HttpHelper.getInstance().setDomain(domain);
        return domain;
    }
}
