/*
 * Binds item_video_page, a ConstraintLayout root holding an ImageView, a JzvdStd video player view
 * from the cn.jzvd library, three TextViews and a LinearLayout, into final fields. bind finds the
 * six children by ID and builds the binding through the private constructor. The inflate overloads
 * load the layout and delegate to bind. If any child is absent, bind throws a NullPointerException
 * naming it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.JzvdStd;
import com.sy277.app.R;

public final class ItemVideoPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Typed as JzvdStd, so the view found under this ID must be that class or a subclass; a view of
   * another class causes a ClassCastException in bind rather than a null.
   */
  @NonNull
  public final JzvdStd player;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvGenre;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final LinearLayout vAction;

  private ItemVideoPageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull JzvdStd player, @NonNull TextView tvDiscount, @NonNull TextView tvGenre,
      @NonNull TextView tvName, @NonNull LinearLayout vAction) {
    this.rootView = rootView;
    this.icon = icon;
    this.player = player;
    this.tvDiscount = tvDiscount;
    this.tvGenre = tvGenre;
    this.tvName = tvName;
    this.vAction = vAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as this item's ConstraintLayout; attachToParent true requires
    // a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.item_video_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go icon, player, tv_discount, tv_genre, tv_name, v_action; id holds the current one
    // so the failure path can report it.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.player;
      JzvdStd player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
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

      // Runs only after all six lookups have succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ItemVideoPageBinding((ConstraintLayout) rootView, icon, player, tvDiscount,
          tvGenre, tvName, vAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
