package com.sy277.app.core.tool;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.AppUtils;

import java.io.File;

/**
 * Installed games: what a downloaded package is, whether it is installed, installing and opening.
 */
public class AppUtil {

    /**
     * The package name of the apk file, or null when it is no package.
     */
    public static String getPackageName(Context context, String apkPath) {
        // Flags 0: only the package name is needed.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info == null ? null : info.packageName;
    }

    public static boolean checkInstall(Context context, String packageName) {
        // null or "" counts as not installed and is never passed to PackageManager.
        if (packageName == null || packageName.isEmpty()) return false;
        try {
            // This throws when the package is absent; the exception is the "not installed" answer.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void playGame(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // A package that has no launcher activity or is not installed is not opened, and no
        // message is shown.
        if (intent == null) return;
        // NEW_TASK lets this start from a context that is not an activity.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Hands the apk to the system's installer.
     */
    public static void install(Context context, File file) {
        AppUtils.installApp(file);
    }

    /**
     * Installs a package that updates an installed one (the system's installer does both).
     */
    public static void installUpdate(Context context, File file) {
        install(context, file);
    }
}
