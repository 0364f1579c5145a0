/*
 * Maps the dlg_store_paytype_list layout to a binding with a RecyclerView and two TextViews under
 * a LinearLayout root. inflate creates the views and calls bind. bind looks up store_dlg_rlv,
 * tv_store_dlg_cancel and tv_store_dlg_title in that order and builds the binding only if all
 * three exist; a view from another layout makes it throw instead.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

/**
 * Every field is final and set once by the private constructor, so a binding keeps pointing at the
 * same views for its whole life.
 */
public final class DlgStorePaytypeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView storeDlgRlv;

  @NonNull
  public final TextView tvStoreDlgCancel;

  @NonNull
  public final TextView tvStoreDlgTitle;

  private DlgStorePaytypeListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView storeDlgRlv, @NonNull TextView tvStoreDlgCancel,
      @NonNull TextView tvStoreDlgTitle) {
    this.rootView = rootView;
    this.storeDlgRlv = storeDlgRlv;
    this.tvStoreDlgCancel = tvStoreDlgCancel;
    this.tvStoreDlgTitle = tvStoreDlgTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgStorePaytypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgStorePaytypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes be resolved against it even when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.dlg_store_paytype_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgStorePaytypeListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks to the exception below, with id naming the view that was not
    // found.
    missingId: {
      id = R.id.store_dlg_rlv;
      RecyclerView storeDlgRlv = ViewBindings.findChildViewById(rootView, id);
      if (storeDlgRlv == null) {
        break missingId;
      }

      id = R.id.tv_store_dlg_cancel;
      TextView tvStoreDlgCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreDlgCancel == null) {
        break missingId;
      }

      id = R.id.tv_store_dlg_title;
      TextView tvStoreDlgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreDlgTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException.
      return new DlgStorePaytypeListBinding((LinearLayout) rootView, storeDlgRlv, tvStoreDlgCancel,
          tvStoreDlgTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
