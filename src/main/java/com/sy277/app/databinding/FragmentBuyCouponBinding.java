/*
 * Binds the fragment_buy_coupon layout, a LinearLayout root with four required children, to final
 * typed fields, including a RecyclerView under rlv. The inflate methods inflate the layout,
 * optionally add it to a parent, and pass the root to bind. bind either builds an instance holding
 * all four views or throws a NullPointerException naming the first id it could not find.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

public final class FragmentBuyCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout llContentLayout;

  @NonNull
  public final RecyclerView rlv;

  private FragmentBuyCouponBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBuy,
      @NonNull ImageView iv, @NonNull LinearLayout llContentLayout, @NonNull RecyclerView rlv) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.iv = iv;
    this.llContentLayout = llContentLayout;
    this.rlv = rlv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_buy_coupon, parent, false);
    // Only when attachToParent is true is the root added, and in that case the parent must be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyCouponBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_buy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // In this layout ll_content_layout must be a LinearLayout. The lookup returns whatever view
      // carries the id, so a view of a different class there shows up as a ClassCastException on
      // this assignment, not as the missing-view error.
      id = R.id.ll_content_layout;
      LinearLayout llContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llContentLayout == null) {
        break missingId;
      }

      id = R.id.rlv;
      RecyclerView rlv = ViewBindings.findChildViewById(rootView, id);
      if (rlv == null) {
        break missingId;
      }

      // Construction happens only after all four lookups succeed, which is why the fields can be
      // final and non-null.
      return new FragmentBuyCouponBinding((LinearLayout) rootView, btnBuy, iv, llContentLayout,
          rlv);
    }
    // This is reached only through a break, so id is the first id, in lookup order, that matched
    // no view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
