package com.sy277;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.blankj.utilcode.util.ActivityUtils;
import com.mvvm.http.HttpHelper;
import com.sy277.app.BaseApp;
import com.sy277.app.config.AppConfig;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.data.repository.login.LoginRepository;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.model.UserInfoModel;
import com.sy277.v24.WSHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import me.yokeyword.fragmentation.SupportFragment;
import okhttp3.Dispatcher;
import standin.StoreServer;

/**
 * The app under Robolectric against the backend stand-in: each test starts the app from its
 * manifest and waits for its start-up thread.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class StoreTest {
    /**
     * One server shared by all tests of the class.
     */
    protected static StoreServer server;

    @BeforeClass
    public static void startServer() {
        server = StoreServer.start();
    }

    @Before
    public void startApp() throws InterruptedException {
        // On Android, blankj's UtilsFileProvider (in the manifest) sets blankj up on the main thread
        // before the application starts; Robolectric installs no providers, so that part is done
        // here, before the (lazily made) application's start-up thread uses blankj.
        ActivityUtils.getActivityList();
        // The application is lazy here, so asking for it creates it and starts its start-up
        // thread.
        ApplicationProvider.getApplicationContext();
        awaitStartUp();
    }

    @After
    public void resetApp() {
        // The client's dispatcher counts the requests still in flight.
        Dispatcher calls = HttpHelper.getInstance().getClient().dispatcher();
        // the test's own requests end and their replies land in this test, not at the next one's start;
        // the pay socket, which stays open until the recharge page goes, is closed as that page does
        WSHelper.Companion.getHelper().offline();
        // No request running and an idle looper: no reply can arrive after the state below is
        // reset.
        idleUntil(() -> calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        UserInfoModel.getInstance().logout();
        // Reset so the next test's start-up runs in full again.
        BaseApp.isProcessInit = false;
        // Back to 0 so that awaitStartUp in the next test waits for a fresh stamp.
        AppConfig.TIME_STAMP = 0;
        // a new EventBus for the next test, so that screens left from this one hear none of its events
        try {
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // With the field null, EventBus.getDefault makes a new bus on its next call.
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits until BaseApp's start-up thread has stamped AppConfig.TIME_STAMP and no thread runs
     * BaseApp's code any more: the thread has ended.
     */
    protected static void awaitStartUp() throws InterruptedException {
        // The start-up thread gets 20 s; past that the test fails.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // A thread counts as BaseApp's while any frame is in a class whose name starts with
            // BaseApp's, nested classes included.
            boolean running = Thread.getAllStackTraces().entrySet().stream()
                    .filter(e -> e.getKey() != Thread.currentThread())
                    .anyMatch(e -> Arrays.stream(e.getValue())
                            .anyMatch(f -> f.getClassName().startsWith(BaseApp.class.getName())));
            // Both checks are needed: the stamp can be set while the thread still runs, and a
            // thread not yet started has no frames.
            if (!running && AppConfig.TIME_STAMP != 0) return;
            Thread.sleep(20);
        }
        throw new AssertionError("BaseApp's start-up thread did not end");
    }

    /**
     * Runs the main looper until the condition holds (replies from the stand-in arrive on it).
     */
    protected static void idleUntil(BooleanSupplier condition) {
        // The condition gets 10 s; past that the wait fails.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idles before testing, so work already queued runs even when the condition holds.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached");
            try {
                // The short sleep lets network threads post their replies to the looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Opens the page in an activity of its own, as the app does. */
    @SuppressWarnings("unchecked")
    protected static <F extends SupportFragment> F open(F page) {
        // The activity is only asked for here; opened builds it.
        FragmentHolderActivity.startFragmentInActivity(ApplicationProvider.getApplicationContext(), page);
        return (F) opened();
    }

    /** The page the app opened last in an activity of its own. */
    protected static Object opened() {
        Application app = ApplicationProvider.getApplicationContext();
        // Robolectric starts no activity by itself: the request is taken from the application and
        // built here.
        FragmentHolderActivity activity = Robolectric.buildActivity(FragmentHolderActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Fragments attach on the looper, so this waits for the top one.
        idleUntil(() -> activity.getTopFragment() != null);
        return activity.getTopFragment();
    }

    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Depth-first: a view's own text comes before its children's.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The shown view of the list that shows the text. */
    protected static View row(RecyclerView list, String text) {
        // Waits until the row is bound; rows are then searched from the last one shown.
        idleUntil(() -> texts(list).contains(text));
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError(text);
    }

    protected static void click(View view) {
        view.performClick();
        // With a condition that always holds, this idles the main looper once, running what the
        // click posted.
        idleUntil(() -> true);
    }

    /**
     * Logs the stand-in's account (password "secret") in through the app's LoginRepository.
     */
    protected static void logIn(String name) {
        new LoginRepository().login(name, "secret", new OnBaseCallback<UserInfoVo>() {
            @Override
            public void onSuccess(UserInfoVo data) {
                // Only a successful reply logs in; otherwise the wait below fails after 10 s.
                UserInfoModel.getInstance().login(data.getData());
            }
        });
        idleUntil(() -> UserInfoModel.getInstance().isLogined());
    }

    protected static <T extends Activity> T launch(Class<T> activity) {
        ActivityController<T> controller = Robolectric.buildActivity(activity,
                new Intent(ApplicationProvider.getApplicationContext(), activity)).setup();
        // setup runs the activity through resume; this idle runs what it posted while starting.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }
}
