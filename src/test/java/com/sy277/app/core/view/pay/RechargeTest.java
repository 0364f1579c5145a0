/*
 * Runs the recharge flow under Robolectric against the server from StoreTest. Most tests log a
 * player in through the real login screen, open RechargeFragment in a FragmentHolderActivity, pick
 * a payment channel and submit the amount sheet. They then check the order the server recorded, or
 * the page, dialog or toast that follows. Activities built through open are kept in opened so
 * closeScreens can tear them down and reset the China-IP flag after every test. One test checks
 * PayDayLimitHelper's tier arithmetic directly, with no screen.
 */
package com.sy277.app.core.view.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.sy277.StoreTest;
import com.sy277.app.R;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.browser.BrowserFragment;
import com.sy277.app.core.view.login.LoginActivity;
import com.sy277.app.core.view.login.LoginFragment;
import com.sy277.app.core.view.user.CertificationFragment;
import com.sy277.app.core.view.user.welfare.MyCouponsListFragment;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app1.AppModel;
import com.sy277.app1.core.view.dlg.PlusDialogHelper;
import com.sy277.app1.core.view.plus.PlusPurchaseFragment;
import com.sy277.v22.PayDataHelper;
import com.sy277.v22.ui.BuyCouponFragment;
import com.sy277.v25.data.PayDayLimitHelper;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RechargeTest extends StoreTest {
    /**
     * Every controller built by open, in creation order. JUnit makes a fresh instance per test
     * method, so the list starts empty for each test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        // Lifecycle calls go pause, stop, destroy in that order, as a real activity would, so no
        // screen outlives its test.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        // orderNeedingRealNameOpensCertification turns this flag off; resetting it here keeps that
        // setting out of the next test.
        AppModel.INSTANCE.setChinaIP(true);
    }

    /** Logs in through the login screen; a verified account has a real name and id card. */
    private int login(String name, boolean verified) {
        // The account is registered on the server first so the login form has something to match;
        // the returned map carries the new uid.
        Map<String, Object> user = server.accounts().add(name, "secret", null);
        int uid = ((Number) user.get("uid")).intValue();
        // Unverified accounts get no real name or id card, which is what sends
        // orderNeedingRealNameOpensCertification to the certification page.
        if (verified) {
            server.accounts().user(uid).put("real_name", "张三");
            server.accounts().user(uid).put("idcard", "110101199001011234");
        }
        // Written before LoginActivity is built, so the value is already in MMKV when the screen
        // sets itself up.
        MMKV.defaultMMKV().encode("is_mobile_login", true);
        View form = open(LoginActivity.class, new Intent(app(), LoginActivity.class)).getTopFragment().requireView();
        ((EditText) form.findViewById(R.id.et_username)).setText(name);
        ((EditText) form.findViewById(R.id.et_password)).setText("secret");
        ((CheckBox) form.findViewById(R.id.cb_agreement)).setChecked(true);
        // The agreement box must be ticked before this click. The login then goes over the
        // network, so the method cannot return right away.
        form.findViewById(R.id.btn_login).performClick();
        // The wait needs a non-null token, not just a user object, so the session is complete
        // before any recharge screen is opened.
        idleUntil(() -> UserInfoModel.getInstance().getUserInfo() != null && UserInfoModel.getInstance().getUserInfo().getToken() != null);
        return uid;
    }

    private static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /**
     * setup drives create, start and resume, and the controller is recorded for closeScreens.
     * Draining the main looper lets posted work such as fragment transactions run before the
     * activity is returned.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** The page the app started last in FragmentHolderActivity. */
    private FragmentHolderActivity started() {
        Intent intent;
        // Skips recorded launches of other activities, such as ones fired during login, and opens
        // the first FragmentHolderActivity intent. A null intent fails here rather than with a
        // later NullPointerException.
        do {
            intent = shadowOf(app()).getNextStartedActivity();
            assertNotNull(intent);
        } while (!FragmentHolderActivity.class.getName().equals(intent.getComponent().getClassName()));
        return open(FragmentHolderActivity.class, intent);
    }

    private FragmentHolderActivity show(Fragment page) {
        // Robolectric records activity launches instead of performing them, so started() picks up
        // the resulting intent and builds the activity by hand.
        FragmentHolderActivity.startFragmentInActivity(app(), (me.yokeyword.fragmentation.SupportFragment) page);
        return started();
    }

    /** The recharge screen as the Me tab opens it, once its store data is shown. */
    private RechargeFragment recharge() {
        FragmentHolderActivity a = show(RechargeFragment.Companion.newInstance(true));
        RechargeFragment f = (RechargeFragment) a.getTopFragment();
        // Channel grids and amount sheets stay empty until the store data arrives, so callers only
        // get the fragment once isSetData is true.
        idleUntil(() -> f.isSetData());
        return f;
    }

    private static void click(RecyclerView list, int position) {
        // The short idle lets pending layout settle so a view holder exists at position; otherwise
        // findViewHolderForAdapterPosition can return null. The idle after the click runs whatever
        // the click posted, such as showing a dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses the grid's channel, then recharges the sheet's preset amount. */
    private void pay(RechargeFragment f, int channel) {
        // channel is an adapter position in rlvAll, not a pay type id. Per the listing test, 0 is
        // Alipay, 1 WeChat, 2 WeChat H5 and 3 GASH.
        click(f.vb.rlvAll, channel);
        // The channel click leaves the amount sheet as the newest dialog. Its recharge button
        // submits the preselected amount, which is 30 in the listing test.
        ShadowDialog.getLatestDialog().findViewById(R.id.qmuiBtnRecharge).performClick();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Map<String, Object> lastOrder() {
        List<Map<String, Object>> orders = server.pay().orders();
        // The list's last entry is taken as the newest order. Returning null on an empty list lets
        // idleUntil conditions poll before any order exists.
        return orders.isEmpty() ? null : orders.get(orders.size() - 1);
    }

    @Test
    public void showsTheStoresChannelsAmountsAndActivities() {
        login("payer01", true);
        RechargeFragment f = recharge();
        assertEquals("payer01", f.vb.tvNickName.getText().toString());
        // A freshly added account starts at a 0.00 balance.
        assertEquals("0.00", f.vb.tvBalance.getText().toString());
        List<String> names = new ArrayList<>();
        for (com.sy277.app.core.data.model.pay.PayTypeBean b : f.mAllAdapter.getData()) names.add(f.getS(b.getName()));
        // MyCard (4), the overseas recommendation, has its own block instead of a grid cell.
        assertEquals(List.of("支付宝", "微信支付", "微信H5支付", "GASH"), names);
        assertEquals("MyCard", f.vb.tvActiveName.getText().toString());
        assertEquals("支付日 >", f.vb.tvActive.getText().toString());
        // The single activity row and the quick-pay strip defaulting to 支付宝 both come from the
        // server's store data.
        assertEquals(1, f.activeAdapter.getItemCount());
        assertEquals(View.VISIBLE, f.vb.qmuiRllFast.getVisibility());
        assertEquals("支付宝", f.vb.tvFastText.getText().toString());

        // The Alipay sheet lists six preset amounts with 30 preselected; tvDaibi shows the same 30
        // formatted as 30.00.
        click(f.vb.rlvAll, 0);
        Dialog sheet = ShadowDialog.getLatestDialog();
        List<String> amounts = new ArrayList<>();
        RecyclerView grid = sheet.findViewById(R.id.storeAmountDlgRlv);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) amounts.add(((StoreAdapter) grid.getAdapter()).getItem(i).getAmount() + "");
        assertEquals(List.of("10", "30", "50", "100", "200", "500"), amounts);
        assertEquals("30", text(sheet.getWindow().getDecorView(), R.id.tvAmount));
        assertEquals("30.00", text(sheet.getWindow().getDecorView(), R.id.tvDaibi));
    }

    @Test
    public void uniPinCurrencyWithoutPresetsShowsNoAmount() {
        login("payer11", true);
        RechargeFragment f = recharge();
        // UniPin is not one of the grid's four cells, so its sheet is opened through PayDataHelper
        // directly; that sheet adds a currency list in rlvMol.
        PayDataHelper helper = PayDataHelper.Companion.getInstance();
        helper.onPayTypeChoose(f.requireActivity(), f.getLayoutInflater(), helper.getPayTypeBean(PayDataHelper.PT_UNIPIN));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("20", text(sheet, R.id.tvAmount));
        RecyclerView currencies = sheet.findViewById(R.id.rlvMol);
        RecyclerView grid = sheet.findViewById(R.id.storeAmountDlgRlv);
        // Currency position 1 is PHP, which has no presets: the amount grid empties and the amount
        // falls back to 0. Position 6 has an amount again, which becomes 10.
        click(currencies, 1);
        assertEquals("PHP", text(sheet, R.id.tvCurrency));
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals("0", text(sheet, R.id.tvAmount));
        click(currencies, 6);
        assertEquals("10", text(sheet, R.id.tvAmount));
        assertEquals("71.00", text(sheet, R.id.tvDaibi));
    }

    @Test
    public void alipayOrderIsPlacedAndAnswersUnpaid() {
        int uid = login("payer02", true);
        // The server should hold the order as paytype "2", 30 CNY and unpaid. With nothing paid,
        // the app answers with the 支付失败 toast.
        pay(recharge(), 0);
        idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> order = lastOrder();
        assertEquals(uid, ((Number) order.get("uid")).intValue());
        assertEquals("2", order.get("paytype"));
        assertEquals(30, order.get("amount"));
        assertEquals("CNY", order.get("currency"));
        assertEquals(false, order.get("paid"));
    }

    @Test
    public void wechatNeedsTheAppAndAnswersUnpaid() {
        login("payer03", true);
        RechargeFragment f = recharge();
        // Counted before the click so the later assertion proves no order was placed while WeChat
        // is missing.
        int orders = server.pay().orders().size();
        pay(f, 1);
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, server.pay().orders().size());

        // A package named com.tencent.mm in the shadow package manager is enough for the install
        // check to pass, so the same sheet can be submitted again.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(wechat);
        ShadowDialog.getLatestDialog().findViewById(R.id.qmuiBtnRecharge).performClick();
        idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", lastOrder().get("paytype"));
        assertEquals(false, lastOrder().get("paid"));
    }

    @Test
    public void urlPayOpensTheStandInsPayPage() {
        login("payer04", true);
        RechargeFragment f = recharge();
        pay(f, 2);
        // The H5 channel at grid position 2 opens BrowserFragment in the same activity, found by
        // its class-name tag. The extra idle lets the web view load the server's /pay/ path plus
        // the new order id, and the order is recorded as paytype 8.
        idleUntil(() -> f.getActivity().getSupportFragmentManager().findFragmentByTag(BrowserFragment.class.getName()) != null);
        BrowserFragment page = (BrowserFragment) f.getActivity().getSupportFragmentManager().findFragmentByTag(BrowserFragment.class.getName());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(server.url() + "/pay/" + lastOrder().get("order_id"), shadowOf(page.vb.webView).getLastLoadedUrl());
        assertEquals("8", lastOrder().get("paytype"));
    }

    @Test
    public void payDayTiersGiveTheRewardUpToEachEdge() {
        // The helper is a singleton whose tier lists persist across tests, so both are cleared
        // before init parses the rule text.
        PayDayLimitHelper.INSTANCE.getVip().clear();
        PayDayLimitHelper.INSTANCE.getVip0().clear();
        PayDayLimitHelper.INSTANCE.init("每周三为支付日#(非PLUS会员)充值满100元返(3%)#充值满500元返(5%)#(PLUS会员)满100元最高返50元(5%)#满500元(8%)");
        // Each tier applies from its threshold up to the next one. Non-members get 0 below 100, 3
        // from 100 up to just under 500, and 5 from 500; members get 5 and 8 at the same edges.
        assertEquals(0f, PayDayLimitHelper.INSTANCE.getRate(false, 99.99f), 0f);
        assertEquals(3f, PayDayLimitHelper.INSTANCE.getRate(false, 100f), 0f);
        assertEquals(3f, PayDayLimitHelper.INSTANCE.getRate(false, 499.99f), 0f);
        assertEquals(5f, PayDayLimitHelper.INSTANCE.getRate(false, 500f), 0f);
        assertEquals(0f, PayDayLimitHelper.INSTANCE.getRate(true, 99f), 0f);
        assertEquals(5f, PayDayLimitHelper.INSTANCE.getRate(true, 100f), 0f);
        assertEquals(8f, PayDayLimitHelper.INSTANCE.getRate(true, 500f), 0f);
        // The member 100 tier also keeps the 50 cap from the rule text as its m value.
        assertEquals(50, PayDayLimitHelper.INSTANCE.getVip().get(0).getM());
        // calc adds the rate to the amount: 123.45 × 1.03 = 127.1535 shows as 127.15, and 499 ×
        // 1.03 = 513.97. 99 is below every member threshold, so it stays 99.
        assertEquals(127.15f, PayDayLimitHelper.INSTANCE.calc(false, 123.45f), 0f);
        assertEquals(513.97f, PayDayLimitHelper.INSTANCE.calc(false, 499f), 0f);
        assertEquals(99f, PayDayLimitHelper.INSTANCE.calc(true, 99f), 0f);
    }

    @Test
    public void payDaySheetShowsTheRewardFromOneHundred() {
        login("payer05", true);
        click(recharge().vb.rlvAll, 0);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView grid = sheet.findViewById(R.id.storeAmountDlgRlv);
        // Grid positions 2, 3 and 5 hold 50, 100 and 500. At 50 only the pay-day notice shows and
        // the reward row is hidden. At 100 the row shows 3.0 and 103.0; at 500 it shows 5.0 and
        // 525.0, the non-member tiers.
        click(grid, 2);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.tvPayDay1).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.trPayDay).getVisibility());
        click(grid, 3);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.trPayDay).getVisibility());
        assertEquals("3.0", text(sheet, R.id.tvPercent));
        assertEquals("103.0", text(sheet, R.id.tvDaibi1));
        click(grid, 5);
        assertEquals("5.0", text(sheet, R.id.tvPercent));
        assertEquals("525.0", text(sheet, R.id.tvDaibi1));
    }

    @Test
    public void couponPackFromAMembersPayDayBannerPlacesItsOrderAndPaidGivesItsCoupons() {
        int uid = login("payer06", true);
        // vip_level 1 makes the account a member, so the banner dialog leads to the coupon pack
        // page instead of the PLUS page used in the next test.
        server.accounts().user(uid).put("vip_level", 1);
        recharge().vb.tvActive.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv).performClick();
        BuyCouponFragment page = (BuyCouponFragment) started().getTopFragment();
        idleUntil(() -> page.adapter.getItemCount() > 0);
        // Buying the first pack places a coupon order of 30 through paytype 2; while it is unpaid
        // the app again shows 支付失败.
        click(page.getRootView().findViewById(R.id.rlv), 0);
        page.getRootView().findViewById(R.id.btn_buy).performClick();
        idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("coupon", lastOrder().get("kind"));
        assertEquals(30, lastOrder().get("amount"));
        assertEquals("2", lastOrder().get("paytype"));

        // Marking the order paid on the server is what grants the coupons. The coupon list then
        // holds three rows, the 通用5元券 among them.
        server.pay().markPaid((String) lastOrder().get("order_id"));
        RecyclerView coupons = show(new MyCouponsListFragment()).getTopFragment().requireView().findViewById(R.id.recyclerView);
        row(coupons, "通用5元券");
        assertEquals(3, coupons.getAdapter().getItemCount());
    }

    @Test
    public void plusFromANonMembersPayDayBannerOpensThePlusPage() {
        login("payer10", true);
        // Clearing the cached plans first means the wait below proves the recharge screen fetched
        // them. The banner then opens the 360-day plan at 600.
        PlusDialogHelper.Companion.setPlans(null);
        RechargeFragment f = recharge();
        idleUntil(() -> PlusDialogHelper.Companion.getPlans() != null);
        f.vb.tvActive.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv).performClick();
        PlusPurchaseFragment page = (PlusPurchaseFragment) started().getTopFragment();
        assertEquals("PLUS会员 (360天)", page.b.tvName.getText().toString());
        assertEquals("600", page.b.tvAmount.getText().toString());
    }

    private PlusPurchaseFragment plusPage() {
        // Presets the plan that PlusPurchaseFragment shows at the top: type 1, 7 days, 15. The
        // page's pay options load after it opens, hence the wait on mAdapter.
        PlusDialogHelper.Companion.setType(1);
        PlusDialogHelper.Companion.setDay(7);
        PlusDialogHelper.Companion.setRmb(15);
        PlusPurchaseFragment page = (PlusPurchaseFragment) show(new PlusPurchaseFragment()).getTopFragment();
        idleUntil(() -> page.mAdapter.getItemCount() > 0);
        return page;
    }

    @Test
    public void plusPagePlacesItsOrderOnThePayPage() {
        login("payer07", true);
        PlusPurchaseFragment page = plusPage();
        assertEquals("PLUS会员 (7天)", page.b.tvName.getText().toString());
        assertEquals("15", page.b.tvAmount.getText().toString());
        // Option 2 pays in TWD with paytype 4. The row text is the amount with a dash prefix and
        // must match the amount the server stored on the vip order.
        click(page.b.rlv, 2);
        page.b.tvBuy.performClick();
        idleUntil(() -> page.getParentFragmentManager().findFragmentByTag(BrowserFragment.class.getName()) != null);
        assertEquals("vip", lastOrder().get("kind"));
        assertEquals("4", lastOrder().get("paytype"));
        assertEquals("TWD", lastOrder().get("currency"));
        assertEquals("- " + lastOrder().get("amount"), page.mAdapter.getData().get(2).getAmountString());
    }

    @Test
    public void purchaseWithoutLoginOpensLogin() {
        // This test never logs in, so the buy button opens LoginFragment in the same holder
        // activity.
        PlusPurchaseFragment page = plusPage();
        click(page.b.rlv, 0);
        page.b.tvBuy.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginFragment.Companion.newObj().getClass(), ((FragmentHolderActivity) page.getActivity()).getTopFragment().getClass());
    }

    @Test
    public void orderNeedingRealNameOpensCertification() {
        // With the China-IP flag off and an unverified account, the Alipay attempt starts the
        // certification page and the order count does not change.
        AppModel.INSTANCE.setChinaIP(false);
        login("payer08", false);
        int orders = server.pay().orders().size();
        pay(recharge(), 0);
        idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertTrue(started().getTopFragment() instanceof CertificationFragment);
        assertEquals(orders, server.pay().orders().size());
    }

    @Test
    public void paidOrderShowsThePaySuccessDialogOnceADay() {
        int uid = login("payer09", true);
        pay(recharge(), 0);
        // Both waits come before markPaid, so the order is only marked once it exists and the
        // server lists this uid as online.
        idleUntil(() -> lastOrder() != null && ((Number) lastOrder().get("uid")).intValue() == uid);
        idleUntil(() -> server.pay().online(uid));
        String id = (String) lastOrder().get("order_id");
        server.pay().markPaid(id);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("支付成功", shadowOf(dialog).getTitle().toString());
        dialog.dismiss();

        // Marking the same order paid again must not bring back the dialog. After half a second of
        // idling, the latest dialog is the dismissed one and only one AlertDialog was ever shown.
        server.pay().markPaid(id);
        long end = System.currentTimeMillis() + 500;
        idleUntil(() -> System.currentTimeMillis() > end);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count());
    }
}
