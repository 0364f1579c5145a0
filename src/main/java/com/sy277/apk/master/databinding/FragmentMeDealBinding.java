/*
 * Binds the views of the fragment_me_deal layout to typed final fields so callers can reach them
 * without repeated lookups. Callers either inflate the layout through one of the inflate overloads
 * or pass an already inflated root to bind, and both routes end in bind. bind looks up each
 * required child by id, wraps the included header in its own binding, and builds the instance
 * through the private constructor, so every field is assigned once. A missing child stops
 * construction with a NullPointerException that names that child's resource.
 */
package com.sy277.apk.master.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.CircleImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.sy277.apk.master.R;
import com.sy277.app.databinding.LayoutCommonTitleBinding;

public final class FragmentMeDealBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; llRootview refers to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline guideTop;

  /**
   * Not a View but the binding of the included common title layout; the header's own views are
   * reached through that binding's fields.
   */
  @NonNull
  public final LayoutCommonTitleBinding includeHeader;

  @NonNull
  public final CircleImageView ivIcon;

  @NonNull
  public final ImageView ivRight;

  /**
   * Declared as plain View, so only View methods are available without a cast; vMessageDot and
   * vUserAction are typed the same way.
   */
  @NonNull
  public final View ivTop;

  @NonNull
  public final NestedScrollView llContentLayout;

  /**
   * Same object as rootView: bind casts the root to LinearLayout instead of searching for a child
   * with this id.
   */
  @NonNull
  public final LinearLayout llRootview;

  @NonNull
  public final QMUIRoundLinearLayout qmuiLL1;

  @NonNull
  public final QMUIRoundLinearLayout qmuiLL2;

  @NonNull
  public final QMUIRoundLinearLayout qmuiLL3;

  @NonNull
  public final QMUIRoundLinearLayout qmuiLL4;

  @NonNull
  public final TableRow trDestroy;

  @NonNull
  public final TableRow trKefu;

  @NonNull
  public final TableRow trKnow;

  @NonNull
  public final TableRow trMessage;

  @NonNull
  public final TableRow trPrivacy;

  @NonNull
  public final TableRow trProtocol;

  @NonNull
  public final TableRow trRecord;

  @NonNull
  public final TableRow trSettings;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final View vMessageDot;

  @NonNull
  public final View vUserAction;

  /**
   * Private, so bind is the only way to create an instance; it stores each argument as given and
   * checks nothing, relying on bind having found every view first.
   */
  private FragmentMeDealBinding(@NonNull LinearLayout rootView, @NonNull Guideline guideTop,
      @NonNull LayoutCommonTitleBinding includeHeader, @NonNull CircleImageView ivIcon,
      @NonNull ImageView ivRight, @NonNull View ivTop, @NonNull NestedScrollView llContentLayout,
      @NonNull LinearLayout llRootview, @NonNull QMUIRoundLinearLayout qmuiLL1,
      @NonNull QMUIRoundLinearLayout qmuiLL2, @NonNull QMUIRoundLinearLayout qmuiLL3,
      @NonNull QMUIRoundLinearLayout qmuiLL4, @NonNull TableRow trDestroy, @NonNull TableRow trKefu,
      @NonNull TableRow trKnow, @NonNull TableRow trMessage, @NonNull TableRow trPrivacy,
      @NonNull TableRow trProtocol, @NonNull TableRow trRecord, @NonNull TableRow trSettings,
      @NonNull TextView tvMobile, @NonNull TextView tvNickname, @NonNull TextView tvTips,
      @NonNull TextView tvUsername, @NonNull View vMessageDot, @NonNull View vUserAction) {
    this.rootView = rootView;
    this.guideTop = guideTop;
    this.includeHeader = includeHeader;
    this.ivIcon = ivIcon;
    this.ivRight = ivRight;
    this.ivTop = ivTop;
    this.llContentLayout = llContentLayout;
    this.llRootview = llRootview;
    this.qmuiLL1 = qmuiLL1;
    this.qmuiLL2 = qmuiLL2;
    this.qmuiLL3 = qmuiLL3;
    this.qmuiLL4 = qmuiLL4;
    this.trDestroy = trDestroy;
    this.trKefu = trKefu;
    this.trKnow = trKnow;
    this.trMessage = trMessage;
    this.trPrivacy = trPrivacy;
    this.trProtocol = trProtocol;
    this.trRecord = trRecord;
    this.trSettings = trSettings;
    this.tvMobile = tvMobile;
    this.tvNickname = tvNickname;
    this.tvTips = tvTips;
    this.tvUsername = tvUsername;
    this.vMessageDot = vMessageDot;
    this.vUserAction = vUserAction;
  }

  /**
   * Narrows the View type that ViewBinding declares to LinearLayout, the actual type of the
   * layout's root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container; use the three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentMeDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout's own root rather than the
    // parent, and bind searches from that root; a non-null parent only supplies layout parameters
    // here.
    View root = inflater.inflate(R.layout.fragment_me_deal, parent, false);
    // With attachToParent true, parent must be non-null; the root is added as its last child
    // before any lookups run.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeDealBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path, and id still holds the id of the lookup that failed.
    missingId: {
      id = R.id.guide_top;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.include_header;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      // The found include is passed to LayoutCommonTitleBinding.bind, so the field holds that
      // binding rather than the raw view.
      LayoutCommonTitleBinding binding_includeHeader = LayoutCommonTitleBinding.bind(includeHeader);

      id = R.id.ivIcon;
      CircleImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ivTop;
      View ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_content_layout;
      NestedScrollView llContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llContentLayout == null) {
        break missingId;
      }

      // The root itself is used for this field; if the root is not a LinearLayout, this cast
      // throws ClassCastException rather than the missing-view error.
      LinearLayout llRootview = (LinearLayout) rootView;

      id = R.id.qmuiLL1;
      QMUIRoundLinearLayout qmuiLL1 = ViewBindings.findChildViewById(rootView, id);
      if (qmuiLL1 == null) {
        break missingId;
      }

      id = R.id.qmuiLL2;
      QMUIRoundLinearLayout qmuiLL2 = ViewBindings.findChildViewById(rootView, id);
      if (qmuiLL2 == null) {
        break missingId;
      }

      id = R.id.qmuiLL3;
      QMUIRoundLinearLayout qmuiLL3 = ViewBindings.findChildViewById(rootView, id);
      if (qmuiLL3 == null) {
        break missingId;
      }

      id = R.id.qmuiLL4;
      QMUIRoundLinearLayout qmuiLL4 = ViewBindings.findChildViewById(rootView, id);
      if (qmuiLL4 == null) {
        break missingId;
      }

      id = R.id.trDestroy;
      TableRow trDestroy = ViewBindings.findChildViewById(rootView, id);
      if (trDestroy == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss; for example, if both trKefu and
      // tvTips were absent, id would stop at R.id.trKefu and only that name would be reported.
      id = R.id.trKefu;
      TableRow trKefu = ViewBindings.findChildViewById(rootView, id);
      if (trKefu == null) {
        break missingId;
      }

      id = R.id.trKnow;
      TableRow trKnow = ViewBindings.findChildViewById(rootView, id);
      if (trKnow == null) {
        break missingId;
      }

      id = R.id.trMessage;
      TableRow trMessage = ViewBindings.findChildViewById(rootView, id);
      if (trMessage == null) {
        break missingId;
      }

      id = R.id.trPrivacy;
      TableRow trPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (trPrivacy == null) {
        break missingId;
      }

      id = R.id.trProtocol;
      TableRow trProtocol = ViewBindings.findChildViewById(rootView, id);
      if (trProtocol == null) {
        break missingId;
      }

      id = R.id.trRecord;
      TableRow trRecord = ViewBindings.findChildViewById(rootView, id);
      if (trRecord == null) {
        break missingId;
      }

      id = R.id.trSettings;
      TableRow trSettings = ViewBindings.findChildViewById(rootView, id);
      if (trSettings == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.vMessageDot;
      View vMessageDot = ViewBindings.findChildViewById(rootView, id);
      if (vMessageDot == null) {
        break missingId;
      }

      id = R.id.vUserAction;
      View vUserAction = ViewBindings.findChildViewById(rootView, id);
      if (vUserAction == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed twice, as rootView and as
      // llRootview.
      return new FragmentMeDealBinding((LinearLayout) rootView, guideTop, binding_includeHeader,
          ivIcon, ivRight, ivTop, llContentLayout, llRootview, qmuiLL1, qmuiLL2, qmuiLL3, qmuiLL4,
          trDestroy, trKefu, trKnow, trMessage, trPrivacy, trProtocol, trRecord, trSettings,
          tvMobile, tvNickname, tvTips, tvUsername, vMessageDot, vUserAction);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
