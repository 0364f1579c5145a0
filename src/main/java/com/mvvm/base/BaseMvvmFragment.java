package com.mvvm.base;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * The base of the app's pages.
 */
public abstract class BaseMvvmFragment extends SupportFragment {
}
