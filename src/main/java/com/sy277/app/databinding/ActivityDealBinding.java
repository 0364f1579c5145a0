/*
 * Holds typed references to the views of the activity_deal layout: a bottom navigation bar and a
 * frame container under a ConstraintLayout root. inflate builds the view tree and passes it to
 * bind. bind finds each required child or throws, so a returned binding has every field set.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sy277.app.R;

public final class ActivityDealBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bnv;

  @NonNull
  public final FrameLayout dealContainer;

  private ActivityDealBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bnv, @NonNull FrameLayout dealContainer) {
    this.rootView = rootView;
    this.bnv = bnv;
    this.dealContainer = dealContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDealBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below. parent must
    // therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDealBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is stored before its lookup, so after a miss id names the absent view. Example: if
    // bnv is found and dealContainer is not, the exception carries the resource name of
    // R.id.dealContainer.
    missingId: {
      id = R.id.bnv;
      BottomNavigationView bnv = ViewBindings.findChildViewById(rootView, id);
      if (bnv == null) {
        break missingId;
      }

      id = R.id.dealContainer;
      FrameLayout dealContainer = ViewBindings.findChildViewById(rootView, id);
      if (dealContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new ActivityDealBinding((ConstraintLayout) rootView, bnv, dealContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
