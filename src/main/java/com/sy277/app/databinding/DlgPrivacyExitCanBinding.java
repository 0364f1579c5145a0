/*
 * Binds the dlg_privacy_exit_can layout, a LinearLayout root with four TextViews whose IDs are
 * tv_1, tv_3, tv_agree and tv_exit. inflate creates the tree, and bind finds the four views and
 * hands them to the private constructor. Every field is therefore set once and is non-null.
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

public final class DlgPrivacyExitCanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvExit;

  /**
   * Field names drop the underscores of the IDs: tv_1 is stored as tv1 and tv_agree as tvAgree.
   */
  private DlgPrivacyExitCanBinding(@NonNull LinearLayout rootView, @NonNull TextView tv1, @NonNull TextView tv3, @NonNull TextView tvAgree, @NonNull TextView tvExit) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv3 = tv3;
    this.tvAgree = tvAgree;
    this.tvExit = tvExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgPrivacyExitCanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgPrivacyExitCanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for the root's layout parameters. It receives the view through
    // addView below, and must be non-null in that case.
    View root = inflater.inflate(R.layout.dlg_privacy_exit_can, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgPrivacyExitCanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups stop at the first missing view. tv_exit is checked last, so a layout missing only
    // tv_exit still runs the three earlier searches before failing.
    missingId: {
      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      return new DlgPrivacyExitCanBinding((LinearLayout) rootView, tv1, tv3, tvAgree, tvExit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException with the resource name appended, never as
    // a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
