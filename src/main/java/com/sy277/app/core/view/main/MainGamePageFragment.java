/*
 * Builds the home game list for one game_type by asking BtGameViewModel for index pages and
 * turning each reply into list items. Page 1 rebuilds the whole list in a fixed order: banners,
 * notices, module entries, recent plays, recommendations or discounts, an interstitial ad from the
 * cache, newest games, plaques, the first ten hot games, a title, and then the remaining hot
 * games. Later pages only append the plain game list. The page number is shared state: getNetData
 * sets it to 1, getMoreNewData raises it, a failure steps it back, and -1 with a bottom item marks
 * the end. When the fragment becomes visible with a different logged-in username, it forces a
 * refresh.
 */
package com.sy277.app.core.view.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import cn.jzvd.Jzvd;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.config.Constants;
import com.sy277.app.core.data.model.banner.BannerListVo;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.data.model.gonggao.LunBoGongGaoListVo;
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean;
import com.sy277.app.core.data.model.mainpage.H5PlayedVo;
import com.sy277.app.core.data.model.mainpage.boutique.BoutiqueGameListVo;
import com.sy277.app.core.data.model.splash.SplashVo;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app.core.tool.ToastT;
import com.sy277.app.core.vm.main.BtGameViewModel;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app.utils.cache.ACache;
import com.sy277.app.utils.sdcard.SdCardManager;
import com.sy277.app1.core.data.model.game.BtEnterMenuVo;
import com.sy277.app1.core.data.model.game.HomePageData;
import com.sy277.app1.core.data.model.game.HomePageVo;
import com.sy277.app1.core.data.model.game.TitleVo;
import com.sy277.app1.core.data.model.game.VideoItemVo;
import com.sy277.app1.model.main.recommend.BottomVo;
import com.sy277.app1.model.main.recommend.BtEnterVo;
import com.sy277.app1.model.main.recommend.CP1;
import com.sy277.app1.model.main.recommend.CP2;
import com.sy277.app1.model.main.recommend.CPG;
import com.sy277.app1.model.main.recommend.NewRecommendLimitDiscountVo;
import com.sy277.app1.model.main.recommend.RecommendPage;
import com.sy277.app1.model.main.recommend.TablePlaqueVo;
import com.sy277.app1.model.main.recommend.YXVo;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainGamePageFragment extends AbsMainGameListFragment<BtGameViewModel> {

    /**
     * Maps a plaque's slot position to the plaque from tp_data_top. Only positions 1 and 2 are
     * ever placed in the list. Page 1 clears the map before it fills it again.
     */
    private HashMap<Integer, TablePlaqueVo> map=new HashMap<>();

    /**
     * Username seen at the last check; an empty string means the user was logged out.
     */
    private String currentUserName = "";

    /**
     * Stores the type under "game_type", the key that initView reads back.
     */
    public static MainGamePageFragment newInstance(int type) {
        MainGamePageFragment fragment = new MainGamePageFragment();
        Bundle args = new Bundle();
        args.putInt("game_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle state) {
        // game_type is assigned before super.initView, so the value is already in place when the
        // base setup runs.
        if (getArguments() != null) {
            game_type = getArguments().getInt("game_type");
        }
        super.initView(state);
        getRootView().setBackgroundColor(Color.TRANSPARENT);
        // Only CP1 and CP2 items jump, using the plaque's page_type and param as the target.
        // Clicks on other item types do nothing here.
        mDelegateAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener(){
            public void onItemClickListener(View view, int pos, Object itemData) {
                if (itemData instanceof CP1){
                    TablePlaqueVo tablePlaqueVo=((CP1) itemData).getData();
                    AppBaseJumpInfoBean.ParamBean jumpInfoBean=tablePlaqueVo.getParam().toJumpInfoBean();
                    appJump(new AppBaseJumpInfoBean(tablePlaqueVo.getPage_type(),jumpInfoBean));
                }else if (itemData instanceof CP2){
                    TablePlaqueVo tablePlaqueVo=((CP2) itemData).getData();
                    AppBaseJumpInfoBean.ParamBean jumpInfoBean=tablePlaqueVo.getParam().toJumpInfoBean();
                    appJump(new AppBaseJumpInfoBean(tablePlaqueVo.getPage_type(),jumpInfoBean));
                }
            }
        });
    }

    @Override
    public Object getStateEventKey() {
        return Constants.EVENT_KEY_MAIN_PAGE_STATE;
    }

    @Override
    protected String getStateEventTag() {
        return String.valueOf(game_type);
    }

    @Override
    protected void onUserReLogin() {
        super.onUserReLogin();
        // Only type 3 reloads from page 1 when the user logs in again.
        if (game_type == 3) {
            getNetData();
        }
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
    }


    /**
     *  处理首页游戏数据
     */
    private void handleIndexGameData(HomePageVo homePageVo) {
        // A null reply adds nothing; refreshAndLoadMoreComplete still runs from onAfter.
        if (homePageVo == null)
            return;
        if (!homePageVo.isStateOK()) {
            // An error reply rolls a later page back, as onFailure does, so the same page is asked
            // for again; page 1 stays at 1.
            if (getPage() > 1) setPage(getPage() - 1);
            ToastT.error(_mActivity, homePageVo.getMsg());
            return;
        }

        HomePageData homePageData = homePageVo.getData();
        // A reply with no data ends paging: page -1, the no-more flag and a bottom item.
        if (homePageData == null) {
            setPage(-1);
            setListNoMore(true);
            addData(new BottomVo());
            notifyData();
            return;
        }
        if (getPage() == 1) {
            // Clearing first keeps a refresh from stacking a second copy of the header blocks.
            clearData();
            map.clear();
            List<TablePlaqueVo> tp_data_top = homePageData.getTp_data_top();
            if (tp_data_top != null) {
                for (TablePlaqueVo tp : tp_data_top) {
                    if (tp == null) continue;
                    Integer position = tp.getPosition();
                    // A plaque without a position goes under key 0. Plaques that share a position
                    // keep only the last one.
                    if (position == null) position = 0;
                    map.put(position,tp);
                }
            }
            //banner轮播
            if (homePageData.getSlider_list() != null && !homePageData.getSlider_list().isEmpty()) {
                addData(new BannerListVo(homePageData.getSlider_list(), game_type));
            }

            //公告轮播
            if (homePageData.getLuobogonggao() != null && !homePageData.getLuobogonggao().isEmpty()) {
                addData(new LunBoGongGaoListVo(homePageData.getLuobogonggao(), game_type));
            }

            //bt游戏特有的模块入口
            if (game_type == 1) {
                addData(new BtEnterVo());
            }

            //用户是否签到
            int isSigned = homePageData.getUser_today_signed();
            // Saved as true only when the server sends 1; any other value saves false.
            MMKV.defaultMMKV().encode("TODAY_SIGNED",isSigned == 1);

            //最近玩过
            if (homePageData.getPlay_list() != null && !homePageData.getPlay_list().isEmpty()) {
                addData(new H5PlayedVo(homePageData.getPlay_list()));
            }

            //推荐游戏
            if (game_type == 3 && homePageData.getRecommend_list() != null && !homePageData.getRecommend_list().isEmpty()) {
                BoutiqueGameListVo boutiqueGameListVo = new BoutiqueGameListVo(homePageData.getRecommend_list());
                boutiqueGameListVo.setGame_type(game_type);
                addData(boutiqueGameListVo);
            }
            // Discount entries are spread across three slots: entry 0 here, entry 1 after the
            // first plaque, and entry 2 after the second. For example, a list of two fills the
            // first two slots and skips the third.
            if(game_type == 2) {
                List<RecommendPage> flash_discount_list = homePageData.getFlash_discount_list_v2();
                if (flash_discount_list != null && flash_discount_list.size()>0) {
                    addData(new NewRecommendLimitDiscountVo(flash_discount_list.get(0)));//打开页面时显示第一个
                }
            }

            // The ad item sits between the recommendations and the newest list.
            setAppAdBanner();

            //游戏列表,最新游戏
            List<GameInfoVo> newList = homePageData.getNewest_list();
            if (newList != null && !newList.isEmpty()) {
                ArrayList<GameInfoVo> gameList = new ArrayList<>();
                for (GameInfoVo entity : newList) {
                    // Null entries and entries that carry a param are left out of the newest
                    // block.
                    if (entity == null || entity.getParam() != null) continue;
                    gameList.add(entity);
                }
                addData(new YXVo(4,"最新上架",gameList,null));
            }

            if(game_type == 1 && homePageData.getBt_banner_menu() != null) {
                BtEnterMenuVo btEnterMenuVo = homePageData.getBt_banner_menu();
                if (btEnterMenuVo != null) {
                    addData(btEnterMenuVo);
                }
            }

            //第一个宝石位
            if (game_type == 2) {
                if (map.containsKey(1)) {
                    addCP(map.get(1));
                }
                List<RecommendPage> flash_discount_list = homePageData.getFlash_discount_list_v2();
                if (flash_discount_list != null && flash_discount_list.size()>1) {
                    addData(new NewRecommendLimitDiscountVo(flash_discount_list.get(1)));//打开页面第二个显示
                }
            }else if(game_type == 3){
                if (map.containsKey(1)) {
                    addCP(map.get(1));
                }
            }
            //人气热门
            List<GameInfoVo> game_list = homePageData.getHot_list();
            ArrayList<GameInfoVo> loadMoreGameList = new ArrayList<>();
            if (game_list != null && !game_list.isEmpty()) {
                // For example, 15 hot games put games 0–9 in this block and games 10–14 after the
                // TitleVo. Both are subList views of the reply's list.
                if (game_list.size() > 10) {
                    loadMoreGameList.addAll(game_list.subList(10, game_list.size()));
                    game_list=game_list.subList(0, 10);
                }
                addData(new YXVo(4,"人气热门",game_list,null));
            }
            //第二个宝石位
            if (game_type == 1) {
                if (map.containsKey(2)) {
                    addCP(map.get(2));
                }
            }else if (game_type == 2) {
                if (map.containsKey(2)) {
                    addCP(map.get(2));
                }
                List<RecommendPage> flash_discount_list = homePageData.getFlash_discount_list_v2();
                if (flash_discount_list != null && flash_discount_list.size()>2) {
                    addData(new NewRecommendLimitDiscountVo(flash_discount_list.get(2)));//打开页面第三个显示
                }
            }else if(game_type == 3){
                if (map.containsKey(2)) {
                    addCP(map.get(2));
                }
            }
            addData(new TitleVo());//为底部游戏列表添加标题
            // false adds no extra title, because a TitleVo was just added above.
            setListData(loadMoreGameList, false);
        } else {
            //游戏列表,底部游戏列表
            List<GameInfoVo> gameList = homePageData.getList();
            if (gameList != null && !gameList.isEmpty()) {
                ArrayList<GameInfoVo> dataList=new ArrayList<>();
                dataList.addAll(gameList);
                setListData(dataList, false);
            } else {
                setPage(-1);
                setListNoMore(true);
                addData(new BottomVo());
            }
        }
        // One notify after all adds refreshes the list at once.
        notifyData();
    }

    /**
     * Maps tp_type to an item: 3 to CPG, 6 to VideoItemVo (only when it has game items), 2 to CP2
     * and 1 to CP1. A null plaque, a null type or any other type adds nothing.
     */
    private void addCP(TablePlaqueVo tablePlaqueVo) {
        if (tablePlaqueVo == null) return;
        Integer tp_type = tablePlaqueVo.getTp_type();
        if (tp_type == null) return;
        switch (tp_type) {
            case 3:
                addData(new CPG(tablePlaqueVo));
                break;
            case 6:
                List<TablePlaqueVo.GameItemVo> game_items=tablePlaqueVo.getGame_items();
                if (game_items == null || game_items.isEmpty())return;
                addData(new VideoItemVo(game_items));
                break;
            case 2:
                addData(new CP2(tablePlaqueVo));
                break;
            case 1:
                addData(new CP1(tablePlaqueVo));
                break;
        }
    }

    /**
     * 设置广告插屏
     */
    private void setAppAdBanner(){
        //应用配置广告缓存
        File fileMenuDir = SdCardManager.getFileMenuDir(_mActivity);
        // Without a cache directory no ad is added.
        if (fileMenuDir == null) return;
        if (!fileMenuDir.exists())fileMenuDir.mkdirs();
        try {
            // The app style config comes from the ACache file store under this key. Gson returns
            // null for a missing string, so nothing is added in that case.
            String spash_configJson=ACache.get(fileMenuDir).getAsString("APP_STYLE_CONFIGS_JSON_KEY");

            Type type = new TypeToken<SplashVo.AppStyleVo.DataBean>(){}.getType();
            SplashVo.AppStyleVo.DataBean appStyle=new Gson().fromJson(spash_configJson,type);
            if (appStyle != null && appStyle.getInterstitial() != null) addData(appStyle.getInterstitial());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void getNetData() {
        // Without a view model nothing is requested and the page stays as it was.
        if (mViewModel != null) {
            setPage(1);
            getIndexData();
        }
    }

    @Override
    protected void getMoreNewData() {
        if (mViewModel != null) {
            // The page is raised before the request; onFailure or an error reply lowers it again.
            addPage();
            getIndexData();
        }
    }

    private void getIndexData() {
        // Every request asks for the "hot" ordering at the current page number.
        mViewModel.getIndexPage(game_type, getPage(), "hot", new OnNetWorkListener<HomePageVo>() {
            @Override
            public void onSuccess(HomePageVo datas) {
                handleIndexGameData(datas);
            }

            @Override
            public void onAfter() {
                // Runs after success and failure alike, ending the refresh and load-more
                // indicators.
                refreshAndLoadMoreComplete();
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onFailure(String msg) {
                // A failed later page is asked for again at the next load.
                if (getPage() > 1) setPage(getPage() - 1);
                ToastT.error(_mActivity, msg);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops all video players when the fragment leaves the screen.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records the starting account, so that onSupportVisible can spot a switch.
        if (UserInfoModel.getInstance().isLogined()) {
            currentUserName = UserInfoModel.getInstance().getUserInfo().getUsername();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // A different username means another account logged in, so the list reloads. For example,
        // a change from "a" to "b" refreshes.
        if (UserInfoModel.getInstance().isLogined()) {
            //当前使用的账号
            String userName = UserInfoModel.getInstance().getUserInfo().getUsername();
            if (!currentUserName.equals(userName)) {
                setRefresh();
            }
            currentUserName = userName;   //判断两个账号是否一样，不一样的话刷新数据
        } else {
            // A logout after being logged in also refreshes, because the stored name was not
            // empty.
            if (!currentUserName.equals("")) {
                setRefresh();
            }
            currentUserName = "";
        }
    }

    /**
     * Adds each game as an item chosen by tp_type: 1 as its figure push, 2 as its album, 3 as its
     * album list, and any other type as the game itself. When status is true, a TitleVo follows
     * the tenth entry (pos 9); the calls in handleIndexGameData pass false.
     */
    public void setListData(ArrayList<GameInfoVo> list, boolean status) {
        int pos = 0;
        for (GameInfoVo data : list) {
            if (data.getTp_type() == 1) {
                addData(data.getGameFigurePushVo());
            } else if (data.getTp_type() == 2) {
                addData(data.getGameAlbumVo());
            } else if (data.getTp_type() == 3) {
                addData(data.getGameAlbumListVo());
            } else {
                addData(data);
            }
            //给数据增加标题
            if (status && (pos == 9)) {
                addData(new TitleVo());
            }
            pos++;
        }
    }

}
