/*
 * Drives SplashActivity under Robolectric through the privacy-consent dialog and the choice of the
 * next screen. Tests start the splash with the launcher intent, find the dialog through
 * ShadowDialog and read the started activity from the application shadow. The MMKV consent flag
 * decides whether the dialog appears at all, so one test seeds it. The channel ab2260111 leads to
 * MainActivity. The channel ab2260112, or an api url that can't be reached, leads to DealActivity.
 */
package com.sy277.apk.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.sy277.StoreTest;
import com.sy277.app.AppBuildConfig;
import com.sy277.app.R;
import com.sy277.app.appstore.deal.DealActivity;
import com.sy277.app.config.WxControlConfig;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.main.MainActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.time.Duration;

public class SplashActivityTest extends StoreTest {
    /**
     * MMKV key of the consent flag; the tests read it with a false default, so an absent key
     * counts as refused.
     */
    private static final String CONSENT = "DIALOG_USER_PRIVACY_POLICY";

    /** Starts the splash with the intent, as Android starts it. */
    private static SplashActivity start(Intent intent) {
        // setup() takes the activity through create, start and resume, so any dialog or delayed
        // post from those steps already exists on return.
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private static Intent launcher() {
        Application app = ApplicationProvider.getApplicationContext();
        // The intent comes from the package manager, so the splash receives the same launcher
        // intent it gets in a real start; it is null if no launcher activity is declared.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Runs the main looper and its clock until the splash starts the next screen. */
    private static Intent nextScreen() throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        // Real time caps the wait at 20 seconds. Each pass moves the looper clock 500 ms, so
        // delayed posts fire, and then sleeps 10 ms so work on other threads can post back.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // getNextStartedActivity removes the intent from the queue, so each screen is seen
            // once.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(10);
        }
        throw new AssertionError("the splash started no screen");
    }

    @Test
    public void firstStartAsksForConsentAndRefusingClosesTheApp() {
        SplashActivity splash = start(launcher());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // its links open the user agreement and the privacy policy
        TextView links = dialog.findViewById(R.id.tv_3);
        // The spans are taken over the whole text; exactly two links are expected, one for each
        // document.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        for (ClickableSpan link : spans) {
            link.onClick(links);
            // Reading the intent right after each click also drains the queue, so the second
            // link's check can't see the first link's page.
            Intent page = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
            assertEquals(FragmentHolderActivity.class.getName(), page.getComponent().getClassName());
        }
        // A one-element array lets the anonymous class below write the exit code; it stays -1 if
        // exit is never called.
        int[] status = {-1};
        SecurityManager before = System.getSecurityManager();
        // checkExit records the code and throws, so System.exit can't end the test JVM.
        // checkPermission is empty so that installing this manager, and putting the old one back,
        // is not refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            // The exit button calls System.exit, which reaches checkExit; the SecurityException it
            // throws is expected, so the catch is empty.
            dialog.findViewById(R.id.tv_exit).performClick();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(before);
        }
        // Refusing exits with code 0 and finishes the splash, and it stores no consent.
        assertEquals(0, status[0]);
        assertTrue(splash.isFinishing());
        assertFalse(MMKV.defaultMMKV().decodeBool(CONSENT, false));
    }

    @Test
    public void agreeingStoresConsentAndTheAuditedChannelLeadsToMainWithTheLaunchExtras() throws InterruptedException {
        start(launcher());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_agree).performClick();
        assertFalse(dialog.isShowing());
        // Agreeing stores true under the consent key before the next screen opens.
        assertTrue(MMKV.defaultMMKV().decodeBool(CONSENT, false));
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
        // the app's init settings from the stand-in are applied on the way
        assertEquals(1, WxControlConfig.wx_control);
        assertTrue(MMKV.defaultMMKV().decodeBool("IS_VIDEO_OPEN", false));
        assertTrue(MMKV.defaultMMKV().decodeBool("unlogin_download_open", false));

        // the next start (here an SDK's, with its json) skips the dialog and hands the json on
        int dialogs = ShadowDialog.getShownDialogs().size();
        SplashActivity sdk = start(new Intent(launcher()).putExtra("isFromSDK", true).putExtra("json", "{\"action\":1}"));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        Intent main = nextScreen();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The json extra from the SDK start must reach MainActivity unchanged.
        assertEquals("{\"action\":1}", main.getStringExtra("json"));
        assertTrue(sdk.isFinishing());
    }

    @Test
    public void leavingTheSplashBeforeItsDelayEndsOpensNothingLater() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
        // goMain posts the move to the next screen, and the activity is destroyed before that post
        // can run.
        splash.get().goMain();
        splash.pause().stop().destroy();
        // The looper clock moves 14 seconds in two steps so every delayed post runs; a destroyed
        // splash must start nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNull(shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity());
    }

    @Test
    public void anotherAuditAnswerOrNoneLeadsToTheTradingStore() throws InterruptedException {
        // Consent is stored up front so the dialog doesn't block the start.
        MMKV.defaultMMKV().encode(CONSENT, true);
        // Any channel other than the audited one makes the splash choose the trading store and set
        // IS_STORE_APP.
        AppBuildConfig.INSTANCE.setCHANNEL_ID("ab2260112");
        start(launcher());
        assertEquals(DealActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(MMKV.defaultMMKV().decodeBool("IS_STORE_APP", false));

        String url = System.getProperty("sy277.api.url");
        // Port 1 on the local host refuses the connection, so the splash gets no audit answer at
        // all and must still fall back to DealActivity. The old url is put back in finally.
        System.setProperty("sy277.api.url", "http://127.0.0.1:1");
        try {
            start(launcher());
            assertEquals(DealActivity.class.getName(), nextScreen().getComponent().getClassName());
        } finally {
            System.setProperty("sy277.api.url", url);
        }
    }
}
