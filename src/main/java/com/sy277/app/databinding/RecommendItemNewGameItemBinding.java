/*
 * Holds typed references to one list item layout: a LinearLayout root and fifteen required
 * children, namely three LinearLayouts, three ImageViews and nine TextViews. Either inflate
 * overload creates the tree and passes its root to bind. bind resolves each child in a fixed order
 * and hands them to the private constructor, or throws naming the first absent ID. Since only bind
 * constructs instances, no field of a returned binding is null. The fields are final and are never
 * reassigned.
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

/**
 * Several fields come in numbered pairs, such as tvGet1 and tvGet2 or tvPrice1 and tvPrice2. They
 * are distinct views, each found by its own ID.
 */
public final class RecommendItemNewGameItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cl1;

  @NonNull
  public final LinearLayout cl2;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final TextView tvGet1;

  @NonNull
  public final TextView tvGet2;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvPrice1;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final LinearLayout v;

  /**
   * Arguments are assigned by position only. Among the nine TextViews, swapping tvPrice1 and
   * tvPrice2 in bind's call, for example, would compile and bind each field to the other's view.
   */
  private RecommendItemNewGameItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cl1,
      @NonNull LinearLayout cl2, @NonNull ImageView iv, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull TextView tvGet1, @NonNull TextView tvGet2,
      @NonNull TextView tvInfo1, @NonNull TextView tvInfo2, @NonNull TextView tvName,
      @NonNull TextView tvOnline, @NonNull TextView tvPrice1, @NonNull TextView tvPrice2,
      @NonNull TextView tvType, @NonNull LinearLayout v) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.iv = iv;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.tvGet1 = tvGet1;
    this.tvGet2 = tvGet2;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvName = tvName;
    this.tvOnline = tvOnline;
    this.tvPrice1 = tvPrice1;
    this.tvPrice2 = tvPrice2;
    this.tvType = tvType;
    this.v = v;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendItemNewGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is detached and the caller has to add getRoot() to
    // a view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendItemNewGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root that bind casts, not the parent.
    // Attaching is done by hand afterwards and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.recommend_item_new_game_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendItemNewGameItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // After a break, id holds the ID whose lookup just returned null, and that is the view named
    // in the exception. For example, with cl1, cl2 and iv present but iv1 absent, the message
    // names iv1.
    missingId: {
      id = R.id.cl1;
      LinearLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      LinearLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.tv_get1;
      TextView tvGet1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGet1 == null) {
        break missingId;
      }

      id = R.id.tv_get2;
      TextView tvGet2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGet2 == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info2;
      TextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_online;
      TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tv_price1;
      TextView tvPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_price2;
      TextView tvPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice2 == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // This is the last of the fifteen checks, so a missing view with this ID is reported only if
      // every earlier lookup succeeded.
      id = R.id.v;
      LinearLayout v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      // Reached only after each lookup returns a view. The root must be a LinearLayout, or this
      // cast throws.
      return new RecommendItemNewGameItemBinding((LinearLayout) rootView, cl1, cl2, iv, iv1, iv2,
          tvGet1, tvGet2, tvInfo1, tvInfo2, tvName, tvOnline, tvPrice1, tvPrice2, tvType, v);
    }
    // Resolves the ID to its resource name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
