/*
 * Maps the dialog_recharge_reward layout to one object: the LinearLayout root plus four TextViews
 * with IDs i_btn_close, t2, t3 and tv_path. inflate makes the view tree, and bind finds the four
 * views in that order, throwing on the first one that is missing. The constructor only stores what
 * bind found.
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

public final class DialogRechargeRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView iBtnClose;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TextView t3;

  @NonNull
  public final TextView tvPath;

  private DialogRechargeRewardBinding(@NonNull LinearLayout rootView, @NonNull TextView iBtnClose,
      @NonNull TextView t2, @NonNull TextView t3, @NonNull TextView tvPath) {
    this.rootView = rootView;
    this.iBtnClose = iBtnClose;
    this.t2 = t2;
    this.t3 = t3;
    this.tvPath = tvPath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRechargeRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached; the caller adds getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRechargeRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_recharge_reward, parent, false);
    // parent must be non-null here, because addView is called on it directly when attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargeRewardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If t2 and tv_path are both absent, the block breaks at t2, so the message names t2 and
    // tv_path is never looked up.
    missingId: {
      id = R.id.i_btn_close;
      TextView iBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (iBtnClose == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView t2 = ViewBindings.findChildViewById(rootView, id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.t3;
      TextView t3 = ViewBindings.findChildViewById(rootView, id);
      if (t3 == null) {
        break missingId;
      }

      id = R.id.tv_path;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type raises ClassCastException before the
      // binding is built.
      return new DialogRechargeRewardBinding((LinearLayout) rootView, iBtnClose, t2, t3, tvPath);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
