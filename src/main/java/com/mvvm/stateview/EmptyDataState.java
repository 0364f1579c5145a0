/*
 * Empty-data page state: BaseStateControl asks onCreateView for a view, and here it gets a single
 * centred line of text saying there is no data.
 */
package com.mvvm.stateview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tqzhang.stateview.stateview.BaseStateControl;

/**
 * The page when it has no data.
 */
public class EmptyDataState extends BaseStateControl {
    @Override
    protected View onCreateView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText("暂无数据");
        return view;
    }
}
