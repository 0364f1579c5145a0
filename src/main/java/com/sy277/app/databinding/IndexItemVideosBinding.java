/*
 * Binds index_item_videos, whose root is a FrameLayout containing a FrameLayout nsh and a
 * ViewPager vp. bind looks up both children by ID and passes them, with the root, to the private
 * constructor. inflate only loads the layout and calls bind.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.sy277.app.R;

public final class IndexItemVideosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout nsh;

  @NonNull
  public final ViewPager vp;

  private IndexItemVideosBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout nsh,
      @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.nsh = nsh;
    this.vp = vp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexItemVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexItemVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own FrameLayout; with attachToParent
    // true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.index_item_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexItemVideosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the lookup in progress, so if vp is missing the message names vp, and if nsh is
    // missing vp is never searched.
    missingId: {
      id = R.id.nsh;
      FrameLayout nsh = ViewBindings.findChildViewById(rootView, id);
      if (nsh == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new IndexItemVideosBinding((FrameLayout) rootView, nsh, vp);
    }
    // getResourceName converts the numeric ID into its package:id/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
