/*
 * Binds the dialog_recharge_wednesday_info layout: a LinearLayout root holding the i_btn_close
 * TextView, the iv ImageView and the ll_text LinearLayout. inflate produces the tree and hands it
 * to bind, which resolves those three views and builds the binding. If a view is missing, bind
 * throws and names the first ID it could not find.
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

public final class DialogRechargeWednesdayInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView iBtnClose;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout llText;

  private DialogRechargeWednesdayInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView iBtnClose, @NonNull ImageView iv, @NonNull LinearLayout llText) {
    this.rootView = rootView;
    this.iBtnClose = iBtnClose;
    this.iv = iv;
    this.llText = llText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRechargeWednesdayInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and its layout attributes are
    // not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRechargeWednesdayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. Attaching afterwards, when requested, keeps root as the
    // view passed to bind.
    View root = inflater.inflate(R.layout.dialog_recharge_wednesday_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargeWednesdayInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The ll_text lookup returns a LinearLayout nested under the root, distinct from the root
    // LinearLayout that getRoot returns.
    missingId: {
      id = R.id.i_btn_close;
      TextView iBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (iBtnClose == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ll_text;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after all three
      // lookups have succeeded.
      return new DialogRechargeWednesdayInfoBinding((LinearLayout) rootView, iBtnClose, iv, llText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
