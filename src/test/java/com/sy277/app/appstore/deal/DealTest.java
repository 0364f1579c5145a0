/*
 * Tests DealActivity's bottom navigation: which fragment each tab shows, how the sell tab needs a
 * login and then a real-name id card, and what the me tab shows. Helpers open the activity, select
 * tabs through the binding's bnv view and wait with idleUntil. holderPage builds the
 * FragmentHolderActivity from a started intent to read the page it hosts. Accounts are added on
 * the test server and logged in with logIn, either before the activity opens or in the middle of a
 * test when the logged-out path comes first.
 */
package com.sy277.app.appstore.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.sy277.StoreTest;
import com.sy277.app.R;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.login.LoginActivity;
import com.sy277.app.core.view.user.CertificationFragment;
import com.sy277.app.db.table.message.MessageDbHelper;
import com.sy277.app.db.table.message.MessageVo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class DealTest extends StoreTest {

    /**
     * The controller is kept so a test can pause and resume the same activity after a tab has
     * started another screen.
     */
    private ActivityController<DealActivity> controller;

    private DealActivity openDeal() {
        controller = Robolectric.buildActivity(DealActivity.class).setup();
        idleUntil(() -> true);
        return controller.get();
    }

    private static void tab(DealActivity activity, int item) {
        activity.getVb().bnv.setSelectedItemId(item);
        idleUntil(() -> true);
    }

    private static Intent next(DealActivity activity) {
        // Reads the activity's own started-activity queue and removes the entry it returns; the
        // result is null if nothing started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Object holderPage(Intent intent) {
        assertEquals(FragmentHolderActivity.class.getName(), intent.getComponent().getClassName());
        // The intent is replayed as a real activity, and the helper waits until that activity has
        // a top fragment, because the page is attached asynchronously.
        FragmentHolderActivity holder = Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup().get();
        idleUntil(() -> holder.getTopFragment() != null);
        return holder.getTopFragment();
    }

    private static void newUser(String name, String idcard) {
        // add takes a name, a password and a mobile number, here null. The map's uid is read as a
        // Number because the map holds Object values.
        Map<String, Object> user = server.accounts().add(name, "secret", null);
        // An idcard entry on the server's user record marks the account as real-name verified,
        // which the sell tab checks.
        if (idcard != null) server.accounts().user(((Number) user.get("uid")).intValue()).put("idcard", idcard);
        logIn(name);
    }

    @Test
    public void theFourTabsLoadTheirPages() {
        DealActivity activity = openDeal();
        assertTrue(activity.getTopFragment() instanceof DealTransactionMainFragment);
        tab(activity, R.id.nav_message);
        assertTrue(activity.getTopFragment() instanceof DealMessageMainFragment);
        tab(activity, R.id.nav_me);
        assertTrue(activity.getTopFragment() instanceof DealMeFragment);
        tab(activity, R.id.nav_home);
        assertTrue(activity.getTopFragment() instanceof DealTransactionMainFragment);
    }

    @Test
    public void sellNeedsLoginThenRealNameAndTheTabGoesBack() {
        DealActivity activity = openDeal();
        tab(activity, R.id.nav_message);
        // Logged out, the sell tab starts LoginActivity instead of a page.
        tab(activity, R.id.nav_sell);
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());

        newUser("dealer01", null);
        // Logged in without an idcard, the sell tab opens CertificationFragment and shows a toast
        // saying real-name verification is needed.
        tab(activity, R.id.nav_sell);
        assertTrue(holderPage(next(activity)) instanceof CertificationFragment);
        assertEquals(activity.getString(R.string.maihaomaihaojunxushimingrenzheng), ShadowToast.getTextOfLatestToast());

        // After the screen returns, the selection goes back to the tab shown before sell, here
        // nav_message, because sell only starts another screen.
        controller.pause().resume();
        assertEquals(R.id.nav_message, activity.getVb().bnv.getSelectedItemId());
    }

    @Test
    public void sellWithRealNameOpensTheSellPage() {
        newUser("dealer02", "110101199001011234");
        DealActivity activity = openDeal();
        tab(activity, R.id.nav_sell);
        assertTrue(holderPage(next(activity)) instanceof DealTransactionSellFragment);
        controller.pause().resume();
        // Home was the tab shown before sell in this test, so home is selected again.
        assertEquals(R.id.nav_home, activity.getVb().bnv.getSelectedItemId());
    }

    @Test
    public void meTabShowsTheUserAndTheUnreadMessages() {
        newUser("dealer03", null);
        // A saved message in the local database is what the me tab turns into the unread dot.
        MessageDbHelper.getInstance().saveMessageVo(new MessageVo(501, 1, "交易通知", "您的账号已上架", 1700000000L, false));
        DealActivity activity = openDeal();
        tab(activity, R.id.nav_me);
        DealMeFragment me = (DealMeFragment) activity.getTopFragment();
        // The username text only has to end with the name, since a label may come before it; the
        // dot loads asynchronously, so both conditions are polled together.
        idleUntil(() -> me.vb.tvUsername.getText().toString().endsWith("dealer03")
                && me.vb.vMessageDot.getVisibility() == View.VISIBLE);

        click(me.vb.trSettings);
        assertTrue(holderPage(next(activity)) instanceof DealSettingManagerFragment);
        // The message row switches tabs inside this activity instead of starting a screen.
        click(me.vb.trMessage);
        assertTrue(activity.getTopFragment() instanceof DealMessageMainFragment);
        // A message row must start with the saved title and end with the saved content.
        assertTrue(texts(activity.getTopFragment().requireView()).stream()
                .anyMatch(t -> t.startsWith("交易通知") && t.endsWith("您的账号已上架")));
    }

    @Test
    public void meTabLoggedOutAsksToLogIn() {
        DealActivity activity = openDeal();
        tab(activity, R.id.nav_me);
        DealMeFragment me = (DealMeFragment) activity.getTopFragment();
        // A logged-out user sees the login-or-register prompt as the nickname.
        assertEquals(activity.getString(R.string.qingdianjidengluhuozhuce), me.vb.tvNickname.getText().toString());
        click(me.vb.vUserAction);
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
    }
}
