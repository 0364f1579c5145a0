/*
 * Binds item_coupon_limit, a LinearLayout root with an ImageView, two TextViews and a nested
 * LinearLayout, into final fields. bind resolves the four children in the order iv, tv_genre,
 * tv_name, v_action and only then calls the private constructor, so a returned binding always has
 * all four set. The inflate overloads are thin wrappers that load the layout first.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

public final class ItemCouponLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvGenre;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as LinearLayout, so callers can set listeners on it or add children to it without
   * casting.
   */
  @NonNull
  public final LinearLayout vAction;

  private ItemCouponLimitBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull TextView tvGenre, @NonNull TextView tvName, @NonNull LinearLayout vAction) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvGenre = tvGenre;
    this.tvName = tvName;
    this.vAction = vAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to inflate returns the item root even when parent is given, which lets parent
    // provide layout params without attaching; attachToParent true then attaches by hand and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_coupon_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponLimitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_genre;
      TextView tvGenre = ViewBindings.findChildViewById(rootView, id);
      if (tvGenre == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_action;
      LinearLayout vAction = ViewBindings.findChildViewById(rootView, id);
      if (vAction == null) {
        break missingId;
      }

      return new ItemCouponLimitBinding((LinearLayout) rootView, iv, tvGenre, tvName, vAction);
    }
    // Example: with iv and tv_genre present but tv_name absent, id is R.id.tv_name here, and the
    // thrown message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
