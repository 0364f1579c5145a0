/*
 * Robolectric tests for the Me tab (MeFragment) that run it against the `server` object the tests
 * inherit from StoreTest, editing and reading that server's account maps directly. `openMe` starts
 * the fragment through FragmentHolderActivity, picks up the started intent with `next`, builds the
 * activity from it and returns the fragment's binding. `tap` and `openedPage` turn the next
 * started intent into either the hosted fragment or, for any other activity, that activity's class
 * name, so one assertion shape covers both. `host` always points at the activity of the latest
 * `openMe` call, which one test pauses and resumes. The tests cover the logged-out and logged-in
 * header, exchange codes and their records, the badges, the banner, the announcement dot, every
 * entry's target page, and renaming from the user info page.
 */
package com.sy277.app1.core.view.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.sy277.StoreTest;
import com.sy277.app.R;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.activity.ActivityAnnouncementFragment;
import com.sy277.app.core.view.community.integral.CommunityIntegralMallFragment;
import com.sy277.app.core.view.community.task.NewTaskCenterFragment;
import com.sy277.app.core.view.community.user.CommunityUserFragment;
import com.sy277.app.core.view.currency.CurrencyMainFragment;
import com.sy277.app.core.view.game.GameDownloadManagerFragment;
import com.sy277.app.core.view.invite.InviteFriendFragment;
import com.sy277.app.core.view.kefu.NewKeFuCenterFragment;
import com.sy277.app.core.view.login.LoginActivity;
import com.sy277.app.core.view.message.MessageMainFragment;
import com.sy277.app.core.view.pay.RechargeFragment;
import com.sy277.app.core.view.setting.SettingManagerFragment;
import com.sy277.app.core.view.user.CertificationFragment;
import com.sy277.app.core.view.user.UserInfoFragment;
import com.sy277.app.core.view.user.welfare.GameWelfareFragment;
import com.sy277.app.core.view.user.welfare.MyCouponsListFragment;
import com.sy277.app.databinding.FragmentMeBinding;
import com.sy277.app.db.table.message.MessageDbHelper;
import com.sy277.app.db.table.message.MessageVo;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app1.core.view.game.GameGuideListFragment;
import com.sy277.app1.core.view.game.NewGameDetailInfoFragment;
import com.sy277.app1.core.view.plus.PlusActiveFragment;
import com.sy277.jp.JPPlusActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class MeTest extends StoreTest {
    /**
     * Replaced on each `openMe` call, so `host.pause().resume()` in
     * theStopServiceDotFollowsTheStoredIds acts on the activity holding the binding that test
     * checks.
     */
    private ActivityController<FragmentHolderActivity> host;

    /** The "Me" tab, hosted in an activity of its own. */
    private FragmentMeBinding openMe() {
        // In Robolectric this call only queues a started intent; the next line takes that intent
        // and builds the activity from it with the full create, start and resume sequence of
        // `setup()`.
        FragmentHolderActivity.startFragmentInActivity(ApplicationProvider.getApplicationContext(), new MeFragment());
        host = Robolectric.buildActivity(FragmentHolderActivity.class, next()).setup();
        // The fragment can attach after `setup()` returns, so the top fragment is polled before it
        // is cast and its `b` binding is read.
        idleUntil(() -> host.get().getTopFragment() != null);
        return ((MeFragment) host.get().getTopFragment()).b;
    }

    private static Intent next() {
        Application app = ApplicationProvider.getApplicationContext();
        // Waits with `peekNextStartedActivity`, then takes the intent with
        // `getNextStartedActivity`, which removes it. Each call therefore consumes one intent in
        // order, and an intent left over from an earlier tap would be returned to the next caller.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** What a tap opened: the page of an activity of its own, or the activity. */
    private static Object tap(View view) {
        view.performClick();
        return openedPage();
    }

    private static Object openedPage() {
        Intent intent = next();
        // Any target other than the holder activity is returned as a class-name string, so callers
        // compare it with `SomeActivity.class.getName()`: LoginActivity for entries tapped while
        // logged out, JPPlusActivity for `vPlus`.
        if (!intent.getComponent().getClassName().equals(FragmentHolderActivity.class.getName())) return intent.getComponent().getClassName();
        // For the holder activity, a second instance is built from the same intent and its
        // fragment object is returned, so the caller can check the fragment's class, its arguments
        // or its view.
        FragmentHolderActivity activity = Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup().get();
        idleUntil(() -> activity.getTopFragment() != null);
        return activity.getTopFragment();
    }

    private static Map<String, Object> account(String name) {
        // The account is created and logged in, and then the map is fetched again by uid, so the
        // test holds the server's own user record. Writing to it changes what later user fetches
        // return; reading it shows what the app changed on the server.
        Map<String, Object> user = server.accounts().add(name, "secret", "13800000000");
        logIn(name);
        return server.accounts().user(((Number) user.get("uid")).intValue());
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static String redeem(FragmentMeBinding b, String code) {
        b.etExchange.setText(code);
        b.tvExchange.performClick();
        // Waits for a dialog that is showing. Because the previous `redeem` dismissed its dialog,
        // this condition holds again only after a new result dialog appears.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = text(dialog.findViewById(android.R.id.message));
        // Dismissing the dialog here lets consecutive redeem calls each read their own dialog's
        // message.
        dialog.dismiss();
        return message;
    }

    @Test
    public void loggedOutTheHeaderAsksToLogInAndEntriesOpenLogin() {
        FragmentMeBinding b = openMe();
        // With no user, the header shows the login prompt, a welcome line and a zero balance
        // formatted to two decimals.
        assertEquals("请点击登录或注册", text(b.tvNickname));
        assertEquals("欢迎您", text(b.tvUsername));
        assertEquals("0.00", text(b.tvDaibi));
        // Each of these entries opens LoginActivity while logged out. `vIntegral`, `ivKefu`,
        // `tvTip`, `ivSetting`, `tvDownload` and `tvGuide` are left out of this list, and
        // eachEntryOpensItsPage taps them.
        for (View entry : new View[]{b.vRecharge, b.tvMessage, b.tvGameCard, b.tvTask, b.tvRecord, b.vPlus, b.vUserAction,
                b.tvUserHomePage, b.tvCoupon, b.tvShare, b.tvReal, b.tvPlusActive, b.tvExchange, b.tvExchangeRecord}) {
            assertEquals(LoginActivity.class.getName(), tap(entry));
        }
    }

    @Test
    public void loggedInTheHeaderShowsTheUser() {
        Map<String, Object> user = account("meuser01");
        // The record is edited before the tab opens, so the profile fetch made on open returns
        // this nickname, balance, points and level.
        user.put("user_nickname", "小明");
        user.put("pingtaibi", "12.50");
        user.put("integral", 30);
        user.put("vip_level", 1);
        FragmentMeBinding first = openMe();
        idleUntil(() -> text(first.tvNickname).equals("小明"));
        // This builds a fresh binding, and the assertions below run against that second instance.
        FragmentMeBinding b = openMe(); // the user as refreshed again, unchanged
        idleUntil(() -> text(b.tvNickname).equals("小明"));
        assertEquals("用户名：meuser01", text(b.tvUsername));
        assertEquals("绑定手机：13800000000", text(b.tvMobile));
        assertEquals("12.50", text(b.tvDaibi));
        assertEquals("30", text(b.tvIntegral));
        // A `vip_level` of 1 gives the plain PLUS label, with `ivPlus` shown and `tvPlusT2` gone.
        assertEquals("普通PLUS", text(b.tvPlus));
        assertEquals(View.VISIBLE, b.ivPlus.getVisibility());
        assertEquals(View.GONE, b.tvPlusT2.getVisibility());
        assertNotNull(b.ivIcon.getDrawable());
    }

    @Test
    public void anExchangeCodeShowsWhatItGaveOrThatItFailed() {
        Map<String, Object> user = account("meuser02");
        FragmentMeBinding b = openMe();
        // JF100 credits 100 points, and the server record's integral goes from 0 to 100.
        assertEquals("积分已到账：100积分", redeem(b, "JF100"));
        assertEquals(100, user.get("integral"));
        assertEquals("您获得了：仙境传说10元券、50积分", redeem(b, "NEWBIE"));
        // A second JF100 gets the same failure message as a code that does not exist, so a used
        // code cannot be redeemed twice.
        assertEquals("激活码无效或已被使用", redeem(b, "JF100"));
        assertEquals("激活码无效或已被使用", redeem(b, "NOSUCHCODE"));
        // After each redemption attempt the input field is cleared.
        assertEquals("", text(b.etExchange));

        // With an empty field the tap shows a toast instead of a dialog, so no redemption is
        // attempted.
        b.tvExchange.performClick();
        assertEquals("请填写激活码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theExchangeRecordsOpenWithTheUsersCodes() {
        account("meuser03");
        FragmentMeBinding b = openMe();
        b.tvExchangeRecord.performClick();
        // With no redemptions yet, the records entry shows a toast and does not open a page.
        idleUntil(() -> "暂无兑换记录".equals(ShadowToast.getTextOfLatestToast()));
        redeem(b, "PLUS7DAY");
        // After PLUS7DAY is redeemed, the same entry opens ExchangeRecordFragment, and its first
        // row text begins with that code.
        ExchangeRecordFragment records = (ExchangeRecordFragment) tap(b.tvExchangeRecord);
        assertTrue(text(records.requireView().findViewById(R.id.tv_tip)).startsWith("PLUS7DAY"));
    }

    @Test
    public void theBadgesCountCouponsAndUnreadMessagesUpTo99() {
        account("meuser04");
        FragmentMeBinding first = openMe();
        redeem(first, "NEWBIE");
        // Saves 150 messages built with `false` as the last constructor argument. The badge
        // checked below reads 99, not 150.
        for (int i = 1; i <= 150; i++) MessageDbHelper.getInstance().saveMessageVo(new MessageVo(i, 1, "客服消息", "第" + i + "条", 0, false));
        // A new Me page is opened after the coupon and the messages exist, and its binding is the
        // one checked.
        FragmentMeBinding b = openMe();
        idleUntil(() -> b.tvCouponCount.getVisibility() == View.VISIBLE && b.tvDotMessage.getVisibility() == View.VISIBLE);
        // The single NEWBIE coupon gives a count of 1, while the 150 unread messages show as the
        // cap of 99.
        assertEquals("1", text(b.tvCouponCount));
        assertEquals("99", text(b.tvDotMessage));

        MessageMainFragment messages = (MessageMainFragment) tap(b.tvMessage);
        assertTrue(text(messages.requireView().findViewById(R.id.tv_tip)).contains("客服消息"));
        // Opening the message page leaves no unread messages in MessageDbHelper.
        assertEquals(0, MessageDbHelper.getInstance().getAllUnReadMessageCount());
    }

    @Test
    public void theBannerShowsTheFirstUserBannerAndOpensItsJump() {
        FragmentMeBinding b = openMe();
        idleUntil(() -> b.ivAd.getVisibility() == View.VISIBLE);
        NewGameDetailInfoFragment game = (NewGameDetailInfoFragment) tap(b.ivAd);
        // The banner opens the game detail page with `gameid` 1002 in its arguments.
        assertEquals(1002, game.requireArguments().getInt("gameid"));
    }

    @Test
    public void theStopServiceDotFollowsTheStoredIds() {
        FragmentMeBinding b = openMe();
        idleUntil(() -> b.tvDotTips.getVisibility() == View.VISIBLE);
        // When the tab opens it stores the highest announcement id, 12, and the dot is shown.
        assertEquals(12, MMKV.defaultMMKV().decodeInt("ACTIVITY_ID_MAX", 0));
        tap(b.tvTip);
        // Tapping the announcements entry stores 12 as the read id, which matches the stored
        // maximum.
        idleUntil(() -> MMKV.defaultMMKV().decodeInt("ACTIVITY_ID_MAX_READ", 0) == 12);
        int requests = server.requestCount();
        // After pause and resume the dot is hidden, and the unchanged request count shows that
        // resuming made no new server call.
        host.pause().resume();
        assertEquals(View.GONE, b.tvDotTips.getVisibility());
        assertEquals(requests, server.requestCount());
    }

    @Test
    public void eachEntryOpensItsPage() {
        account("meuser05");
        FragmentMeBinding b = openMe();
        Object[][] entries = {{b.vRecharge, RechargeFragment.class}, {b.vIntegral, CommunityIntegralMallFragment.class},
                {b.tvMessage, MessageMainFragment.class}, {b.ivKefu, NewKeFuCenterFragment.class}, {b.tvGameCard, GameWelfareFragment.class},
                {b.tvTask, NewTaskCenterFragment.class}, {b.tvTip, ActivityAnnouncementFragment.class}, {b.tvRecord, CurrencyMainFragment.class},
                {b.ivSetting, SettingManagerFragment.class}, {b.tvDownload, GameDownloadManagerFragment.class},
                {b.vUserAction, CommunityUserFragment.class}, {b.tvUserHomePage, CommunityUserFragment.class},
                {b.tvCoupon, MyCouponsListFragment.class}, {b.tvShare, InviteFriendFragment.class}, {b.tvGuide, GameGuideListFragment.class},
                {b.tvReal, CertificationFragment.class}, {b.tvPlusActive, PlusActiveFragment.class}};
        // `tap` returns the fragment instance for entries hosted in FragmentHolderActivity, so its
        // class is compared with the expected page class.
        for (Object[] entry : entries) assertEquals(entry[1], tap((View) entry[0]).getClass());
        // `vPlus` starts JPPlusActivity directly, so `tap` returns its class name.
        assertEquals(JPPlusActivity.class.getName(), tap(b.vPlus));
    }

    @Test
    public void theUserInfoPageChangesTheNickname() {
        Map<String, Object> user = account("meuser06");
        // UserInfoFragment is started on its own, without the Me tab; `openedPage` consumes that
        // intent.
        FragmentHolderActivity.startFragmentInActivity(ApplicationProvider.getApplicationContext(), new UserInfoFragment());
        View page = ((UserInfoFragment) openedPage()).requireView();
        ((TextView) page.findViewById(R.id.et_nickname)).setText("新昵称");
        page.findViewById(R.id.tv_save).performClick();
        // The save is checked twice: first in the local UserInfoModel, then in the server's user
        // record.
        idleUntil(() -> "新昵称".equals(UserInfoModel.getInstance().getUserInfo().getUser_nickname()));
        assertEquals("新昵称", user.get("user_nickname"));
    }
}
