package com.sy277.app.core.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mvvm.base.AbsViewModel;
import com.sy277.app.core.data.BaseRepository;

/**
 * A view model whose repository can also refresh the logged-in user.
 */
public abstract class BaseViewModel<T extends BaseRepository> extends AbsViewModel<T> {

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Reloads the logged-in user from the server.
     */
    public void refreshUserData() {
        // Without a repository this does nothing.
        if (mRepository != null) {
            mRepository.refreshUserData();
        }
    }
}
