/*
 * Lists new games of one type from GameViewModel.getNewGameList and replaces the whole list on
 * every good reply, since loading more is off. The type comes from the arguments written by
 * newInstance and also picks the title. The list reloads on each onSupportVisible and on pull to
 * refresh. For type 0, opening a game first writes that game's id and book status to the default
 * MMKV under fixed keys, then goes on to the base navigation.
 */
package com.sy277.app1.core.view.game;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.R;
import com.sy277.app.base.BaseListFragment;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.data.model.game.GameListVo;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.tool.ToastT;
import com.sy277.app.core.view.main.holder.GameNormalItemHolder;
import com.sy277.app.core.vm.game.GameViewModel;
import com.tencent.mmkv.MMKV;

/**
 * New games: type 1 those just out, 0 those to book. A game to book opens its detail with the
 * book button: the booking hand-off the detail reads once.
 */
public class GameBookFragment extends BaseListFragment<GameViewModel> {
    public static GameBookFragment newInstance(int type) {
        GameBookFragment fragment = new GameBookFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private int type() {
        // requireArguments throws when the fragment has no arguments, so create it through
        // newInstance.
        return requireArguments().getInt("type");
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter.Builder<>()
                .bind(GameInfoVo.class, new GameNormalItemHolder(_mActivity))
                .build().setTag(R.id.tag_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        initActionBackBarAndTitle(getS(type() == 1 ? R.string.xinyoushoufa : R.string.xinyouyuyue));
        // Each reply is taken as the complete list; no later pages are asked for.
        setLoadingMoreEnabled(false);
    }

    /**
     * Loads the list each time it is shown, so a game's booking hand-off carries its current status.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        getData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getData();
    }

    private void getData() {
        mViewModel.getNewGameList(type(), new OnBaseCallback<GameListVo>() {
            @Override
            public void onAfter() {
                showSuccess();
                refreshAndLoadMoreComplete();
            }

            @Override
            public void onSuccess(GameListVo data) {
                // A null reply leaves the current list as it is.
                if (data == null) return;
                if (!data.isStateOK()) {
                    ToastT.error(data.getMsg());
                    return;
                }
                // The old games are cleared only after a good reply, so a failed reload keeps the
                // previous list on screen.
                clearData();
                addAllData(data.getData());
                notifyData();
            }
        });
    }

    @Override
    public void goGameDetail(int gameid, int gameType) {
        // Only the bookable list (type 0) writes the hand-off; type 1 opens the detail directly.
        if (type() == 0) {
            for (Object item : mDelegateAdapter.getDatas()) {
                // The cast holds because the adapter binds only GameInfoVo.
                GameInfoVo game = (GameInfoVo) item;
                if (game.getGameid() == gameid) {
                    // The id is stored as a string under GAME_DETAIL_BOOK, and the status under
                    // GAME_DETAIL_BOOK_STATUS. Both are written before super.goGameDetail opens
                    // the detail.
                    MMKV.defaultMMKV().encode("GAME_DETAIL_BOOK", String.valueOf(gameid));
                    MMKV.defaultMMKV().encode("GAME_DETAIL_BOOK_STATUS", game.getBook_status());
                }
            }
        }
        super.goGameDetail(gameid, gameType);
    }
}
