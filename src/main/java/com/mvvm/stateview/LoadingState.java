/*
 * Loading page state: onCreateView wraps a default, indeterminate ProgressBar in a FrameLayout.
 */
package com.mvvm.stateview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tqzhang.stateview.stateview.BaseStateControl;

/**
 * The page while its data loads: a spinner.
 */
public class LoadingState extends BaseStateControl {
    @Override
    protected View onCreateView(Context context) {
        FrameLayout layout = new FrameLayout(context);
        // Wrap-content size with CENTER gravity keeps the spinner at its natural size in the
        // middle of whatever space the frame is given.
        layout.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return layout;
    }
}
