/*
 * A callback that receives the clicked item's view id as an int.
 */
package com.sy277.app.core.view.main.dialog;

public interface OnMainPagerClickListener {
    void onClickItem(int viewId);
}
