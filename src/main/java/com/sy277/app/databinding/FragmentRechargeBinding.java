/*
 * Holds typed references to the views of the fragment_recharge layout, whose root is a
 * LinearLayout, so callers read fields instead of looking views up. The two inflate overloads load
 * the layout and hand its root to bind. bind finds each required child by ID, wraps the
 * include_header child in a LayoutCommonTitleBinding, and passes everything to the private
 * constructor. Instances come only from bind, so every field is set once, before the object is
 * returned. A missing child stops bind with a NullPointerException that names its ID.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

/**
 * Implements ViewBinding, whose getRoot lets generic code handle the root without knowing this
 * concrete layout type.
 */
public final class FragmentRechargeBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is kept private and exposed through getRoot, which narrows the
   * return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnActive;

  @NonNull
  public final LinearLayout clActivePay;

  @NonNull
  public final TextView ibtnQuestion;

  /**
   * A nested binding rather than a view, so its children are reached as includeHeader.tvTitle and
   * so on; its root is the RelativeLayout found under include_header.
   */
  @NonNull
  public final LayoutCommonTitleBinding includeHeader;

  @NonNull
  public final ImageView ivActiveIcon;

  @NonNull
  public final ImageView ivFastIcon;

  @NonNull
  public final NestedScrollView llContentLayout;

  @NonNull
  public final FrameLayout qfl;

  @NonNull
  public final LinearLayout qmuiRllFast;

  @NonNull
  public final ImageView qmuiUserIcon;

  @NonNull
  public final TextView qmuillBtn;

  @NonNull
  public final RecyclerView rlvActive;

  @NonNull
  public final RecyclerView rlvAll;

  @NonNull
  public final TextView tvActive;

  @NonNull
  public final TextView tvActiveName;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvFast;

  @NonNull
  public final TextView tvFastText;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvRecommendTips;

  /**
   * Private so that only bind can create instances; it stores its arguments unchanged and checks
   * nothing, because bind has already rejected nulls.
   */
  private FragmentRechargeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnActive,
      @NonNull LinearLayout clActivePay, @NonNull TextView ibtnQuestion,
      @NonNull LayoutCommonTitleBinding includeHeader, @NonNull ImageView ivActiveIcon,
      @NonNull ImageView ivFastIcon, @NonNull NestedScrollView llContentLayout,
      @NonNull FrameLayout qfl, @NonNull LinearLayout qmuiRllFast, @NonNull ImageView qmuiUserIcon,
      @NonNull TextView qmuillBtn, @NonNull RecyclerView rlvActive, @NonNull RecyclerView rlvAll,
      @NonNull TextView tvActive, @NonNull TextView tvActiveName, @NonNull TextView tvBalance,
      @NonNull TextView tvFast, @NonNull TextView tvFastText, @NonNull TextView tvNickName,
      @NonNull TextView tvRecommendTips) {
    this.rootView = rootView;
    this.btnActive = btnActive;
    this.clActivePay = clActivePay;
    this.ibtnQuestion = ibtnQuestion;
    this.includeHeader = includeHeader;
    this.ivActiveIcon = ivActiveIcon;
    this.ivFastIcon = ivFastIcon;
    this.llContentLayout = llContentLayout;
    this.qfl = qfl;
    this.qmuiRllFast = qmuiRllFast;
    this.qmuiUserIcon = qmuiUserIcon;
    this.qmuillBtn = qmuillBtn;
    this.rlvActive = rlvActive;
    this.rlvAll = rlvAll;
    this.tvActive = tvActive;
    this.tvActiveName = tvActiveName;
    this.tvBalance = tvBalance;
    this.tvFast = tvFast;
    this.tvFastText = tvFastText;
    this.tvNickName = tvNickName;
    this.tvRecommendTips = tvRecommendTips;
  }

  /**
   * Returns the view that was passed to bind, typed as LinearLayout; no lookup happens here.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent
   * until it is added somewhere.
   */
  @NonNull
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate is called with attachToRoot false so that it returns the layout root rather than
   * parent, while a given parent still supplies layout params; attaching is then done by hand with
   * addView. attachToParent true requires a non-null parent, otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order, and id always holds the ID being searched, so
   * when a lookup returns null the break leaves id naming that view. If several are missing, only
   * the first in this order is reported. findChildViewById searches below the root, not the root
   * itself.
   */
  @NonNull
  public static FragmentRechargeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_active;
      TextView btnActive = ViewBindings.findChildViewById(rootView, id);
      if (btnActive == null) {
        break missingId;
      }

      id = R.id.cl_active_pay;
      LinearLayout clActivePay = ViewBindings.findChildViewById(rootView, id);
      if (clActivePay == null) {
        break missingId;
      }

      id = R.id.ibtn_question;
      TextView ibtnQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ibtnQuestion == null) {
        break missingId;
      }

      id = R.id.include_header;
      // Found as a plain View because its type is checked only by the nested bind below.
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      // LayoutCommonTitleBinding.bind casts this view to RelativeLayout and requires iv_back,
      // title_bottom_line and tv_title under it; if one is missing, it throws its own
      // NullPointerException naming that inner ID, and the remaining lookups here never run.
      LayoutCommonTitleBinding binding_includeHeader = LayoutCommonTitleBinding.bind(includeHeader);

      id = R.id.iv_active_icon;
      ImageView ivActiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivActiveIcon == null) {
        break missingId;
      }

      id = R.id.iv_fast_icon;
      ImageView ivFastIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFastIcon == null) {
        break missingId;
      }

      id = R.id.ll_content_layout;
      NestedScrollView llContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llContentLayout == null) {
        break missingId;
      }

      id = R.id.qfl;
      FrameLayout qfl = ViewBindings.findChildViewById(rootView, id);
      if (qfl == null) {
        break missingId;
      }

      id = R.id.qmui_rll_fast;
      LinearLayout qmuiRllFast = ViewBindings.findChildViewById(rootView, id);
      if (qmuiRllFast == null) {
        break missingId;
      }

      id = R.id.qmui_user_icon;
      ImageView qmuiUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (qmuiUserIcon == null) {
        break missingId;
      }

      id = R.id.qmuill_btn;
      TextView qmuillBtn = ViewBindings.findChildViewById(rootView, id);
      if (qmuillBtn == null) {
        break missingId;
      }

      id = R.id.rlv_active;
      RecyclerView rlvActive = ViewBindings.findChildViewById(rootView, id);
      if (rlvActive == null) {
        break missingId;
      }

      id = R.id.rlv_all;
      RecyclerView rlvAll = ViewBindings.findChildViewById(rootView, id);
      if (rlvAll == null) {
        break missingId;
      }

      id = R.id.tv_active;
      TextView tvActive = ViewBindings.findChildViewById(rootView, id);
      if (tvActive == null) {
        break missingId;
      }

      id = R.id.tv_active_name;
      TextView tvActiveName = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveName == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_fast;
      TextView tvFast = ViewBindings.findChildViewById(rootView, id);
      if (tvFast == null) {
        break missingId;
      }

      id = R.id.tv_fast_text;
      TextView tvFastText = ViewBindings.findChildViewById(rootView, id);
      if (tvFastText == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_recommend_tips;
      TextView tvRecommendTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTips == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new FragmentRechargeBinding((LinearLayout) rootView, btnActive, clActivePay,
          ibtnQuestion, binding_includeHeader, ivActiveIcon, ivFastIcon, llContentLayout, qfl,
          qmuiRllFast, qmuiUserIcon, qmuillBtn, rlvActive, rlvAll, tvActive, tvActiveName,
          tvBalance, tvFast, tvFastText, tvNickName, tvRecommendTips);
    }
    // Example: if tv_balance is absent while every earlier ID resolves, id equals R.id.tv_balance
    // here, and getResourceName turns it into the package:id/tv_balance form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
