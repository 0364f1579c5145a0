/*
 * Binds a small layout, a LinearLayout root with two TextViews and a ViewPager. inflate builds the
 * tree and passes its root to bind, which looks up the three children by ID and throws naming the
 * first one it cannot find. This vp field is an androidx.viewpager ViewPager, not the ViewPager2
 * held by the field of the same name in NewFindBinding.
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
import androidx.viewpager.widget.ViewPager;

import com.sy277.app.R;

public final class RecommendItemNewGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vp;

  private RecommendItemNewGameBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMore,
      @NonNull TextView tvTitle, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendItemNewGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendItemNewGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, which bind needs. A true attachToParent
    // then adds it by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.recommend_item_new_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendItemNewGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Because id is set before each search, a break leaves it naming the missing view. For
    // example, a layout without tv_title reports tv_title, since tv_more was found first.
    missingId: {
      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new RecommendItemNewGameBinding((LinearLayout) rootView, tvMore, tvTitle, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
