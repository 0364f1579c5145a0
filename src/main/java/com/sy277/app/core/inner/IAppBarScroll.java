package com.sy277.app.core.inner;

/**
 * A tab page whose top bar moves with MainActivity's bottom bar.
 */
public interface IAppBarScroll {
    /**
     * collapsingAppBarLayout takes the same arguments for the opposite direction.
     */
    void expandAppBarLayout(String property, int from, int to);

    void collapsingAppBarLayout(String property, int from, int to);
}
