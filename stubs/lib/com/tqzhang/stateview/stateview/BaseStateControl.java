// Stand-in for tqzhang's stateview library: one page state (loading, error, empty), whose view
// covers the page's content.
package com.tqzhang.stateview.stateview;

import android.content.Context;
import android.view.View;

public abstract class BaseStateControl {
    protected abstract View onCreateView(Context context);

    public View getView(Context context) {
        return onCreateView(context);
    }
}
