/*
 * Robolectric tests of the home tab's MainFragment: each test opens a fresh MainFragment, waits
 * through page for a child page fragment to have its view, then checks that page's RecyclerView.
 * Checks use both the adapter's data (items, first, bottomGames) and the rows actually laid out,
 * then click entries and follow paging, refresh and login reloads. Entries that need an account
 * are tried first while logged out, then again after newUser registers an account and logs in.
 * AppModel's frame is static state that outlives a test, so noFrame clears it after each one.
 */
package com.sy277.v21.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.sy277.StoreTest;
import com.sy277.app.R;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.data.repository.login.LoginRepository;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.view.community.task.NewTaskCenterFragment;
import com.sy277.app.core.view.coupon.CouponFragment;
import com.sy277.app.core.view.main.MainGamePageFragment;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app1.AppModel;
import com.sy277.app1.core.data.model.game.BtEnterMenuVo;
import com.sy277.app1.core.data.model.game.TitleVo;
import com.sy277.app1.core.data.model.game.VideoItemVo;
import com.sy277.app1.core.view.game.GameBookFragment;
import com.sy277.app1.core.view.game.NewGameDetailInfoFragment;
import com.sy277.app1.core.view.main.LDMainGamePageFragment;
import com.sy277.app1.core.view.main.NewMainGamePageFragment;
import com.sy277.app1.core.view.rebate.AutoRebateFragment;
import com.sy277.app1.model.main.recommend.BottomVo;
import com.sy277.app1.model.main.recommend.TablePlaqueVo;
import com.sy277.app1.model.main.recommend.YXVo;
import com.sy277.jp.JPPlusActivity;
import com.sy277.v25.holder.VideoItemsHolder;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * A 2400dp-high window lets RecyclerView lay out and bind far more rows at once than a phone
 * screen would, which view and the row checks depend on; the scroll test overrides it with 640dp.
 */
@Config(qualifiers = "w360dp-h2400dp")
public class HomeTest extends StoreTest {

    @After
    public void noFrame() {
        // Without this reset, a frame set by theAppInitFramePicksTheHomePages would change which
        // pages the next test's MainFragment builds.
        AppModel.INSTANCE.setFrame(null);
    }

