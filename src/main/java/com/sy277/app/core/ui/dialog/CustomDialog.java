/*
 * Shows any view as a dialog in ActionSheetDialogStyle, with its window sized and placed from the
 * constructor's width, height and gravity.
 */
package com.sy277.app.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.sy277.app.R;

/**
 * A dialog showing the view at the given size and gravity.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, View content, int width, int height, int gravity) {
        super(context, R.style.ActionSheetDialogStyle);
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            // The window is sized after the content is set. Width and height take pixels or
            // LayoutParams constants such as MATCH_PARENT.
            window.setLayout(width, height);
            window.setGravity(gravity);
        }
    }
}
