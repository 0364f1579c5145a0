/*
 * Exposes the views of one pager item layout as typed, final fields: a FrameLayout root and
 * twenty-five required children. Of those children, eighteen are TextViews, and the rest include a
 * DanmakuView, a JzvdStd and several layouts and images. Both inflate methods create the tree and
 * pass its root to bind. bind resolves the children in a fixed alphabetical-by-ID order and either
 * builds the binding or throws naming the first absent ID. Callers read the public fields
 * directly; the class holds no other state and never reassigns a field after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.JzvdStd;
import com.sy277.app.R;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Only bind calls the private constructor, so a live instance means each of the twenty-five
 * lookups returned a view.
 */
public final class PagerItemVideioBinding implements ViewBinding {
  /**
   * Declared as FrameLayout, unlike the LinearLayout roots of the neighbouring bindings, so
   * getRoot returns that narrower type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout coupon1;

  @NonNull
  public final LinearLayout coupon2;

  @NonNull
  public final DanmakuView dmView;

  @NonNull
  public final ImageView ivDanMuSwitch;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final JzvdStd player;

  @NonNull
  public final TextView tvActionComment;

  @NonNull
  public final TextView tvActionLike;

  @NonNull
  public final TextView tvActionShare;

  @NonNull
  public final TextView tvC2;

  @NonNull
  public final TextView tvC22;

  @NonNull
  public final TextView tvC23;

  @NonNull
  public final TextView tvC24;

  @NonNull
  public final TextView tvC3;

  @NonNull
  public final TextView tvC4;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvGenre;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTag3;

  @NonNull
  public final LinearLayout vAction;

  @NonNull
  public final TextView vActionCoupon;

  /**
   * Parameters are matched to fields purely by position. Eighteen of them share the TextView type,
   * so swapping two arguments here or in bind would still compile but would put the wrong view
   * into a field. Keep this parameter order and the argument order in bind identical.
   */
  private PagerItemVideioBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout coupon1,
      @NonNull LinearLayout coupon2, @NonNull DanmakuView dmView, @NonNull ImageView ivDanMuSwitch,
      @NonNull ImageView ivIcon, @NonNull JzvdStd player, @NonNull TextView tvActionComment,
      @NonNull TextView tvActionLike, @NonNull TextView tvActionShare, @NonNull TextView tvC2,
      @NonNull TextView tvC22, @NonNull TextView tvC23, @NonNull TextView tvC24,
      @NonNull TextView tvC3, @NonNull TextView tvC4, @NonNull TextView tvDes,
      @NonNull TextView tvDownload, @NonNull TextView tvGenre, @NonNull TextView tvName,
      @NonNull TextView tvSize, @NonNull TextView tvTag1, @NonNull TextView tvTag2,
      @NonNull TextView tvTag3, @NonNull LinearLayout vAction, @NonNull TextView vActionCoupon) {
    this.rootView = rootView;
    this.coupon1 = coupon1;
    this.coupon2 = coupon2;
    this.dmView = dmView;
    this.ivDanMuSwitch = ivDanMuSwitch;
    this.ivIcon = ivIcon;
    this.player = player;
    this.tvActionComment = tvActionComment;
    this.tvActionLike = tvActionLike;
    this.tvActionShare = tvActionShare;
    this.tvC2 = tvC2;
    this.tvC22 = tvC22;
    this.tvC23 = tvC23;
    this.tvC24 = tvC24;
    this.tvC3 = tvC3;
    this.tvC4 = tvC4;
    this.tvDes = tvDes;
    this.tvDownload = tvDownload;
    this.tvGenre = tvGenre;
    this.tvName = tvName;
    this.tvSize = tvSize;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
    this.vAction = vAction;
    this.vActionCoupon = vActionCoupon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerItemVideioBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root is not attached and gets no layout parameters from a
    // container, so the caller must add getRoot() to a view group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerItemVideioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the value returned is the layout root that bind casts.
    // Attaching follows by hand, which means attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.pager_item_videio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerItemVideioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this block skips the constructor with id still set to the ID just searched.
    // The exception below therefore reports exactly the first view that failed.
    missingId: {
      id = R.id.coupon1;
      LinearLayout coupon1 = ViewBindings.findChildViewById(rootView, id);
      if (coupon1 == null) {
        break missingId;
      }

      id = R.id.coupon2;
      LinearLayout coupon2 = ViewBindings.findChildViewById(rootView, id);
      if (coupon2 == null) {
        break missingId;
      }

      id = R.id.dm_view;
      // findChildViewById returns whatever type the assignment asks for. If a view with this ID
      // exists but is not a DanmakuView, the failure is a ClassCastException here, not the
      // missing-ID exception.
      DanmakuView dmView = ViewBindings.findChildViewById(rootView, id);
      if (dmView == null) {
        break missingId;
      }

      id = R.id.iv_dan_mu_switch;
      ImageView ivDanMuSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivDanMuSwitch == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.player;
      JzvdStd player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.tv_action_comment;
      TextView tvActionComment = ViewBindings.findChildViewById(rootView, id);
      if (tvActionComment == null) {
        break missingId;
      }

      id = R.id.tv_action_like;
      TextView tvActionLike = ViewBindings.findChildViewById(rootView, id);
      if (tvActionLike == null) {
        break missingId;
      }

      id = R.id.tv_action_share;
      TextView tvActionShare = ViewBindings.findChildViewById(rootView, id);
      if (tvActionShare == null) {
        break missingId;
      }

      // The order of these checks decides which ID is reported when several are missing. For
      // example, if both tv_c3 and tv_tag1 are absent, only tv_c3 appears in the message, because
      // it is checked earlier.
      id = R.id.tv_c2;
      TextView tvC2 = ViewBindings.findChildViewById(rootView, id);
      if (tvC2 == null) {
        break missingId;
      }

      id = R.id.tv_c22;
      TextView tvC22 = ViewBindings.findChildViewById(rootView, id);
      if (tvC22 == null) {
        break missingId;
      }

      id = R.id.tv_c23;
      TextView tvC23 = ViewBindings.findChildViewById(rootView, id);
      if (tvC23 == null) {
        break missingId;
      }

      id = R.id.tv_c24;
      TextView tvC24 = ViewBindings.findChildViewById(rootView, id);
      if (tvC24 == null) {
        break missingId;
      }

      id = R.id.tv_c3;
      TextView tvC3 = ViewBindings.findChildViewById(rootView, id);
      if (tvC3 == null) {
        break missingId;
      }

      id = R.id.tv_c4;
      TextView tvC4 = ViewBindings.findChildViewById(rootView, id);
      if (tvC4 == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_genre;
      TextView tvGenre = ViewBindings.findChildViewById(rootView, id);
      if (tvGenre == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_tag1;
      TextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tv_tag2;
      TextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
        break missingId;
      }

      id = R.id.tv_tag3;
      TextView tvTag3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag3 == null) {
        break missingId;
      }

      id = R.id.v_action;
      LinearLayout vAction = ViewBindings.findChildViewById(rootView, id);
      if (vAction == null) {
        break missingId;
      }

      id = R.id.v_action_coupon;
      TextView vActionCoupon = ViewBindings.findChildViewById(rootView, id);
      if (vActionCoupon == null) {
        break missingId;
      }

      // Reached only when each lookup above succeeded. The cast requires the layout root to be a
      // FrameLayout.
      return new PagerItemVideioBinding((FrameLayout) rootView, coupon1, coupon2, dmView,
          ivDanMuSwitch, ivIcon, player, tvActionComment, tvActionLike, tvActionShare, tvC2, tvC22,
          tvC23, tvC24, tvC3, tvC4, tvDes, tvDownload, tvGenre, tvName, tvSize, tvTag1, tvTag2,
          tvTag3, vAction, vActionCoupon);
    }
    // Maps the ID to its resource name, so the thrown message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
