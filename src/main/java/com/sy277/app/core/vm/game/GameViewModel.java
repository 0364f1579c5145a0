/*
 * Passes requests from game screens to GameRepository. Each method forwards its arguments and
 * listener unchanged and does nothing when mRepository is null, in which case no listener is
 * called. getCacheVideoList and addInviteData take no listener; addInviteData passes null to the
 * repository instead.
 */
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

    /**
     * type is forwarded as is. Removing a favorite goes through setGameUnFavorite instead.
     */
    public void setGameFavorite(int gameid, int type, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.setGameFavorite(gameid, type, listener);
        }
    }

    public void setGameUnFavorite(int gameid, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.setGameUnFavorite(gameid, listener);
        }
    }

    /**
     * The game id is a String here, unlike the int game ids of the other calls.
     */
    public void gameAppointment(String gameid, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.gameAppointment(gameid, listener);
        }
    }

    public void getCardInfo(int gameid, int cardid, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getCardInfo(gameid, cardid, listener);
        }
    }

    /**
     * Takes the same arguments as getCardInfo but sends them to a separate repository call.
     */
    public void getTaoCardInfo(int gameid, int cardid, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getTaoCardInfo(gameid, cardid, listener);
        }
    }

    /**
     * page and pageCount reach the repository unchanged. No defaults or bounds are applied at this
     * layer.
     */
    public void getCommentListData(int gameid, int page, int pageCount, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getCommentListData(gameid, page, pageCount, listener);
        }
    }

    public void setCommentLike(int cid, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.setCommentLike(cid, listener);
        }
    }

    /**
     * Both ids travel with the reply text: cid as an int and rid as a String.
     */
    public void setCommentReply(int cid, String content, String rid, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.setCommentReply(cid, content, rid, listener);
        }
    }

    public void getLimitCouponGameList(String keyword, int page, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getLimitCouponGameList(keyword, page, listener);
        }
    }

    public void getNewGameList(int type, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getNewGameList(type, listener);
        }
    }

    public void getCacheVideoList() {
        if (mRepository != null) {
            mRepository.getCacheVideoList();
        }
    }

    /**
     * The repository receives null as its listener, so the caller gets no result back.
     */
    public void addInviteData(int type) {
        if (mRepository != null) {
            mRepository.addInviteData(type, null);
        }
    }
}
