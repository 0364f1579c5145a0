/*
 * Opens a titled page for writing a comment. newInstance stores the game id and game name as
 * strings under gameid and gamename, and either may be null.
 */
package com.sy277.app.core.view.community.comment;

import android.os.Bundle;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * Writing a comment on a game.
 */
public class WriteCommentsFragment extends TitlePageFragment {

    public static WriteCommentsFragment newInstance(String gameid, String gamename) {
        WriteCommentsFragment fragment = new WriteCommentsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gameid", gameid);
        bundle.putString("gamename", gamename);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getTitleRes() {
        return R.string.xiepinglun;
    }
}
