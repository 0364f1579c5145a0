/*
 * Gives typed access to the dlg_new_user_coupon layout: a CheckBox, an ImageView, a TextView and a
 * RecyclerView under a LinearLayout root. inflate builds the views and passes the root to bind.
 * bind looks up cb_no_show, i_btn_close, iv_btn_get and xRlv in that order and constructs the
 * binding only when all four are found.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

public final class DlgNewUserCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbNoShow;

  @NonNull
  public final ImageView iBtnClose;

  @NonNull
  public final TextView ivBtnGet;

  /**
   * Declared as a plain RecyclerView, so code using this field sees only RecyclerView's API.
   */
  @NonNull
  public final RecyclerView xRlv;

  private DlgNewUserCouponBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbNoShow, @NonNull ImageView iBtnClose, @NonNull TextView ivBtnGet, @NonNull RecyclerView xRlv) {
    this.rootView = rootView;
    this.cbNoShow = cbNoShow;
    this.iBtnClose = iBtnClose;
    this.ivBtnGet = ivBtnGet;
    this.xRlv = xRlv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgNewUserCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgNewUserCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView afterwards means the returned binding
    // always wraps the layout root, not the parent.
    View root = inflater.inflate(R.layout.dlg_new_user_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgNewUserCouponBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The first null lookup breaks out with id still set to that view's ID. For a layout lacking
    // only xRlv, the three earlier lookups succeed and the exception names xRlv.
    missingId: {
      id = R.id.cb_no_show;
      CheckBox cbNoShow = ViewBindings.findChildViewById(rootView, id);
      if (cbNoShow == null) {
        break missingId;
      }

      id = R.id.i_btn_close;
      ImageView iBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (iBtnClose == null) {
        break missingId;
      }

      id = R.id.iv_btn_get;
      TextView ivBtnGet = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnGet == null) {
        break missingId;
      }

      id = R.id.xRlv;
      RecyclerView xRlv = ViewBindings.findChildViewById(rootView, id);
      if (xRlv == null) {
        break missingId;
      }

      return new DlgNewUserCouponBinding((LinearLayout) rootView, cbNoShow, iBtnClose, ivBtnGet, xRlv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
