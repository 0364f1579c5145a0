/*
 * Tests MainActivity under Robolectric: the five bottom tabs, tab styling from a style json, the
 * dialogs at start, the floating service button and the menu dialog, the invite share, the video
 * comment sheet and a start from an SDK intent. Every test puts its activity in main, so the
 * @After method can close it and reset AppModel's frame. shown finds the visible page, dialogWith
 * waits for a showing dialog that holds a given view id, and forgetStarted empties the
 * started-activity queue so later checks only see new starts.
 */
package com.sy277.app.core.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.sy277.StoreTest;
import com.sy277.apk.master.SplashActivity;
import com.sy277.app.R;
import com.sy277.app.core.data.repository.game.GameRepository;
import com.sy277.app.core.view.activity.ActivityAnnouncementFragment;
import com.sy277.app.core.view.classification.GameCenterFragment;
import com.sy277.app.core.view.community.integral.CommunityIntegralMallFragment;
import com.sy277.app.core.view.community.user.CommunityUserFragment;
import com.sy277.app.core.view.currency.CurrencyMainFragment;
import com.sy277.app.core.view.invite.InviteFriendFragment;
import com.sy277.app.core.view.kefu.NewKeFuCenterFragment;
import com.sy277.app.core.view.login.LoginActivity;
import com.sy277.app.core.view.message.MessageMainFragment;
import com.sy277.app.core.view.pay.RechargeFragment;
import com.sy277.app.core.view.recycle.XhRecycleMainFragment;
import com.sy277.app.core.view.setting.SettingManagerFragment;
import com.sy277.app.core.view.splash.AppStyleHelper;
import com.sy277.app.core.view.strategy.DiscountStrategyFragment;
import com.sy277.app.core.view.transfer.TransferMainFragment;
import com.sy277.app.core.view.tryplay.TryGamePlayListFragment;
import com.sy277.app.core.view.user.welfare.GameWelfareFragment;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app1.AppModel;
import com.sy277.app1.core.view.main.holder.EnterItemHolder;
import com.sy277.app1.core.view.me.MeFragment;
import com.sy277.app1.core.view.rebate.AutoRebateFragment;
import com.sy277.v21.ui.MainFragment;
import com.sy277.v21.ui.NewFindFragment;
import com.sy277.v21.ui.VideoFragment;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MainActivityTest extends StoreTest {
    /**
     * Kept so that closeMain can take the activity through pause, stop and destroy after each
     * test.
     */
    private ActivityController<MainActivity> main;

    /** Launches MainActivity; it leaves EventBus at the test's end. */
    private MainActivity launch() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return main.get();
    }

    @After
    public void closeMain() {
        // AppModel is a shared singleton, so its frame is set back to null before the next test.
        main.pause().stop().destroy();
        AppModel.INSTANCE.setFrame(null);
    }

    private static Fragment shown(MainActivity a) {
        // Tab pages stay added and hidden, so the first fragment that isn't hidden is the page on
        // screen; the result is null if every fragment is hidden.
        return a.getSupportFragmentManager().getFragments().stream().filter(f -> !f.isHidden()).findFirst().orElse(null);
    }

    /** The app has started LoginActivity since the last look. */
    private static void assertLoginStarted() {
        Intent next;
        // Starts other than LoginActivity are skipped and dropped from the queue until a login
        // start is found or the queue is empty.
        do {
            next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        } while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Forgets the activities started so far, so that opened() shows the next one. */
    private static void forgetStarted() {
        while (shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity() != null) ;
    }

    private static Dialog dialogWith(int id) {
        // The helper waits until a showing dialog holds the view, then returns the first such
        // dialog; dismissed dialogs stay in ShadowDialog's list, so isShowing filters them out.
        idleUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(id) != null));
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(id) != null).findFirst().get();
    }

    private static void tab(MainActivity a, int id, Class<?> page) {
        // The page is attached asynchronously, so the helper waits until the shown fragment has
        // the expected class.
        a.findViewById(id).performClick();
        idleUntil(() -> page.isInstance(shown(a)));
    }

    @Test
    public void bottomTabsSwitchPages() {
        MainActivity a = launch();
        idleUntil(() -> shown(a) instanceof MainFragment);
        tab(a, R.id.tab_main_page_2, NewFindFragment.class);
        tab(a, R.id.tab_main_page_3, VideoFragment.class);
        tab(a, R.id.tab_main_page_5, MeFragment.class);
        tab(a, R.id.tab_main_page_1, MainFragment.class);
        // 充值 needs a login; the tab shown before stays checked
        a.findViewById(R.id.tab_main_page_4).performClick();
        assertLoginStarted();
        assertTrue(((RadioButton) a.findViewById(R.id.tab_main_page_1)).isChecked());
    }

    @Test
    public void aStyleWithoutIconsKeepsTheDefaultIconsOnAllFiveTabs() {
        // The style gives colours only, with no icons, and no third argument.
        AppStyleHelper.getInstance().handlerAppStyle(ApplicationProvider.getApplicationContext(),
                "{\"app_bottom_info\":{\"button_default_color\":\"#999999\",\"button_selected_color\":\"#278DFF\"}}", null);
        MainActivity a = launch();
        for (int id : new int[]{R.id.tab_main_page_1, R.id.tab_main_page_2, R.id.tab_main_page_3, R.id.tab_main_page_4, R.id.tab_main_page_5}) {
            // Index 1 of getCompoundDrawables is the drawable above the text; each tab must still
            // have its default one.
            assertNotNull(((RadioButton) a.findViewById(id)).getCompoundDrawables()[1].getCurrent());
        }
        // #999999 with full alpha is 0xff999999, the default colour applied to the text.
        assertEquals(0xff999999, ((RadioButton) a.findViewById(R.id.tab_main_page_5)).getCurrentTextColor());
    }

    @Test
    public void startShowsPopsCouponsAndUpdateAndTheCouponButtonOpensLogin() {
        launch();
        // The pops, the coupon dialog and the update dialog all appear at start, so the test waits
        // for three.
        idleUntil(() -> ShadowDialog.getShownDialogs().size() >= 3);
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // The text of each dialog is joined with "|" and all dialogs are concatenated, so the
        // failure message shows everything on screen.
        String all = dialogs.stream().map(d -> String.join("|", texts(d.getWindow().getDecorView()))).reduce("", String::concat);
        assertTrue(all, all.contains("新人满减券  10") && all.contains("9.9.9") && all.contains(ApplicationProvider.getApplicationContext().getString(R.string.buzaitishi)));
        // the pop-ups' pictures come from the stand-in
        ViewPager2 pops = dialogWith(R.id.vp).findViewById(R.id.vp);
        // Child 0 of a ViewPager2 is its RecyclerView. The first page must be an ImageView whose
        // picture has loaded.
        idleUntil(() -> ((RecyclerView) pops.getChildAt(0)).getChildAt(0) instanceof ImageView page && page.getDrawable() != null);

        // Closing the pops dialog is what lets the coupon dialog come up.
        click(dialogWith(R.id.iv_close).findViewById(R.id.iv_close));
        Dialog coupons = dialogWith(R.id.iv_btn_get);
        // Logged out, the coupon button starts LoginActivity and dismisses its dialog.
        click(coupons.findViewById(R.id.iv_btn_get));
        assertLoginStarted();
        assertFalse(coupons.isShowing());
    }

    @Test
    public void afterTheSplashTheHomeTabStartsWithTheRecommendPageAndThePopsClose() {
        Application app = ApplicationProvider.getApplicationContext();
        // Consent is stored so the splash goes straight to its next screen.
        MMKV.defaultMMKV().encode("DIALOG_USER_PRIVACY_POLICY", true);
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        idleUntil(() -> {
            // Each check moves the looper clock 500 ms; peek leaves the intent in the queue for
            // the build below.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        // MainActivity is built from the splash's own intent, so it sees the extras the splash
        // passed on.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        MainActivity a = main.get();
        idleUntil(() -> shown(a) instanceof MainFragment);
        assertEquals("推荐", ((MainFragment) shown(a)).bd.tvTitle1.getText().toString());
        idleUntil(() -> EnterItemHolder.Companion.getCb() != null);
        // After the pops dialog is closed, the coupon dialog must still follow.
        click(dialogWith(R.id.iv_close).findViewById(R.id.iv_close));
        dialogWith(R.id.iv_btn_get);
    }

    @Test
    public void floatingServiceButtonAndMenuEntriesOpenTheirPages() {
        MainActivity a = launch();
        // Earlier starts are dropped so that opened() returns the service page.
        forgetStarted();
        click(a.findViewById(R.id.dragView));
        assertTrue(opened() instanceof NewKeFuCenterFragment);

        server.accounts().add("menu01", "secret", null);
        logIn("menu01");
        // LinkedHashMap keeps insertion order, so the entries are clicked in the listed order.
        Map<Integer, Class<?>> pages = new LinkedHashMap<>();
        pages.put(R.id.tag_main_menu_user_games, GameWelfareFragment.class);
        pages.put(R.id.tag_main_menu_rewards, AutoRebateFragment.class);
        pages.put(R.id.tag_main_menu_welfare, TransferMainFragment.class);
        pages.put(R.id.tag_main_menu_game_classification, GameCenterFragment.class);
        pages.put(R.id.tag_main_menu_activity, ActivityAnnouncementFragment.class);
        pages.put(R.id.tag_main_menu_try_game, TryGamePlayListFragment.class);
        pages.put(R.id.tag_main_menu_xh_recycle, XhRecycleMainFragment.class);
        pages.put(R.id.tag_main_menu_1, DiscountStrategyFragment.class);
        pages.put(R.id.tag_main_menu_2, MessageMainFragment.class);
        pages.put(R.id.tag_main_menu_3, CurrencyMainFragment.class);
        pages.put(R.id.tag_main_menu_4, SettingManagerFragment.class);
        pages.put(R.id.main_page_id_bottom_button_1, InviteFriendFragment.class);
        pages.put(R.id.main_page_id_bottom_button_2, NewKeFuCenterFragment.class);
        pages.put(R.id.main_page_id_gold, RechargeFragment.class);
        pages.put(R.id.main_page_id_integral, CommunityIntegralMallFragment.class);
        pages.put(R.id.main_page_id_user, CommunityUserFragment.class);
        for (Map.Entry<Integer, Class<?>> entry : pages.entrySet()) {
            // Each pass sends an intent with isShowMainDialog set to 1 to show the menu dialog
            // again, and drops earlier starts before clicking the next entry.
            main.newIntent(new Intent(a, MainActivity.class).putExtra("isShowMainDialog", 1));
            forgetStarted();
            click(dialogWith(entry.getKey()).findViewById(entry.getKey()));
            Object page = opened();
            // The page's class name is the failure message, so a wrong page is named in the
            // report.
            assertTrue(page.getClass().getName(), entry.getValue().isInstance(page));
        }
        main.newIntent(new Intent(a, MainActivity.class).putExtra("isShowMainDialog", 1));
        click(dialogWith(R.id.tag_main_menu_server).findViewById(R.id.tag_main_menu_server));
        // The server entry switches to the NewFindFragment tab instead of opening a page.
        idleUntil(() -> shown(a) instanceof NewFindFragment);
    }

    @Test
    public void inviteButtonSharesTheInviteAndCountsTheShare() {
        Map<String, Object> user = server.accounts().add("invite01", "secret", null);
        // invite_type 1 on the server's user record turns the invite button into a share.
        server.accounts().user(((Number) user.get("uid")).intValue()).put("invite_type", 1);
        logIn("invite01");
        MainActivity a = launch();
        main.newIntent(new Intent(a, MainActivity.class).putExtra("isShowMainDialog", 1));
        forgetStarted();
        int shares = server.main().shares;
        click(dialogWith(R.id.main_page_id_bottom_button_1).findViewById(R.id.main_page_id_bottom_button_1));
        Application app = ApplicationProvider.getApplicationContext();
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The started intent is a chooser, and EXTRA_INTENT holds the share intent with its text.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("邀你一起来玩游戏，领新人礼包：https://www.example.com/invite", share.getStringExtra(Intent.EXTRA_TEXT));
        // The server counts the share only after the chooser starts, so the test waits for the
        // count to rise by one.
        idleUntil(() -> server.main().shares == shares + 1);
    }

    @Test
    public void videoCommentSheetListsLikesAndReplies() {
        // The video list is cached first, so the video tab has rows when it opens.
        new GameRepository().getCacheVideoList();
        idleUntil(() -> AppModel.INSTANCE.getVideoCache() != null);
        server.accounts().add("viewer01", "secret", null);
        logIn("viewer01");
        MainActivity a = launch();
        tab(a, R.id.tab_main_page_3, VideoFragment.class);
        RecyclerView videos = (RecyclerView) ((VideoFragment) shown(a)).vp.getChildAt(0);
        click(row(videos, "仙境传说").findViewById(R.id.tv_action_comment));
        RecyclerView comments = dialogWith(R.id.v_action).findViewById(R.id.xRlv);
        // A width above zero shows the sheet's list has been laid out.
        assertTrue(comments.getWidth() > 0);
        assertTrue(texts(row(comments, "客服响应很快")).contains("赞 0"));
        click(row(comments, "客服响应很快").findViewById(R.id.tv_action));
        // The like count goes from 0 to 1 once the server's reply comes back.
        idleUntil(() -> texts(row(comments, "客服响应很快")).contains("赞 1"));

        click(row(comments, "客服响应很快").findViewById(R.id.tv_action2));
        Dialog reply = dialogWith(R.id.et_reply);
        ((EditText) reply.findViewById(R.id.et_reply)).setText("好看");
        click(reply.findViewById(R.id.btn_send));
        // The reply shows as the user name, a full-width colon and the text, and sending closes
        // the reply dialog.
        idleUntil(() -> texts(row(comments, "客服响应很快")).contains("viewer01：好看"));
        assertFalse(reply.isShowing());
    }

    @Test
    public void sdkIntentLogsItsAccountInAndOpensItsPage() {
        Map<String, Object> user = server.accounts().add("sdk01", "secret", null);
        logIn("sdk01");
        // The token is kept and the session ended, so only the SDK json can log the account back
        // in.
        String token = UserInfoModel.getInstance().getUserInfo().getToken();
        UserInfoModel.getInstance().logout();
        String json = "{\"action\":\"action_sdk_jump_rebates_center\",\"uid\":" + user.get("uid")
                + ",\"token\":\"" + token + "\",\"username\":\"sdk01\"}";
        main = Robolectric.buildActivity(MainActivity.class, new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class)
                .putExtra("json", json).putExtra("isFromSDK", true)).setup();
        // MainActivity logs in with the uid and token from the json, then opens the page named by
        // the action.
        idleUntil(() -> UserInfoModel.getInstance().isLogined());
        assertTrue(opened() instanceof AutoRebateFragment);
    }
}
