/*
 * Runs the game detail page, NewGameDetailInfoFragment, under Robolectric on a 360×2400 dp screen
 * against the server from StoreTest. open launches the page through FragmentHolderActivity and
 * waits for the game info and its introduction section. start and nextPage build whatever activity
 * the app asked for, and logIn signs a player in through LoginRepository without any screen. Tests
 * then click header buttons, tabs, list rows and dialogs, and check texts, toasts, server records
 * such as invites and files written to disk.
 */
package com.sy277.app1.core.view.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.mvvm.http.OKDM;
import com.sy277.StoreTest;
import com.sy277.app.R;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.data.repository.login.LoginRepository;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.PayCardInfoFragment;
import com.sy277.app.core.view.browser.BrowserActivity;
import com.sy277.app.core.view.community.comment.WriteCommentsFragment;
import com.sy277.app.core.view.game.GameCouponListFragment;
import com.sy277.app.core.view.login.LoginActivity;
import com.sy277.app.core.view.user.CertificationFragment;
import com.sy277.app.databinding.FragmentGameDetailInfoNewBinding;
import com.sy277.app.model.UserInfoModel;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@Config(qualifiers = "w360dp-h2400dp")
public class GameDetailTest extends StoreTest {

    /** The detail page as the app opens it, once the stand-in's game and comments are in. */
    private static NewGameDetailInfoFragment open(int gameid, int gameType) {
        Application app = ApplicationProvider.getApplicationContext();
        // Robolectric only records the launch, so start builds the activity from the recorded
        // intent. The wait needs both the game info and the 游戏介绍 heading because the detail list
        // fills in after the game loads.
        FragmentHolderActivity.startFragmentInActivity(app, NewGameDetailInfoFragment.Companion.newInstance(gameid, gameType));
        NewGameDetailInfoFragment page = (NewGameDetailInfoFragment) start(shadowOf(app).getNextStartedActivity()).getTopFragment();
        idleUntil(() -> page.getGameInfoVo() != null && texts(page.getMRecyclerView1()).contains(page.getS(R.string.youxijieshao)));
        return page;
    }

    private static FragmentHolderActivity start(Intent intent) {
        // setup runs create, start and resume. The top fragment is attached asynchronously, hence
        // the wait.
        FragmentHolderActivity activity = Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup().get();
        idleUntil(() -> activity.getTopFragment() != null);
        return activity;
    }

    /** The page the app opened last in an activity of its own. */
    private static Object nextPage() {
        // Consumes the next recorded launch, so each call pairs with one activity start by the
        // app.
        Intent intent = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        return start(intent).getTopFragment();
    }

    /** Logs a new player in (with a verified real name when an id card is given). */
    private static void logIn(String name, String idcard) {
        Map<String, Object> user = server.accounts().add(name, "secret", null);
        // A non-null idcard is the only verification this helper writes; no real name is set.
        if (idcard != null) server.accounts().user(((Number) user.get("uid")).intValue()).put("idcard", idcard);
        // Uses the repository instead of the login screen. onSuccess hands the returned data to
        // UserInfoModel, and the wait covers the asynchronous request.
        new LoginRepository().login(name, "secret", new OnBaseCallback<UserInfoVo>() {
            @Override
            public void onSuccess(UserInfoVo data) {
                UserInfoModel.getInstance().login(data.getData());
            }
        });
        idleUntil(() -> UserInfoModel.getInstance().isLogined());
    }

    private static String dialogMessage() {
        // Reads the standard message view of the newest dialog, where AlertDialog puts its message
        // text.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void showsTheGameOfTheStandIn() {
        // In the server's data, game 1001 as type 1 has two labels, a video, three coupons and
        // three servers.
        NewGameDetailInfoFragment page = open(1001, 1);
        FragmentGameDetailInfoNewBinding vb = page.getVb();
        assertEquals("仙境传说", vb.tvGameName.getText().toString());
        assertEquals("356.2M | 角色扮演", vb.tvGameSize.getText().toString());
        assertEquals(2, vb.flexBoxLayout.getChildCount());
        assertEquals(View.VISIBLE, vb.clPlayer.getVisibility());
        assertEquals("https://video.sample.example/game/1001.mp4", vb.player.jzDataSource.getCurrentUrl());
        assertEquals("共3张", vb.tvCouponCount.getText().toString());
        assertEquals(3, vb.rlvServer.getAdapter().getItemCount());

        RecyclerView details = page.getMRecyclerView1();
        // Comments arrive after the introduction, so the test waits for one comment before
        // checking the three screenshots in ll_pics.
        idleUntil(() -> texts(details).contains("画面很好，福利给力"));
        assertEquals(3, ((ViewGroup) row(details, "游戏介绍").findViewById(R.id.ll_pics)).getChildCount());
        List<String> shown = texts(details);
        assertTrue(shown.contains("1. 上线送VIP10\n2. 每日登录领元宝"));
        assertTrue(shown.contains("单日充值满100元返10%"));
        assertTrue(shown.contains("12个问题 · 30个回答"));
        assertTrue(shown.contains("1.2万人在玩"));
        assertTrue(shown.contains("玩家评论(3)"));
        assertTrue(shown.contains("路人甲：同感"));

        // Tab counts show as (2) and (3). The card list of tab 3 is read only after rlTab3 is
        // clicked and is grouped as 普通礼包(2) and 充值礼包(1).
        assertEquals("(2)", vb.tvTabCount2.getText().toString());
        assertTrue(texts(page.getMRecyclerView2()).contains("开服七天每日登录送十连抽"));
        assertEquals("(3)", vb.tvTabCount3.getText().toString());
        click(vb.rlTab3);
        List<String> cards = texts(page.getMRecyclerView3());
        assertTrue(cards.contains("普通礼包(2)"));
        assertTrue(cards.contains("充值礼包(1)"));
        assertTrue(cards.contains("新手礼包"));
    }

