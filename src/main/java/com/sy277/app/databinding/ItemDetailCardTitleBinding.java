/*
 * Binds item_detail_card_title, a LinearLayout root with three TextViews, into final fields. bind
 * looks up tv_my_card, tv_normal and tv_purchase in that order and builds the binding only if all
 * three exist. Otherwise it throws a NullPointerException naming the first ID that was absent.
 * Both inflate overloads end in bind.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

public final class ItemDetailCardTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMyCard;

  @NonNull
  public final TextView tvNormal;

  @NonNull
  public final TextView tvPurchase;

  private ItemDetailCardTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMyCard,
      @NonNull TextView tvNormal, @NonNull TextView tvPurchase) {
    this.rootView = rootView;
    this.tvMyCard = tvMyCard;
    this.tvNormal = tvNormal;
    this.tvPurchase = tvPurchase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailCardTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is created detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailCardTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_detail_card_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailCardTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each found view is held in a local, so an early break discards any views already found;
    // nothing is stored until the constructor runs.
    missingId: {
      id = R.id.tv_my_card;
      TextView tvMyCard = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCard == null) {
        break missingId;
      }

      id = R.id.tv_normal;
      TextView tvNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvNormal == null) {
        break missingId;
      }

      id = R.id.tv_purchase;
      TextView tvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchase == null) {
        break missingId;
      }

      return new ItemDetailCardTitleBinding((LinearLayout) rootView, tvMyCard, tvNormal,
          tvPurchase);
    }
    // Example: if tv_normal is missing, id holds R.id.tv_normal when the block exits, and
    // getResourceName gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
