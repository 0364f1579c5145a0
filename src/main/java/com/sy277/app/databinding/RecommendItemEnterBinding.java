/*
 * Binds a layout whose LinearLayout root holds twelve required children: a HorizontalScrollView, a
 * HorizontalScrollBar, a LinearLayout and nine TextViews numbered tv1 to tv9. inflate creates the
 * tree and passes its root to bind. bind checks each child in turn and either builds the binding
 * or throws with the name of the first ID it cannot find. Fields are final and set once, so a
 * binding always reflects the tree it was built from.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;
import com.sy277.app.widget.HorizontalScrollBar;

public final class RecommendItemEnterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView hs;

  @NonNull
  public final HorizontalScrollBar hsb;

  @NonNull
  public final LinearLayout llChilds;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  /**
   * The nine TextView parameters are told apart only by position. Putting two of them out of
   * order, here or at the call in bind, would compile and silently bind tv2 to the wrong view, for
   * example.
   */
  private RecommendItemEnterBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView hs, @NonNull HorizontalScrollBar hsb,
      @NonNull LinearLayout llChilds, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6,
      @NonNull TextView tv7, @NonNull TextView tv8, @NonNull TextView tv9) {
    this.rootView = rootView;
    this.hs = hs;
    this.hsb = hsb;
    this.llChilds = llChilds;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendItemEnterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and its layout attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendItemEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false here makes the inflater return the layout root that bind needs. The optional
    // attach happens just after and needs a non-null parent.
    View root = inflater.inflate(R.layout.recommend_item_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendItemEnterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step assigns id before searching, so after a break id names the missing view. For
    // example, if hs and hsb are found but ll_childs is not, the message reports ll_childs.
    missingId: {
      id = R.id.hs;
      HorizontalScrollView hs = ViewBindings.findChildViewById(rootView, id);
      if (hs == null) {
        break missingId;
      }

      id = R.id.hsb;
      HorizontalScrollBar hsb = ViewBindings.findChildViewById(rootView, id);
      if (hsb == null) {
        break missingId;
      }

      id = R.id.ll_childs;
      LinearLayout llChilds = ViewBindings.findChildViewById(rootView, id);
      if (llChilds == null) {
        break missingId;
      }

      // tv1 through tv9 are checked in numeric order. If tv4 and tv7 are both absent, only tv4 is
      // reported.
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv9;
      TextView tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeed. The root must be a LinearLayout or this cast
      // fails.
      return new RecommendItemEnterBinding((LinearLayout) rootView, hs, hsb, llChilds, tv1, tv2,
          tv3, tv4, tv5, tv6, tv7, tv8, tv9);
    }
    // Converts the ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