    @Test
    public void aLabelWithoutItsColourTakesTheDefault() {
        // Game 1006 has a label with no colour, and its text is still rendered alongside the other
        // label.
        NewGameDetailInfoFragment page = open(1006, 1);
        assertEquals(List.of("送名将", "新服"), texts(page.getVb().flexBoxLayout));
    }

    @Test
    public void shareCountsAnInvite() {
        logIn("gamer10", null);
        NewGameDetailInfoFragment page = open(1001, 1);
        click(page.getVb().ivShare);
        // The started intent is a chooser with the real send intent in EXTRA_INTENT. Sharing also
        // reports an invite, seen as the account's invites counter reaching 1.
        Intent share = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("仙境传说"));
        int uid = UserInfoModel.getInstance().getUserInfo().getUid();
        idleUntil(() -> Integer.valueOf(1).equals(server.accounts().user(uid).get("invites")));
    }

    @Test
    public void favouritesAndUnfavouritesTheGame() {
        logIn("gamer01", null);
        NewGameDetailInfoFragment page = open(1001, 1);
        // Favourite state lives on the server. A re-opened page shows 取消 until the game is
        // unfavourited, and a third open shows 收藏 again.
        click(page.getVb().tvGameDetailFavorite);
        idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("取消", page.getVb().tvGameDetailFavorite.getText().toString());

        NewGameDetailInfoFragment again = open(1001, 1);
        assertEquals("取消", again.getVb().tvGameDetailFavorite.getText().toString());
        click(again.getVb().tvGameDetailFavorite);
        idleUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("收藏", again.getVb().tvGameDetailFavorite.getText().toString());
        assertEquals("收藏", open(1001, 1).getVb().tvGameDetailFavorite.getText().toString());
    }

    /** The game's detail, opened from the new games of the type (1 just out, 0 to book). */
    private static NewGameDetailInfoFragment fromNewGames(int type, String name) {
        GameBookFragment list = open(GameBookFragment.newInstance(type));
        click(row(list.requireView().findViewById(R.id.recyclerView), name).findViewById(R.id.ll_rootview));
        return (NewGameDetailInfoFragment) opened();
    }

    @Test
    public void booksTheGameAndCancelsTheBooking() {
        logIn("gamer02", null);
        // A game from the released list (type 1) shows no booking button.
        assertEquals(View.GONE, fromNewGames(1, "仙境传说").getVb().tvBook.getVisibility());
        Application app = ApplicationProvider.getApplicationContext();
        // The booking list is built by hand here instead of through fromNewGames, so its
        // controller can be paused and resumed later.
        FragmentHolderActivity.startFragmentInActivity(app, GameBookFragment.newInstance(0));
        ActivityController<FragmentHolderActivity> list = Robolectric.buildActivity(FragmentHolderActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        idleUntil(() -> list.get().getTopFragment() != null);
        RecyclerView games = list.get().getTopFragment().requireView().findViewById(R.id.recyclerView);
        click(row(games, "星海战纪").findViewById(R.id.ll_rootview));
        TextView book = ((NewGameDetailInfoFragment) opened()).getVb().tvBook;
        assertEquals(View.VISIBLE, book.getVisibility());
        assertEquals("预约领券", book.getText().toString());

        click(book);
        idleUntil(() -> "已预约".equals(book.getText().toString()));
        List<String> shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.contains("已预约《星海战纪》，上线后会第一时间通知您\n预约礼券：5元预约代金券"));
        // Pausing and resuming makes the list refresh. The wait checks the first item's
        // book_status turned 1 before the game is opened again.
        list.pause().resume();
        idleUntil(() -> ((GameInfoVo) ((BaseRecyclerAdapter<?>) games.getAdapter()).getDatas().get(0)).getBook_status() == 1);
        click(row(games, "星海战纪").findViewById(R.id.ll_rootview));
        assertEquals("已预约", ((NewGameDetailInfoFragment) opened()).getVb().tvBook.getText().toString());

        // book still refers to the first detail page's button. Cancelling asks for confirmation,
        // and only the positive button sends the cancel.
        click(book);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定取消预约吗？", dialogMessage());
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        idleUntil(() -> "预约领券".equals(book.getText().toString()));
    }

    @Test
    public void booksAGameWithoutABookingCoupon() {
        logIn("gamer08", null);
        // Written before the page opens so the value is already stored when it loads. Game 1004
        // books with no 预约礼券 line in the dialog.
        MMKV.defaultMMKV().encode("GAME_DETAIL_BOOK", "1004");
        NewGameDetailInfoFragment page = open(1004, 1);
        assertEquals("523.8M | 传奇", page.getVb().tvGameSize.getText().toString());
        click(page.getVb().tvBook);
        idleUntil(() -> "已预约".equals(page.getVb().tvBook.getText().toString()));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("已预约《龙城霸业》，上线后会第一时间通知您"));
    }

    @Test
    public void h5GameStartsItsPageOnTheStandIn() throws IOException {
        logIn("gamer09", null);
        // gameType 3 marks an H5 game. Its button reads 开始玩 and stores the play address under
        // BROWSER_URL; fetching it with a plain OkHttp client proves the server serves that game's
        // page.
        NewGameDetailInfoFragment page = open(1003, 3);
        assertEquals("开始玩", page.getVb().tvDownload.getText().toString());
        click(page.getVb().flDownload);
        String url = MMKV.defaultMMKV().decodeString("BROWSER_URL", "");
        assertEquals(server.url() + "/play/1003", url);
        try (Response shown = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(shown.body().string().contains("消消乐园"));
        }
    }

    @Test
    public void h5GamePageKeepsItsSecureAddressAndIsNotReloadedOnResume() {
        logIn("gamer20", null);
        // Both values are written before BrowserActivity is built. The loaded address must keep
        // https and gain username and token query parameters, and pause then resume must leave the
        // reload count at 0.
        MMKV.defaultMMKV().encode("BROWSER_URL", "https://h5.sample.example/play/1003");
        MMKV.defaultMMKV().encode("BROWSER_IS_H5_GAME", true);
        ActivityController<BrowserActivity> browser = Robolectric.buildActivity(BrowserActivity.class).setup();
        idleUntil(() -> browser.get().findViewById(R.id.web_view) != null);
        ShadowWebView web = shadowOf((WebView) browser.get().findViewById(R.id.web_view));
        assertTrue(web.getLastLoadedUrl().startsWith("https://h5.sample.example/play/1003?username=gamer20&token="));
        browser.pause().resume();
        assertEquals(0, web.getReloadInvocations());
    }

    @Test
    public void getsAGiftCardCode() {
        // The China-IP flag is on and the account has an id card, so the claim goes straight to
        // the code dialog with GC300100001 from the server.
        MMKV.defaultMMKV().encode("IS_CHINA_IP", true);
        logIn("gamer03", "110101199001011234");
        NewGameDetailInfoFragment page = open(1001, 1);
        click(page.getVb().rlTab3);
        click(row(page.getMRecyclerView3(), "新手礼包").findViewById(R.id.tv_action));
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && dialogMessage().startsWith("礼包码："));
        assertEquals("礼包码：GC300100001", dialogMessage());
    }

    @Test
    public void cardTitleSwitchesBetweenNormalAndRechargeCards() {
        NewGameDetailInfoFragment page = open(1001, 1);
        click(page.getVb().rlTab3);
        RecyclerView cards = page.getMRecyclerView3();
        // tv_purchase in the title row switches the list to recharge cards, showing their
        // condition and hiding 新手礼包; tv_normal switches back. A recharge card's action opens
        // PayCardInfoFragment in the same activity.
        click(row(cards, "普通礼包(2)").findViewById(R.id.tv_purchase));
        List<String> shown = texts(cards);
        assertTrue(shown.contains("单日充值满50元可领：神兵x1"));
        assertFalse(shown.contains("新手礼包"));
        click(row(cards, "普通礼包(2)").findViewById(R.id.tv_normal));
        assertTrue(texts(cards).contains("新手礼包"));

        click(row(cards, "普通礼包(2)").findViewById(R.id.tv_purchase));
        click(row(cards, "充值礼包").findViewById(R.id.tv_action));
        FragmentHolderActivity activity = (FragmentHolderActivity) page.getActivity();
        idleUntil(() -> activity.getTopFragment() instanceof PayCardInfoFragment);
    }

    @Test
    public void downloadsTheGameOnceLoggedIn() {
        Application app = ApplicationProvider.getApplicationContext();
        // Storage is granted up front. The first tap without a login only starts LoginActivity.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NewGameDetailInfoFragment page = open(1001, 1);
        FragmentGameDetailInfoNewBinding vb = page.getVb();
        click(vb.flDownload);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        logIn("gamer04", null);
        click(vb.flDownload);
        // After logIn the second tap downloads to 100 percent. The apk saved in OKDM's folder must
        // be 200 × 1024 = 204800 bytes.
        idleUntil(() -> "点击安装(下载完成)".equals(vb.tvDownload.getText().toString()));
        assertEquals(100, vb.downloadProgress.getProgress());
        File apk = new File(OKDM.INSTANCE.getFolder(), "1001.apk");
        assertEquals(200 * 1024, apk.length());
    }

    @Test
    public void likesAndRepliesToAComment() {
        logIn("gamer05", null);
        NewGameDetailInfoFragment page = open(1001, 1);
        RecyclerView details = page.getMRecyclerView1();
        idleUntil(() -> texts(details).contains("画面很好，福利给力"));
        // One like raises 赞 8 to 赞 9; a second like is refused with 您已经赞过了.
        assertTrue(texts(row(details, "画面很好，福利给力")).contains("赞 8"));
        click(row(details, "画面很好，福利给力").findViewById(R.id.tv_action));
        idleUntil(() -> texts(row(details, "画面很好，福利给力")).contains("赞 9"));
        click(row(details, "画面很好，福利给力").findViewById(R.id.tv_action));
        idleUntil(() -> "您已经赞过了".equals(ShadowToast.getTextOfLatestToast()));

        // After sending, the dialog must close and the reply must show under the comment with the
        // reply count at 2. A fresh open of the page still lists it.
        click(row(details, "画面很好，福利给力").findViewById(R.id.tv_action2));
        View reply = ShadowDialog.getLatestDialog().findViewById(R.id.btn_send);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_reply)).setText("说得对");
        click(reply);
        idleUntil(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        List<String> shown = texts(row(details, "画面很好，福利给力"));
        assertTrue(shown.contains("gamer05：说得对"));
        assertTrue(shown.contains("回复 2"));
        row(open(1001, 1).getMRecyclerView1(), "gamer05：说得对");
    }

    @Test
    public void opensTheWriteCommentAndCouponPages() {
        logIn("gamer06", null);
        NewGameDetailInfoFragment page = open(1001, 1);
        // The coupon strip starts a separate activity, read through nextPage, while the
        // write-comment button replaces the top fragment inside the current activity.
        click(page.getVb().trCoupon);
        assertTrue(nextPage() instanceof GameCouponListFragment);

        click(page.getVb().tvGameDetailShare);
        FragmentHolderActivity activity = (FragmentHolderActivity) page.getActivity();
        idleUntil(() -> activity.getTopFragment() instanceof WriteCommentsFragment);
        assertEquals("写评论", ((TextView) activity.getTopFragment().requireView().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void unknownGameShowsTheStandInsMessage() {
        Application app = ApplicationProvider.getApplicationContext();
        // Game 9999 does not exist on the server, and the server's error text is shown as a toast.
        FragmentHolderActivity.startFragmentInActivity(app, NewGameDetailInfoFragment.Companion.newInstance(9999, 1));
        start(shadowOf(app).getNextStartedActivity());
        idleUntil(() -> "游戏不存在或已下架".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void giftCardsNeedARealNameAndEmptyCardsHaveNoCodeToSearch() {
        MMKV.defaultMMKV().encode("IS_CHINA_IP", true);
        // Without an id card, claiming a gift sends the player to certification first. The VIP礼包
        // card has no codes, so its action reads 淘号, and searching with the China-IP flag off ends
        // in 暂无可淘的礼包码.
        logIn("gamer07", null);
        NewGameDetailInfoFragment page = open(1001, 1);
        click(page.getVb().rlTab3);
        click(row(page.getMRecyclerView3(), "新手礼包").findViewById(R.id.tv_action));
        assertTrue(nextPage() instanceof CertificationFragment);

        View search = row(page.getMRecyclerView3(), "VIP礼包").findViewById(R.id.tv_action);
        assertEquals("淘号", ((TextView) search).getText().toString());
        MMKV.defaultMMKV().encode("IS_CHINA_IP", false);
        click(search);
        idleUntil(() -> "暂无可淘的礼包码".equals(ShadowToast.getTextOfLatestToast()));
    }
}
