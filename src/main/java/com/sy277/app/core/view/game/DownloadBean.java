/*
 * Holds one download's game name, package name, URL, icon, game id and split-APK flag. Every field
 * is final and set only by the constructor.
 */
package com.sy277.app.core.view.game;

import java.io.Serializable;

/**
 * What a game download is of, kept with its task.
 */
public class DownloadBean implements Serializable {
    private final String gamename;
    private final String packageName;
    private final String url;
    private final String icon;
    private final int gameid;
    private final boolean notSplitApk;

    public DownloadBean(String gamename, String packageName, String url, String icon, int gameid, boolean notSplitApk) {
        this.gamename = gamename;
        this.packageName = packageName;
        this.url = url;
        this.icon = icon;
        this.gameid = gameid;
        this.notSplitApk = notSplitApk;
    }
}
