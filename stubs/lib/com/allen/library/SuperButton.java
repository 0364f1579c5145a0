// Stand-in for SuperTextView's SuperButton (no registry serves it): a plain button.
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class SuperButton extends AppCompatButton {
    public SuperButton(Context context) {
        super(context);
    }

    /**
     * Shape attributes are ignored here.
     */
    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
