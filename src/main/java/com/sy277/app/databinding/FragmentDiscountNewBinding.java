/*
 * Binds the fragment_discount_new layout, whose root is a FrameLayout, to final typed fields,
 * including an XRecyclerView from a third-party library. The inflate methods create the view tree
 * and hand its root to bind. bind checks five required ids in order and builds the instance only
 * when all are present, otherwise it throws a NullPointerException naming the first absent id.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sy277.app.R;

public final class FragmentDiscountNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton iBtnBack;

  /**
   * Here ll_content_layout is a FrameLayout, while the buy-coupon binding types the same id as
   * LinearLayout. Each binding casts to the class its own layout uses.
   */
  @NonNull
  public final FrameLayout llContentLayout;

  @NonNull
  public final FrameLayout llTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final XRecyclerView xRlv;

  private FragmentDiscountNewBinding(@NonNull FrameLayout rootView, @NonNull ImageButton iBtnBack,
      @NonNull FrameLayout llContentLayout, @NonNull FrameLayout llTitle, @NonNull TextView tvTitle,
      @NonNull XRecyclerView xRlv) {
    this.rootView = rootView;
    this.iBtnBack = iBtnBack;
    this.llContentLayout = llContentLayout;
    this.llTitle = llTitle;
    this.tvTitle = tvTitle;
    this.xRlv = xRlv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscountNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscountNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discount_new, parent, false);
    // The root is added only when attachToParent is true, and the parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscountNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.i_btn_back;
      ImageButton iBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (iBtnBack == null) {
        break missingId;
      }

      id = R.id.ll_content_layout;
      FrameLayout llContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llContentLayout == null) {
        break missingId;
      }

      id = R.id.ll_title;
      FrameLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // If this lookup returns null after the four earlier views were found, id is left at
      // R.id.x_rlv, so the exception names x_rlv.
      id = R.id.x_rlv;
      XRecyclerView xRlv = ViewBindings.findChildViewById(rootView, id);
      if (xRlv == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed. getRoot returns the same object
      // with that type.
      return new FragmentDiscountNewBinding((FrameLayout) rootView, iBtnBack, llContentLayout,
          llTitle, tvTitle, xRlv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
