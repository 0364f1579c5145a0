/*
 * Two factories build the page, one with an int "type" argument and one with a String "tip"
 * argument. Each builds its own Bundle, so a page never has both. initView reads only "tip" and
 * shows it in tv_tip.
 */
package com.sy277.app.core.view.user;

import android.os.Bundle;
import android.widget.TextView;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * Verifying the user's real name; a tip says why, when the caller gives one.
 */
public class CertificationFragment extends TitlePageFragment {

    /**
     * The "type" value is only stored. initView here finds no "tip" key and sets tv_tip to null,
     * so the tip stays blank.
     */
    public static CertificationFragment newInstance(int type) {
        CertificationFragment fragment = new CertificationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static CertificationFragment newInstance(String tip) {
        CertificationFragment fragment = new CertificationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tip", tip);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getTitleRes() {
        return R.string.shimingrenzheng;
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        // Guards against missing arguments. With no arguments or no "tip" key, the text is set to
        // null, which a TextView shows as empty.
        String tip = getArguments() == null ? null : getArguments().getString("tip");
        ((TextView) rootView.findViewById(R.id.tv_tip)).setText(tip);
    }
}
