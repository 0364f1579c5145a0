package com.sy277.app.core.vm.server;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mvvm.base.AbsViewModel;

/**
 * The Discover tab's view model; the tab asks it for nothing yet, so it has no repository.
 */
@SuppressWarnings("rawtypes")
public class ServerViewModel extends AbsViewModel {

    /**
     * Only passes the application on; there is no repository to create.
     */
    public ServerViewModel(@NonNull Application application) {
        super(application);
    }
}
