/*
 * Load-failure page state: onCreateView returns a single centred line of text with the failure
 * message, set directly rather than from string resources.
 */
package com.mvvm.stateview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tqzhang.stateview.stateview.BaseStateControl;

/**
 * The page when its data could not be loaded.
 */
public class ErrorState extends BaseStateControl {
    @Override
    protected View onCreateView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText("加载失败，请稍后重试");
        return view;
    }
}
