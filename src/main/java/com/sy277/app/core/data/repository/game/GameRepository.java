package com.sy277.app.core.data.repository.game;

import com.google.gson.reflect.TypeToken;
import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseResponseVo;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.community.comment.CommentListVo;
import com.sy277.app.core.data.model.game.GameAppointmentOpVo;
import com.sy277.app.core.data.model.game.GameDataVo;
import com.sy277.app.core.data.model.game.GameListVo;
import com.sy277.app.core.data.model.game.GetCardInfoVo;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app1.AppModel;
import com.sy277.v21.data.VideoItemBean;

import java.util.List;

/**
 * A game's detail, favourites, bookings, gift cards and comments.
 */
public class GameRepository extends BaseRepository {

    public void getGameDetailInfo(int gameid, OnNetWorkListener listener) {
        // params takes alternating keys and values, so their order must stay paired.
        post("getGameDetailInfo", params("gameid", gameid), GameDataVo.class, listener);
    }

    /**
     * type 1: the user's own tap, 2: with a download.
     */
    public void setGameFavorite(int gameid, int type, OnNetWorkListener listener) {
        // The same gameid is sent whether the tap came from the user or from a download; only type
        // tells the two apart.
        post("setGameFavorite", params("gameid", gameid, "type", type), BaseVo.class, listener);
    }

    public void setGameUnFavorite(int gameid, OnNetWorkListener listener) {
        post("setGameUnFavorite", params("gameid", gameid), BaseVo.class, listener);
    }

    /**
     * Books the game, or cancels its booking.
     */
    public void gameAppointment(String gameid, OnNetWorkListener listener) {
        // Takes gameid as text, unlike the other calls here, which take an int.
        post("gameAppointment", params("gameid", gameid), GameAppointmentOpVo.class, listener);
    }

    public void getCardInfo(int gameid, int cardid, OnNetWorkListener listener) {
        post("getCardInfo", params("gameid", gameid, "cardid", cardid), GetCardInfoVo.class, listener);
    }

    /**
     * A code of the card that others got already ("淘号").
     */
    public void getTaoCardInfo(int gameid, int cardid, OnNetWorkListener listener) {
        // Same reply type as getCardInfo, so callers read the code the same way.
        post("getTaoCardInfo", params("gameid", gameid, "cardid", cardid), GetCardInfoVo.class, listener);
    }

    public void getCommentListData(int gameid, int page, int pageCount, OnNetWorkListener listener) {
        // The page size goes under "pagecount", in lower case.
        post("getCommentListData", params("gameid", gameid, "page", page, "pagecount", pageCount), CommentListVo.class, listener);
    }

    public void setCommentLike(int cid, OnNetWorkListener listener) {
        post("setCommentLike", params("cid", cid), BaseVo.class, listener);
    }

    /**
     * A reply to the comment; rid, when given, is whom it answers.
     */
    public void setCommentReply(int cid, String content, String rid, OnNetWorkListener listener) {
        // rid may be null when the reply answers the comment itself.
        post("setCommentReply", params("cid", cid, "content", content, "rid", rid), BaseVo.class, listener);
    }

    public void getLimitCouponGameList(String keyword, int page, OnNetWorkListener listener) {
        // The keyword goes under "kw".
        post("getLimitCouponGameList", params("kw", keyword, "page", page), GameListVo.class, listener);
    }

    /**
     * The new games: type 1 those just out, 0 those to book (with the user's booking).
     */
    public void getNewGameList(int type, OnNetWorkListener listener) {
        post("getNewGameList", params("type", type), GameListVo.class, listener);
    }

    /**
     * Keeps the short videos in AppModel.videoCache for the video page.
     */
    public void getCacheVideoList() {
        // The TypeToken keeps the generic type, which a plain .class would lose, so the list
        // parses into VideoItemBean.
        post("getCacheVideoList", params(), new TypeToken<BaseResponseVo<List<VideoItemBean>>>() {
        }.getType(), new OnBaseCallback<BaseResponseVo<List<VideoItemBean>>>() {
            @Override
            public void onSuccess(BaseResponseVo<List<VideoItemBean>> data) {
                // A failed or not-OK reply leaves the cache as it was.
                if (data != null && data.isStateOK()) AppModel.INSTANCE.setVideoCache(data.getData());
            }
        });
    }

    /**
     * The user shared an invitation (type 1: a game shared).
     */
    public void addInviteData(int type, OnNetWorkListener listener) {
        post("addInviteData", params("type", type), BaseVo.class, listener);
    }
}
