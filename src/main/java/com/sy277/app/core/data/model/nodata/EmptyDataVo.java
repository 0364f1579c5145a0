package com.sy277.app.core.data.model.nodata;

/**
 * The "nothing here" row of a list: its picture, its layout (2 = as high as its picture, else the
 * list's height) and its top padding.
 */
public class EmptyDataVo {
    private final int imageRes;
    /**
     * Starts at 0, so a row left unset takes the list's height.
     */
    private int layout;
    /**
     * Top padding in the units the list applies; 0 unless set.
     */
    private int paddingTop;

    public EmptyDataVo(int imageRes) {
        this.imageRes = imageRes;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getLayout() {
        return layout;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }
}
