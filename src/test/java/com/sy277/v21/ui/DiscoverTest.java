/*
 * Robolectric tests for the discover-side screens, run against the shared server from StoreTest:
 * the discover tabs, the discount list with coupon claims, the video feed, the points mall, the
 * coupon-limited games page, the coupon centre and My Coupons. Each test opens one fragment with
 * `open`, finds list rows by their text with `row`, taps with `click`, and checks the next page
 * with `opened`. The local `logIn` overload sets the user's points on the server before logging in
 * and returns the server's record, which tests edit to change later answers. One mall test
 * replaces the view model's repository through reflection so the page receives a chosen server
 * answer without a network call.
 */
package com.sy277.v21.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.mvvm.base.AbsViewModel;
import com.sy277.StoreTest;
import com.sy277.app.R;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.community.integral.IntegralMallListVo;
import com.sy277.app.core.data.repository.community.CommunityRepository;
import com.sy277.app.core.data.repository.game.GameRepository;
import com.sy277.app.core.data.repository.main.BtGameRepository;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app.core.view.community.integral.CommunityIntegralMallFragment;
import com.sy277.app.core.view.coupon.CouponFragment;
import com.sy277.app.core.view.game.GameDownloadManagerFragment;
import com.sy277.app.core.view.game.GameSearchFragment;
import com.sy277.app.core.view.user.welfare.MyCouponsListFragment;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app1.AppModel;
import com.sy277.app1.core.view.game.NewGameDetailInfoFragment;
import com.sy277.v25.ui.CouponLimitInfoFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/**
 * A 2400dp-tall screen, 360dp wide.
 */
@Config(qualifiers = "w360dp-h2400dp")
public class DiscoverTest extends StoreTest {

    private static Map<String, Object> logIn(String name, int integral) {
        Map<String, Object> user = server.accounts().add(name, "secret", null);
        // Points are written before logging in, so the first user fetch already carries this
        // balance.
        server.accounts().user(((Number) user.get("uid")).intValue()).put("integral", integral);
        logIn(name);
        return server.accounts().user(((Number) user.get("uid")).intValue());
    }

    private static View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void discoverTabShowsItsTabsAndOpensSearchAndDownloads() {
        // The static index is set before the fragment is created; the page opens on that tab and
        // then resets the index to -1.
        NewFindFragment.Companion.setIndex(2);
        NewFindFragment page = open(new NewFindFragment());
        assertEquals(List.of("分类", "排行", "新服"), texts(page.bd.magic));
        assertEquals(3, page.bd.vp.getAdapter().getItemCount());
        assertEquals(2, page.bd.vp.getCurrentItem());
        assertEquals(-1, NewFindFragment.Companion.getIndex());
        click(page.bd.llSearch);
        assertTrue(opened() instanceof GameSearchFragment);
        click(page.bd.iBtnDownload);
        assertTrue(opened() instanceof GameDownloadManagerFragment);
    }

    @Test
    public void discountPageListsTheGamesAndClaimsACoupon() {
        logIn("finder01", 0);
        NewDiscountFragment page = open(new NewDiscountFragment());
        RecyclerView list = page.vb.xRlv;
        // `row` returns the view of the row containing this text, and `texts` collects the text
        // shown inside it.
        List<String> shown = texts(row(list, "今日折扣"));
        assertTrue(shown.contains("仙境传说") && shown.contains("星海战纪"));
        assertTrue(texts(row(list, "大家都在玩")).contains("仙境传说、星海战纪"));
        click(row(list, "仙境传说 10元 满100可用").findViewById(R.id.tv_get));
        idleUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row is looked up again after the claim instead of reusing the earlier view, and its
        // claim button now reads as claimed.
        TextView claim = row(list, "仙境传说 10元 满100可用").findViewById(R.id.tv_get);
        assertEquals("已领取", claim.getText().toString());

        // Tapping a claimed coupon shows an already-claimed dialog, and its positive button leads
        // to My Coupons.
        click(claim);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您已领取过该代金券", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(opened() instanceof MyCouponsListFragment);

        click(row(list, "新服狂欢"));
        assertTrue(opened() instanceof NewGameDetailInfoFragment);
    }

    @Test
    public void videoFeedPagesThroughTheVideosAndOpensAGame() {
        // The video list is fetched into the AppModel cache before VideoFragment opens.
        new GameRepository().getCacheVideoList();
        idleUntil(() -> AppModel.INSTANCE.getVideoCache() != null);
        VideoFragment page = open(new VideoFragment());
        // Child 0 of a ViewPager2 is its internal RecyclerView, so rows of each video page can be
        // found through it.
        RecyclerView pages = (RecyclerView) page.vp.getChildAt(0);
        assertTrue(texts(row(pages, "仙境传说")).contains("356.2M"));
        // `false` turns off smooth scrolling, so the second page is selected at once.
        page.vp.setCurrentItem(1, false);
        click(row(pages, "星海战纪").findViewById(R.id.v_action));
        assertTrue(opened() instanceof NewGameDetailInfoFragment);
    }

