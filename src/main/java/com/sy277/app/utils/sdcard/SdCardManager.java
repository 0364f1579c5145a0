package com.sy277.app.utils.sdcard;

import android.content.Context;

import java.io.File;

public class SdCardManager {

    /**
     * The folder of the cached app settings (menus, styles); null without a files folder.
     */
    public static File getFileMenuDir(Context context) {
        File files = context == null ? null : context.getFilesDir();
        // Only a path; the folder is not created here.
        return files == null ? null : new File(files, "menu");
    }
}
