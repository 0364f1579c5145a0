package com.sy277.app.core.vm.game;

import android.app.Application;

import androidx.annotation.NonNull;

import com.sy277.app.core.data.repository.game.GameRepository;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app.core.vm.BaseViewModel;

public class GameViewModel extends BaseViewModel<GameRepository> {

    public GameViewModel(@NonNull Application application) {
        super(application);
    }

    public void getGameDetailInfo(int gameid, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getGameDetailInfo(gameid, listener);
        }
    }
}
