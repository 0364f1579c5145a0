/*
 * Builds a home game list from typed items. createAdapter maps each item class to the holder that
 * draws it. initView asks the subclass for page 1, while pull-to-refresh and load-more go to
 * getNetData and getMoreNewData. The subclass moves the page counter through setPage and addPage
 * and marks the end with setListNoMore. Whenever notifyData runs, whether after a new page or
 * after the hot/new switch, it re-sorts the games that follow the first tab item before the base
 * class refreshes.
 */
package com.sy277.app.core.view.main;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.R;
import com.sy277.app.base.BaseListFragment;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.core.data.model.banner.BannerListVo;
import com.sy277.app.core.data.model.banner.BannerVo;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.data.model.gonggao.LunBoGongGaoListVo;
import com.sy277.app.core.data.model.mainpage.boutique.BoutiqueGameListVo;
import com.sy277.app.core.data.model.mainpage.tabgame.TabGameInfoVo;
import com.sy277.app.core.view.main.holder.BoutiqueGameItemHolder;
import com.sy277.app.core.view.main.holder.GameNormalItemHolder;
import com.sy277.app.core.view.main.holder.LunBoGongGaoItemHolder;
import com.sy277.app.core.view.main.holder.TabGameItemHolder;
import com.sy277.app.widget.banner.AdItemView;
import com.sy277.app.widget.banner.BannerItemView;
import com.sy277.app1.core.data.model.game.BtEnterMenuVo;
import com.sy277.app1.core.data.model.game.TitleVo;
import com.sy277.app1.core.data.model.game.VideoItemVo;
import com.sy277.app1.core.view.main.holder.BottomItemHolder;
import com.sy277.app1.core.view.main.holder.RecommendGameItemHolder;
import com.sy277.app1.core.view.main.holder.RecommendLimitHolder;
import com.sy277.app1.core.view.main.holder.RecommendTT1Holder;
import com.sy277.app1.core.view.main.holder.RecommendTT2Holder;
import com.sy277.app1.core.view.main.holder.RecommendTTGHolder;
import com.sy277.app1.model.main.recommend.BottomVo;
import com.sy277.app1.model.main.recommend.BtEnterVo;
import com.sy277.app1.model.main.recommend.CP1;
import com.sy277.app1.model.main.recommend.CP2;
import com.sy277.app1.model.main.recommend.CPG;
import com.sy277.app1.model.main.recommend.NewRecommendLimitDiscountVo;
import com.sy277.app1.model.main.recommend.YXVo;
import com.sy277.v25.holder.BtAdItemHolder;
import com.sy277.v25.holder.BtEnterHolder;
import com.sy277.v25.holder.VideoItemsHolder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A home game tab (game_type 1 BT, 2 discount, 3 H5): its sections and games, a page at a time;
 * pulled down it loads page 1 again, at its end the next page, until there is no more.
 */
public abstract class AbsMainGameListFragment<T> extends BaseListFragment<T> {
    /**
     * Read only when the adapter is built, where it is passed to BannerItemView, so it must be set
     * before createAdapter runs. This class never assigns it.
     */
    protected int game_type;
    /**
     * Starts at 1 and changes only through setPage and addPage.
     */
    private int page = 1;

    /**
     * Loads page 1.
     */
    protected abstract void getNetData();

    /**
     * Loads the next page.
     */
    protected abstract void getMoreNewData();

