package com.sy277.app.core.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.sy277.StoreTest;
import com.sy277.app.R;
import com.sy277.app.core.view.login.LoginActivity;
import com.sy277.app1.core.view.me.MeFragment;
import com.sy277.v21.ui.MainFragment;
import com.sy277.v21.ui.NewFindFragment;
import com.sy277.v21.ui.VideoFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class MainActivityTest extends StoreTest {
    private ActivityController<MainActivity> main;

    /** Launches MainActivity; it leaves EventBus at the test's end. */
    private MainActivity launch() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return main.get();
    }

    @After
    public void closeMain() {
        main.pause().stop().destroy();
    }

    private static Fragment shown(MainActivity a) {
        return a.getSupportFragmentManager().getFragments().stream().filter(f -> !f.isHidden()).findFirst().orElse(null);
    }

    private static void tab(MainActivity a, int id, Class<?> page) {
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
        Intent next = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(((RadioButton) a.findViewById(R.id.tab_main_page_1)).isChecked());
    }

    @Test
    public void startShowsPopsCouponsAndUpdate() {
        launch();
        idleUntil(() -> ShadowDialog.getShownDialogs().size() >= 3);
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        String all = dialogs.stream().map(d -> String.join("|", texts(d.getWindow().getDecorView()))).reduce("", String::concat);
        assertTrue(all, all.contains("新人满减券  10") && all.contains("9.9.9") && all.contains(ApplicationProvider.getApplicationContext().getString(R.string.buzaitishi)));
    }
}