    @Test
    public void videoFeedLikesTheGameClaimsItsCouponAndSharesIt() {
        logIn("finder05", 0);
        // Clearing the cache first makes the wait below see a new fetch for this logged-in user,
        // not a cache left by another test.
        AppModel.INSTANCE.setVideoCache(null);
        new GameRepository().getCacheVideoList();
        idleUntil(() -> AppModel.INSTANCE.getVideoCache() != null);
        RecyclerView pages = (RecyclerView) open(new VideoFragment()).vp.getChildAt(0);
        TextView like = row(pages, "仙境传说").findViewById(R.id.tv_action_like);
        int likes = Integer.parseInt(like.getText().toString());
        click(like);
        idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        like = row(pages, "仙境传说").findViewById(R.id.tv_action_like);
        // A like raises the count by exactly one and disables the button, so it cannot be liked
        // twice.
        assertEquals(String.valueOf(likes + 1), like.getText().toString());
        assertFalse(like.isEnabled());

        click(row(pages, "仙境传说").findViewById(R.id.tv_c4));
        idleUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The claim button's text is written one character per line, so after the claim it reads
        // with newlines.
        assertEquals("已\n领\n取", ((TextView) row(pages, "仙境传说").findViewById(R.id.tv_c4)).getText().toString());

        click(row(pages, "仙境传说").findViewById(R.id.tv_action_share));
        // Sharing starts a chooser; the actual share intent is inside it as `EXTRA_INTENT`, and
        // its text names the game.
        Intent share = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity()
                .getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("我在玩《仙境传说》，快来一起玩吧！https://m.sample.example/game/1001", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void pointsMallExchangesForPointsAndTellsWhenTheyFallShort() {
        Map<String, Object> user = logIn("finder02", 500);
        CommunityIntegralMallFragment page = open(new CommunityIntegralMallFragment());
        TextView balance = page.requireView().findViewById(R.id.tvMyIntegral);
        RecyclerView list = page.requireView().findViewById(R.id.recyclerView);
        click(row(list, "7天Plus会员"));
        // 500 points do not cover the seven-day PLUS goods, so the dialog shows the not-enough
        // panel and disables confirm.
        assertEquals(View.VISIBLE, dialogView(R.id.ll_not_enough_points).getVisibility());
        assertFalse(dialogView(R.id.btn_confirm).isEnabled());

        // This coupon costs 100 points, so confirming takes the balance from 500 to 400.
        click(row(list, "通用5元券"));
        assertEquals("我的积分：500", balance.getText().toString());
        click(dialogView(R.id.btn_confirm));
        idleUntil(() -> "我的积分：400".equals(balance.getText().toString()));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());

        // Only the server record is set to 0. The page still shows 400, so confirm stays enabled
        // and the server's refusal arrives as a toast.
        user.put("integral", 0);
        click(row(list, "仙境传说20元券"));
        click(dialogView(R.id.btn_confirm));
        idleUntil(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pointsMallDialogShowsTheGoodsTappedLast() {
        logIn("finder06", 500);
        CommunityIntegralMallFragment page = open(new CommunityIntegralMallFragment());
        RecyclerView list = page.requireView().findViewById(R.id.recyclerView);
        click(row(list, "通用5元券"));
        click(row(list, "游戏周边礼盒"));
        // Two taps in a row leave the dialog showing the second goods' title and cost.
        assertEquals("游戏周边礼盒", ((TextView) dialogView(R.id.tv_good_title)).getText().toString());
        assertEquals("需消耗200积分", ((TextView) dialogView(R.id.tv_good_integral)).getText().toString());
    }

    @Test
    public void pointsMallWithPlusGoodsButNoCouponsListsThePlusGoodsAlone() throws ReflectiveOperationException {
        CommunityIntegralMallFragment page = open(new CommunityIntegralMallFragment());
        RecyclerView list = page.requireView().findViewById(R.id.recyclerView);
        row(list, "7天Plus会员");
        // A mall answer with a single PLUS goods entry and no coupon goods.
        IntegralMallListVo mall = new Gson().fromJson("{\"state\":\"ok\",\"data\":{\"integral\":0,\"vip_list\":"
                + "[{\"g_id\":1,\"days\":7,\"integral\":700}]}}", IntegralMallListVo.class);
        // Reflection swaps the repository inside the fragment's view model for one that answers
        // `getIntegralMallData` at once with that answer and then calls `onAfter`.
        Field viewModel = BaseFragment.class.getDeclaredField("mViewModel");
        viewModel.setAccessible(true);
        Field repository = AbsViewModel.class.getDeclaredField("mRepository");
        repository.setAccessible(true);
        repository.set(viewModel.get(page), new CommunityRepository() {
            @Override
            public void getIntegralMallData(OnNetWorkListener listener) {
                listener.onSuccess(mall);
                listener.onAfter();
            }
        });
        page.onRefresh();
        // The refresh has applied the answer once the coupon rows are gone.
        idleUntil(() -> !texts(list).contains("通用5元券"));
        // The list uses a ConcatAdapter; its first BaseRecyclerAdapter holds the goods, and here
        // it holds only the one VipInfoVo.
        List<?> items = ((ConcatAdapter) list.getAdapter()).getAdapters().stream().filter(BaseRecyclerAdapter.class::isInstance)
                .findFirst().map(a -> ((BaseRecyclerAdapter<?>) a).getDatas()).get();
        assertEquals(1, items.size());
        assertTrue(items.get(0) instanceof IntegralMallListVo.VipInfoVo);
        // With PLUS goods alone, the grid keeps two columns.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
    }

    @Test
    public void pointsMallPlusGoodsMakeTheUserAMemberForTheirDays() {
        Map<String, Object> user = logIn("finder05", 700);
        CommunityIntegralMallFragment page = open(new CommunityIntegralMallFragment());
        click(row(page.requireView().findViewById(R.id.recyclerView), "7天Plus会员"));
        click(dialogView(R.id.btn_confirm));
        idleUntil(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        idleUntil(() -> UserInfoModel.getInstance().getUserInfo().getVip_level() == 1);
        // Days left are counted from the server's `et` in epoch seconds. The extra 60 seconds
        // absorbs the time since the server set it: for `et = now + 604800 - 5`, the result is
        // 604855 / 86400 = 7.
        long days = (((Number) user.get("et")).longValue() - System.currentTimeMillis() / 1000 + 60) / 86400;
        assertEquals(7, days);
    }

    @Test
    public void couponLimitedGamesPageListsAndSearchesItsGames() throws InterruptedException {
        CouponLimitInfoFragment page = open(new CouponLimitInfoFragment());
        RecyclerView list = page.requireView().findViewById(R.id.recyclerView);
        row(list, "仙境传说");
        assertFalse(texts(list).contains("星海战纪"));
        page.getHvb().etSearch.setText("星海");
        // 600 ms pass between typing and the first click. The second click follows at once and
        // gets the too-frequent toast.
        Thread.sleep(600);
        click(page.getHvb().btnSearch);
        click(page.getHvb().btnSearch);
        assertTrue(ShadowToast.showedToast("请勿频繁点击。"));
        idleUntil(() -> ShadowToast.showedToast("未检索到您需要的结果。"));
        // Searching for the other game finds nothing, and the empty view is shown.
        assertEquals(View.VISIBLE, page.getHvb().llEmpty.getVisibility());
        // Clearing the search brings the first game's row back.
        page.getHvb().etSearch.setText("");
        row(list, "仙境传说");
    }

    @Test
    public void couponCentreShowsItsSectionsAndTheirActions() {
        CouponFragment page = open(CouponFragment.newInstance(false));
        RecyclerView list = page.requireView().findViewById(R.id.recyclerView);
        for (String title : List.of("限时抢券", "会员特惠", "积分兑换", "周周领", "月月领")) row(list, title);
        // Only the limited-time section has no action button.
        assertEquals(View.GONE, row(list, "限时抢券").findViewById(R.id.tv_action).getVisibility());
        click(row(list, "积分兑换").findViewById(R.id.tv_action));
        // While logged out, the points-exchange action opens a login page, whose class is matched
        // by name suffix only.
        assertTrue(opened().getClass().getSimpleName().endsWith("LoginFragment"));
        logIn("finder03", 0);
        click(row(list, "积分兑换").findViewById(R.id.tv_action));
        assertTrue(opened() instanceof CommunityIntegralMallFragment);
    }

    @Test
    public void myCouponsListsTheUsersCouponsAndShowsHowToUseThem() {
        logIn("finder04", 0);
        // Coupon 7001 is claimed for the user before My Coupons opens; the result in the callback
        // is not used.
        new BtGameRepository().getCoupon(7001, new OnBaseCallback<BaseVo>() {
            @Override
            public void onSuccess(BaseVo data) {
            }
        });
        MyCouponsListFragment page = open(new MyCouponsListFragment());
        View coupon = row(page.requireView().findViewById(R.id.recyclerView), "仙境传说10元券");
        // The coupon row shows its value, its minimum spend and its validity period.
        assertTrue(texts(coupon).containsAll(List.of("10", "满100元可用", "领取后7天内有效")));
        click(coupon);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("使用方法", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals("仅限《仙境传说》使用", ((TextView) dialog.findViewById(R.id.tv_available_range)).getText().toString());
        // The download button in the usage dialog opens the game detail page.
        click(dialog.findViewById(R.id.tv_go_download));
        assertTrue(opened() instanceof NewGameDetailInfoFragment);
    }
}