    /**
     * The class of each list item picks the holder that draws it; for example, GameInfoVo goes to
     * GameNormalItemHolder and TitleVo to the inner TabHolder.
     */
    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter.Builder<>()
                .bind(BannerListVo.class, new BannerItemView(_mActivity, game_type))
                .bind(LunBoGongGaoListVo.class, new LunBoGongGaoItemHolder(_mActivity))
                .bind(BtEnterVo.class, new BtEnterHolder(_mActivity))
                .bind(BoutiqueGameListVo.class, new BoutiqueGameItemHolder(_mActivity))
                .bind(NewRecommendLimitDiscountVo.class, new RecommendLimitHolder(_mActivity))
                .bind(BannerVo.class, new AdItemView(_mActivity))
                .bind(YXVo.class, new RecommendGameItemHolder(_mActivity))
                .bind(BtEnterMenuVo.class, new BtAdItemHolder(_mActivity))
                .bind(CPG.class, new RecommendTTGHolder(_mActivity))
                .bind(VideoItemVo.class, new VideoItemsHolder(_mActivity))
                .bind(CP1.class, new RecommendTT1Holder(_mActivity))
                .bind(CP2.class, new RecommendTT2Holder(_mActivity))
                .bind(TitleVo.class, new TabHolder(_mActivity))
                .bind(BottomVo.class, new BottomItemHolder(_mActivity))
                .bind(GameInfoVo.class, new GameNormalItemHolder(_mActivity))
                .build().setTag(R.id.tag_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        // The content is shown without waiting for the first response; page 1 is then requested.
        showSuccess();
        getNetData();
    }

    /**
     * The page's LiveBus observers: it has none of its own.
     */
    protected void dataObserver() {
    }

    @Override
    public void onRefresh() {
        // Pull-down goes through setRefresh so that the no-more flag is cleared as well.
        setRefresh();
    }

    @Override
    public void onLoadMore() {
        getMoreNewData();
    }

    /**
     * Loads page 1 again.
     */
    public void setRefresh() {
        // Clearing the flag first lets load-more fire again after an earlier last page. The page
        // counter is left as it is.
        setListNoMore(false);
        getNetData();
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void addPage() {
        page++;
    }

    public void setListNoMore(boolean noMore) {
        mRecyclerView.setNoMore(noMore);
    }

    /**
     * The hot/new tabs over the games at the bottom: a tap switches them, hot lists the games by
     * plays, new by the newest first.
     */
    private class TabHolder extends TabGameItemHolder {

        TabHolder(Context context) {
            super(context);
        }

        @Override
        protected void setSwitchTab(ViewHolder holder, TabGameInfoVo vo) {
            // TabHolder is an inner class, so this calls the fragment's notifyData, which re-sorts
            // the games for the new tab at once.
            vo.setHot(!vo.isHot());
            notifyData();
        }
    }

    /**
     * The games below the hot/new tabs are kept in the order chosen there, those of later pages too.
     */
    @Override
    public void notifyData() {
        // Only the first TabGameInfoVo counts; with none, the list is refreshed unsorted.
        List<Object> items = mDelegateAdapter.getDatas();
        TabGameInfoVo vo = (TabGameInfoVo) items.stream().filter(TabGameInfoVo.class::isInstance).findFirst().orElse(null);
        if (vo != null) {
            List<Integer> at = new ArrayList<>();
            List<GameInfoVo> games = new ArrayList<>();
            // Records each game after the tab item together with its index. Other item types in
            // between keep their places.
            for (int i = items.indexOf(vo) + 1; i < items.size(); i++) {
                if (items.get(i) instanceof GameInfoVo) {
                    at.add(i);
                    games.add((GameInfoVo) items.get(i));
                }
            }
            // Sorts descending: by play count when hot, otherwise by gameid. For example, games at
            // positions 4, 6 and 7 with play counts 5, 9 and 2 become 9, 5 and 2 in those same
            // positions.
            games.sort(Comparator.comparingInt((GameInfoVo g) -> vo.isHot() ? g.getPlay_count() : g.getGameid()).reversed());
            // Writes the sorted games back into the slots the games held, in order, so pages
            // loaded later are sorted with the rest.
            for (int i = 0; i < at.size(); i++) items.set(at.get(i), games.get(i));
        }
        // The base refresh runs after the re-sort, whether or not a tab item exists.
        super.notifyData();
    }
}
