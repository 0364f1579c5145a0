/*
 * Forwards main-screen requests to MainRepository and styles the bottom tab bar. None of the
 * forwarding methods checks mRepository, so each needs a repository to be set. Tab icons are read
 * from files in the app-style menu folder and fall back to packaged mipmaps. Icons and colors are
 * set on each RadioButton as lists keyed on the checked state.
 */
package com.sy277.app.core.vm.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.sy277.app.R;
import com.sy277.app.core.data.model.sdk.SdkAction;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.data.repository.main.MainRepository;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app.core.vm.BaseViewModel;
import com.sy277.app.utils.sdcard.SdCardManager;

import java.io.File;
import java.util.function.Consumer;

public class MainViewModel extends BaseViewModel<MainRepository> {

    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Only asks the repository for pops. No dialog is built in this method.
     */
    public void showDialog(OnNetWorkListener listener) {
        mRepository.getPops(listener);
    }

    public void getAppVersion(OnNetWorkListener listener) {
        mRepository.getAppVersion(listener);
    }

    public void getNewUserCoupon(OnNetWorkListener listener) {
        mRepository.getNewUserCoupon(listener);
    }

    public void getKefuMessageData(String key, int maxMessageId, OnNetWorkListener listener) {
        mRepository.getKefuMessageData(maxMessageId, listener);
    }

    public void getShareData(String key) {
        mRepository.getShareData(key);
    }

    public void addInviteShare(int type) {
        mRepository.addInviteShare(type);
    }

    /**
     * done goes to the repository, which decides when it runs.
     */
    public void switchUser(int uid, String token, String username, Consumer<UserInfoVo> done) {
        mRepository.switchUser(uid, token, username, done);
    }

    /**
     * The SDK's account differs from the logged-in one: asks whether to switch to it.
     */
    public void showSwitchUserDialog(Activity activity, SdkAction action, Runnable done) {
        // Only the positive button switches users. done runs inside the switch callback, so
        // cancelling never runs it, and the UserInfoVo given to that callback is ignored.
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.qiehuanzhanghao_tip, action.getUsername()))
                .setPositiveButton(R.string.queding, (d, w) -> switchUser(action.getUid(), action.getToken(), action.getUsername(), u -> done.run()))
                .setNegativeButton(R.string.quxiao, null)
                .show();
    }

    /**
     * The tab's icons from the app style's files (the style's menu folder); a style without them
     * keeps the tab's default icons (ic_tab_main_1_normal.png: main_tab1, and main_tab1s selected).
     */
    public void setBottomTabSelector(Context context, RadioButton rb, String normalFile, String selectedFile) {
        File dir = SdCardManager.getFileMenuDir(context);
        // createFromPath returns null for a missing or undecodable file, which sends both icons to
        // the fallback below.
        Drawable normal = Drawable.createFromPath(new File(dir, normalFile).getPath());
        Drawable selected = Drawable.createFromPath(new File(dir, selectedFile).getPath());
        if (normal == null || selected == null) {
            // Both icons are replaced together, so a tab never mixes style and packaged art. A
            // normalFile lacking the fixed prefix or suffix keeps its full name, and getIdentifier
            // then returns 0.
            String icon = normalFile.replace("ic_tab_main_", "main_tab").replace("_normal.png", "");
            normal = ContextCompat.getDrawable(context, context.getResources().getIdentifier(icon, "mipmap", context.getPackageName()));
            selected = ContextCompat.getDrawable(context, context.getResources().getIdentifier(icon + "s", "mipmap", context.getPackageName()));
        }
        setSelector(rb, normal, selected);
    }

    public void setDefaultBottomTabSelector(Context context, RadioButton rb, int normalRes, int selectedRes) {
        setSelector(rb, ContextCompat.getDrawable(context, normalRes), ContextCompat.getDrawable(context, selectedRes));
    }

    private void setSelector(RadioButton rb, Drawable normal, Drawable selected) {
        StateListDrawable d = new StateListDrawable();
        // The checked entry must come before the empty catch-all, since StateListDrawable uses the
        // first entry that matches.
        d.addState(new int[]{android.R.attr.state_checked}, selected);
        d.addState(new int[]{}, normal);
        // This is 24dp in pixels, for example 72 at density 3.0. setCompoundDrawables uses bounds
        // as given, so they must be set first.
        int size = (int) (24 * rb.getResources().getDisplayMetrics().density);
        d.setBounds(0, 0, size, size);
        rb.setCompoundDrawables(null, d, null, null);
    }

    public void setBottomTabColor(RadioButton rb, int normalColor, int selectedColor) {
        // The checked color comes first for the same first-match reason. The empty state set
        // covers every other state.
        rb.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}}, new int[]{selectedColor, normalColor}));
    }
}
