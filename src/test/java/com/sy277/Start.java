/*
 * Runs as one JUnit test so that Robolectric supplies the Android host, and main turns the result
 * into the exit code. The loop shows up to ten activities in a chain. Each activity is built and
 * set up from its intent, the looper clock runs, and the shown window is printed and captured. The
 * activity the app started next, if any, becomes the following one.
 */
package com.sy277;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.core.view.ViewCapture;

import com.blankj.utilcode.util.ActivityUtils;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.StoreServer;

/**
 * The app's start on the Robolectric host (not a test; the README's start command runs it): starts
 * the backend stand-in, launches the manifest's launcher activity, runs the main looper and its
 * clock, starts each activity the app asks for, and prints each screen's texts and saves its PNG
 * under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        System.exit(new JUnitCore().run(Start.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        StoreServer.start();
        // Sets up blankj before the application is first made, as StoreTest.startApp does.
        ActivityUtils.getActivityList();
        Application app = ApplicationProvider.getApplicationContext();
        StoreTest.awaitStartUp();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        // Stops after ten screens or when the app started no further activity, whichever comes
        // first.
        for (int n = 1; intent != null && n <= 10; n++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Fifty rounds move the main looper clock on by 5 s in all. The 20 ms real sleeps, 1 s
            // in all, let background replies be posted.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dialog that is still showing is captured instead of the activity; a dismissed one
            // is passed over.
            View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
            System.out.println("== " + n + " " + type.getSimpleName() + (root == activity.getWindow().getDecorView() ? "" : " (dialog)"));
            System.out.println(String.join(" | ", StoreTest.texts(activity.getWindow().getDecorView())));
            // The dialog's own texts are printed after the activity's texts.
            if (root != activity.getWindow().getDecorView()) System.out.println(String.join(" | ", StoreTest.texts(root)));
            var shot = ViewCapture.captureToBitmapAsync(root, null);
            // The capture finishes on the main looper, so the looper is idled before get() waits
            // on it.
            shadowOf(Looper.getMainLooper()).idle();
            File png = new File(dir, n + "-" + type.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                shot.get().compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved " + png);
            // Takes the next recorded activity start; null ends the loop.
            intent = shadowOf(app).getNextStartedActivity();
        }
    }
}
