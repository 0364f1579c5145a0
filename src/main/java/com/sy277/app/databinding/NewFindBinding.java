/*
 * Wraps one inflated layout in typed fields: its root LinearLayout and five required children.
 * Callers either go through an inflate overload or call bind on a tree that is already inflated.
 * bind looks up the children one by one and stops at the first that is absent, throwing with that
 * ID's name. A binding returned to the caller therefore never holds a null field.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.sy277.app.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public final class NewFindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton iBtnDownload;

  @NonNull
  public final FrameLayout llContentLayout;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final MagicIndicator magic;

  @NonNull
  public final ViewPager2 vp;

  private NewFindBinding(@NonNull LinearLayout rootView, @NonNull ImageButton iBtnDownload,
      @NonNull FrameLayout llContentLayout, @NonNull LinearLayout llSearch,
      @NonNull MagicIndicator magic, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.iBtnDownload = iBtnDownload;
    this.llContentLayout = llContentLayout;
    this.llSearch = llSearch;
    this.magic = magic;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewFindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is detached and its layout attributes are not
    // resolved against a parent; placing getRoot() is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view equal to the layout root that bind expects. Attaching
    // follows below, where attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.new_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFindBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any failed lookup jumps past the return while id still names the absent view. For example, a
    // layout that lacks ll_search, after i_btn_download and ll_content_layout were found, exits
    // with id equal to R.id.ll_search.
    missingId: {
      id = R.id.i_btn_download;
      ImageButton iBtnDownload = ViewBindings.findChildViewById(rootView, id);
      if (iBtnDownload == null) {
        break missingId;
      }

      id = R.id.ll_content_layout;
      FrameLayout llContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llContentLayout == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.magic;
      MagicIndicator magic = ViewBindings.findChildViewById(rootView, id);
      if (magic == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, the same type getRoot declares.
      return new NewFindBinding((LinearLayout) rootView, iBtnDownload, llContentLayout, llSearch,
          magic, vp);
    }
    // Turns the ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