    /** The home tab's page of the class, once it shows its list. */
    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F page(MainFragment home, Class<F> type) {
        // Waits until a fragment of the class has been added and also has a view, because list
        // calls requireView, which throws before the view exists; the first fragment of that class
        // is returned.
        idleUntil(() -> home.getChildFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return (F) home.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    private static RecyclerView list(Fragment page) {
        return page.requireView().findViewById(R.id.recyclerView);
    }

    private static List<?> items(RecyclerView list) {
        // Assumes the adapter is a BaseRecyclerAdapter; getDatas gives its backing list, which
        // includes items that are not laid out on screen.
        return ((BaseRecyclerAdapter<?>) list.getAdapter()).getDatas();
    }

    /** The names of the games listed below the hot/new tabs. */
    private static List<String> bottomGames(RecyclerView list) {
        // Keeps only the games after the first TitleVo. For items [menu, YXVo, TitleVo, game A,
        // game B, BottomVo] it gives [A, B]; with no TitleVo, indexOf(null) is -1, so the sublist
        // starts at 0 and every game in the list counts.
        List<?> items = items(list);
        return items.subList(items.indexOf(first(list, TitleVo.class)) + 1, items.size()).stream()
                .filter(GameInfoVo.class::isInstance).map(g -> ((GameInfoVo) g).getGamename()).collect(Collectors.toList());
    }

    private static Object first(RecyclerView list, Class<?> type) {
        // Gives null when no item is of that class; callers use this both to wait for an item and
        // to wait for it to go.
        return items(list).stream().filter(type::isInstance).findFirst().orElse(null);
    }

    /** Scrolled to its end: the list asks for the next page. */
    private static void scrollToEnd(RecyclerView list) {
        // Calls the idle scroll-state callback directly, with no real scroll; the tests then wait
        // for the next page's games or the end row to appear.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    private static void newUser(String name) {
        // The tests pass a different name each time, so no account is added twice to the server in
        // one run.
        server.accounts().add(name, "secret", null);
        logIn(name);
    }

    private static RecyclerView btPage() {
        MainFragment home = open(new MainFragment());
        // The second title switches the home tab to the page built by MainGamePageFragment, whose
        // list is returned.
        click(home.bd.tvTitle2);
        return list(page(home, MainGamePageFragment.class));
    }

    @Test
    public void homeTabShowsTheRecommendPage() {
        MainFragment home = open(new MainFragment());
        assertEquals("推荐", home.bd.tvTitle1.getText().toString());
        assertEquals("BT游戏", home.bd.tvTitle2.getText().toString());
        RecyclerView list = list(page(home, NewMainGamePageFragment.class));
        row(list, "热门精选");
        // The first row's ll container must hold exactly four children.
        assertEquals(4, ((ViewGroup) list.getChildAt(0).findViewById(R.id.ll)).getChildCount());
        assertTrue(texts(row(list, "新游预约")).containsAll(List.of("新游免费玩", "会员福利", "限时折扣", "领券中心", "648福利", "申请返利")));
        assertTrue(texts(row(list, "热门精选")).containsAll(List.of("龙城霸业", "仙境传说", "剑侠情缘录")));
        assertTrue(texts(row(list, "新游首发")).containsAll(List.of("仙境传说", "今日10:00上线", "满100可用")));
        assertTrue(texts(row(list, "今日折扣")).contains("星海战纪"));
        assertTrue(texts(row(list, "开服狂欢")).contains("新服首日送十连抽"));
        assertTrue(texts(row(list, "游戏攻略")).contains("仙境传说新手攻略"));
        assertTrue(texts(row(list, "分类推荐")).contains("角色扮演、策略"));
        // The end-of-list row must follow all the blocks above.
        row(list, "没有更多了");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aGameBlockWithoutItsRowCountShowsItsGames() {
        RecyclerView list = list(page(open(new MainFragment()), NewMainGamePageFragment.class));
        row(list, "热门精选");
        YXVo hot = (YXVo) first(list, YXVo.class);
        ((BaseRecyclerAdapter<Object>) list.getAdapter()).setDatas(List.of(new YXVo(0, "未设行数", hot.getData(), null)));
        list.getAdapter().notifyDataSetChanged();
        assertTrue(texts(row(list, "未设行数")).contains(hot.getData().get(0).getGamename()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void searchIconShowsOnceTheRecommendPageScrollsPastItsTop() {
        NewMainGamePageFragment page = page(open(new MainFragment()), NewMainGamePageFragment.class);
        RecyclerView list = list(page);
        row(list, "热门精选");
        View icon = page.requireView().findViewById(R.id.iv_list_action_1);
        // At 640dp the list can scroll. A 10px scroll keeps the icon gone and a 2000px scroll
        // shows it, so the point where it appears lies between the two.
        list.scrollBy(0, 10);
        assertEquals(View.GONE, icon.getVisibility());
        list.scrollBy(0, 2000);
        assertEquals(View.VISIBLE, icon.getVisibility());
    }

    /** Each of the views (by id) opens its page (of the class). */
    private static void opens(View row, Map<Integer, Class<?>> pages) {
        // Map.of has no fixed iteration order, and each click is checked on its own, so the order
        // of the clicks does not matter.
        pages.forEach((id, type) -> {
            click(row.findViewById(id));
            assertTrue(type.isInstance(opened()));
        });
    }

    @Test
    public void entryMenuOpensItsPagesAndLoginFirstWhereTheyNeedIt() {
        MainFragment home = open(new MainFragment());
        View menu = row(list(page(home, NewMainGamePageFragment.class)), "新游预约");
        // The sixth entry of the menu is hidden.
        assertEquals(View.GONE, menu.findViewById(R.id.tv6).getVisibility());
        opens(menu, Map.of(R.id.tv1, GameBookFragment.class, R.id.tv2, NewGameListFragment.class,
                R.id.tv4, NewDiscountFragment.class, R.id.tv8, Active648Fragment.class));
        // While logged out, each of these four entries opens a login page instead of its own page.
        for (int id : new int[]{R.id.tv3, R.id.tv5, R.id.tv7, R.id.tv9}) {
            click(menu.findViewById(id));
            assertTrue(opened().getClass().getSimpleName().endsWith("LoginFragment"));
        }
        newUser("home01");
        opens(menu, Map.of(R.id.tv5, CouponFragment.class, R.id.tv7, NewTaskCenterFragment.class, R.id.tv9, AutoRebateFragment.class));
        // Once logged in, tv3 starts JPPlusActivity rather than a fragment, so the test reads the
        // application's next started activity.
        click(menu.findViewById(R.id.tv3));
        Application app = ApplicationProvider.getApplicationContext();
        assertEquals(JPPlusActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCouponOfANewGameIsClaimedOnceLoggedIn() {
        MainFragment home = open(new MainFragment());
        View card = row(list(page(home, NewMainGamePageFragment.class)), "今日10:00上线");
        // The first tap, made while logged out, goes to login; after logging in, a tap claims the
        // coupon, and a third tap only shows the already-claimed dialog.
        click(card.findViewById(R.id.iv1));
        assertTrue(opened().getClass().getSimpleName().endsWith("LoginFragment"));
        newUser("home02");
        click(card.findViewById(R.id.iv1));
        idleUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已领", ((TextView) card.findViewById(R.id.tv_get1)).getText().toString());
        click(card.findViewById(R.id.iv1));
        assertEquals("您已领取过该代金券", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void gamesAndPlaquesOpenTheirGame() {
        MainFragment home = open(new MainFragment());
        RecyclerView list = list(page(home, NewMainGamePageFragment.class));
        click(row(list, "开服狂欢"));
        // gameid reads the opened NewGameDetailInfoFragment's arguments, so the cast fails if any
        // other page opened.
        assertEquals(1004, gameid(opened()));
        click(row(row(list, "热门精选").findViewById(R.id.rlv), "仙境传说").findViewById(R.id.ll_rootview));
        assertEquals(1001, gameid(opened()));
        click(row(list, "今日10:00上线").findViewById(R.id.v));
        assertEquals(1001, gameid(opened()));
    }

    private static int gameid(Object page) {
        return ((NewGameDetailInfoFragment) page).requireArguments().getInt("gameid");
    }

    /** The shown view of the list's first item of the class. */
    private static View view(RecyclerView list, Class<?> type) {
        // The item must be bound on screen; otherwise findViewHolderForAdapterPosition gives null
        // and reading itemView throws.
        return list.findViewHolderForAdapterPosition(items(list).indexOf(first(list, type))).itemView;
    }

    @Test
    public void btPageShowsItsEntriesBannersAndVideos() {
        RecyclerView list = btPage();
        View entries = row(list, "每日新服");
        assertEquals(List.of("新游首发", "每日新服", "新游预约", "超值套餐", "新游免费玩"), texts(entries));
        click(entries.findViewById(R.id.tv2));
        // Tapping the second entry sets NewFindFragment's index to 2.
        assertEquals(2, NewFindFragment.Companion.getIndex());
        assertTrue(texts(row(list, "人气热门")).containsAll(List.of("龙城霸业", "仙境传说")));
        ViewGroup strip = view(list, BtEnterMenuVo.class).findViewById(R.id.ll);
        // The menu strip holds three entries, and its second entry opens game 1004.
        assertEquals(3, strip.getChildCount());
        click(strip.getChildAt(1));
        assertEquals(1004, gameid(opened()));
        View videos = view(list, VideoItemVo.class);
        assertEquals(1, ((ViewPager) videos.findViewById(R.id.vp)).getAdapter().getCount());
        assertTrue(texts(videos).contains("仙境传说"));
        click(videos.findViewById(R.id.v_action));
        assertEquals(1001, gameid(opened()));
    }

    private static TablePlaqueVo.GameItemVo videoGame(String id, String name) {
        TablePlaqueVo.GameItemVo game = new TablePlaqueVo.GameItemVo();
        game.setGameid(id);
        game.setGamename(name);
        game.setVideo_url("https://video.sample.example/game/" + id + ".mp4");
        return game;
    }

    @Test
    public void aVideoRowBoundToAnotherItemPagesThroughItsNewVideosOnly() {
        RecyclerView list = btPage();
        row(list, "人气热门");
        View videos = view(list, VideoItemVo.class);
        VideoItemsHolder.VH shown = (VideoItemsHolder.VH) list.getChildViewHolder(videos);
        // Binds a second VideoItemVo with two games to the holder already on screen, as happens
        // when a holder is recycled; the pager must then offer both pages and move to the second.
        new VideoItemsHolder(list.getContext()).bindItem(shown,
                new VideoItemVo(List.of(videoGame("1001", "仙境传说"), videoGame("1002", "星海战纪"))));
        ViewPager pager = videos.findViewById(R.id.vp);
        pager.setCurrentItem(1);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void gameTabLoadsPageByPageToItsEndAndAgainWhenPulledOrLoggedIn() {
        MainFragment home = open(new MainFragment());
        click(home.bd.tvTitle2);
        RecyclerView list = list(page(home, MainGamePageFragment.class));
        row(list, "人气热门");
        // Before any page is requested, the tabs have no games below them.
        assertEquals(List.of(), bottomGames(list));
        scrollToEnd(list);
        // The first page brings two games, in hot order.
        idleUntil(() -> bottomGames(list).size() == 2);
        assertEquals(List.of("剑侠情缘录", "三国志战旗"), bottomGames(list));
        scrollToEnd(list);
        row(list, "没有更多了");
        // After the end row shows, a further scroll must not add a second BottomVo.
        scrollToEnd(list);
        idleUntil(() -> true);
        assertEquals(1, items(list).stream().filter(BottomVo.class::isInstance).count());

        long down = SystemClock.uptimeMillis();
        // A drag from y=10 to y=800 within 100ms, sent as raw touch events, pulls the list down.
        // The reload that follows removes the end row and the loaded games and keeps the tabs, so
        // paging starts over.
        list.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 100, 800, 0));
        idleUntil(() -> first(list, BottomVo.class) == null && first(list, TitleVo.class) != null);
        assertEquals(List.of(), bottomGames(list));
        scrollToEnd(list);
        idleUntil(() -> bottomGames(list).size() == 2);

        newUser("home03");
        // After logging in, leaving the BT tab and coming back reloads the page and empties the
        // games below the tabs again.
        click(home.bd.tvTitle1);
        click(home.bd.tvTitle2);
        idleUntil(() -> bottomGames(list).isEmpty());
    }

    @Test
    public void aNextPageThatFailsToLoadIsAskedForAgain() {
        RecyclerView list = btPage();
        row(list, "人气热门");
        int toasts = ShadowToast.shownToastCount();
        String url = System.getProperty("sy277.api.url");
        // Points the API at a local port where nothing listens, so the page request fails and
        // shows a toast; finally puts the old URL back for the steps that follow.
        System.setProperty("sy277.api.url", "http://127.0.0.1:1");
        try {
            scrollToEnd(list);
            idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        } finally {
            System.setProperty("sy277.api.url", url);
        }
        // After the failure, the next scroll asks for the same page again and gets its two games.
        scrollToEnd(list);
        idleUntil(() -> bottomGames(list).size() == 2);
    }

    @Test
    public void hotAndNewTabsOrderTheGamesBelowThem() {
        RecyclerView list = btPage();
        row(list, "人气热门");
        View tabs = view(list, TitleVo.class);
        // The new tab reverses the order, clears isHot and shows its underline; switching back to
        // hot restores the order without another scroll.
        click(tabs.findViewById(R.id.tv_tab_new));
        scrollToEnd(list);
        idleUntil(() -> bottomGames(list).size() == 2);
        assertEquals(List.of("三国志战旗", "剑侠情缘录"), bottomGames(list));
        assertFalse(((TitleVo) first(list, TitleVo.class)).isHot());
        assertEquals(View.VISIBLE, view(list, TitleVo.class).findViewById(R.id.v_tab_new).getVisibility());
        click(tabs.findViewById(R.id.tv_tab_hot));
        assertEquals(List.of("剑侠情缘录", "三国志战旗"), bottomGames(list));
    }

    @Test
    public void theAppInitFramePicksTheHomePages() {
        // Frame [2, 4] makes the first title a MainGamePageFragment with a discount block and the
        // second an LDMainGamePageFragment.
        AppModel.INSTANCE.setFrame(List.of(2, 4));
        MainFragment home = open(new MainFragment());
        assertEquals("折扣游戏", home.bd.tvTitle1.getText().toString());
        assertEquals("限时折扣", home.bd.tvTitle2.getText().toString());
        row(list(page(home, MainGamePageFragment.class)), "折扣狂欢");
        click(home.bd.tvTitle2);
        RecyclerView ld = list(page(home, LDMainGamePageFragment.class));
        row(ld, "今日折扣");
        assertTrue(texts(row(ld, "搜索游戏")).contains("仙境传说"));

        // With a single unknown frame value, only one title is shown and the second is hidden.
        AppModel.INSTANCE.setFrame(List.of(1234));
        assertEquals(View.GONE, open(new MainFragment()).bd.tvTitle2.getVisibility());
    }
}
