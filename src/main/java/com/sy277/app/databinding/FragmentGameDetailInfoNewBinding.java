/*
 * Binds the fragment_game_detail_info_new layout, a RelativeLayout root with fifty-four required
 * children, to final typed fields. The children include an AppBarLayout, a FlexboxLayout, a
 * SwipeRefreshLayout, a ViewPager, a RecyclerView and the app's own GameVideoPlayer. Both inflate
 * methods end in bind. bind walks the ids in the same order as the fields are declared, stops at
 * the first id it cannot find and throws a NullPointerException naming it. Only when all
 * fifty-four are found does it call the private constructor, so an instance never holds a null
 * view.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.sy277.app.R;
import com.sy277.app1.core.view.game.GameVideoPlayer;

public final class FragmentGameDetailInfoNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is assigned from R.id.app_bar_layout. If the view under that id is not an AppBarLayout,
   * bind fails with a ClassCastException rather than returning a binding.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout clPlayer;

  @NonNull
  public final LinearLayout clServer;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final FrameLayout flDownload;

  /**
   * The type comes from the flexbox library, and the view is bound from R.id.flex_box_layout.
   */
  @NonNull
  public final FlexboxLayout flexBoxLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDownloadManager;

  @NonNull
  public final ImageView ivServerEmpty;

  @NonNull
  public final ImageView ivShare;

  /**
   * Bound from R.id.ldld. Like every field here, it is set once by the constructor and is never
   * null afterwards.
   */
  @NonNull
  public final LinearLayout ldld;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llContentLayout;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llGameTitle;

  /**
   * The only field whose type comes from the app's own app1 package. Because the lookup is
   * generic, it needs no handling different from the platform widgets.
   */
  @NonNull
  public final GameVideoPlayer player;

  /**
   * Index numbers 1 to 3 recur across rlTabN, tvTabN, tvTabCountN and vTabN, twelve fields in all.
   * Each one is a separate required lookup in bind.
   */
  @NonNull
  public final RelativeLayout rlTab1;

  @NonNull
  public final RelativeLayout rlTab2;

  @NonNull
  public final RelativeLayout rlTab3;

  @NonNull
  public final RecyclerView rlvServer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout trCoupon;

  @NonNull
  public final LinearLayout trDiscount;

  @NonNull
  public final TextView tvBook;

  @NonNull
  public final TextView tvCouponAmount;

  @NonNull
  public final TextView tvCouponCount;

  @NonNull
  public final TextView tvCouponNew;

  @NonNull
  public final TextView tvDiscount1;

  @NonNull
  public final TextView tvDiscount2;

  @NonNull
  public final TextView tvDownTime;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvGameDes;

  @NonNull
  public final TextView tvGameDetailFavorite;

  @NonNull
  public final TextView tvGameDetailShare;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameSize;

  /**
   * Its id, tvLD1, is camel case in the layout itself, unlike the snake_case ids around it, so the
   * field name matches the id unchanged. tvLDVip follows the same pattern.
   */
  @NonNull
  public final TextView tvLD1;

  @NonNull
  public final TextView tvLDVip;

  @NonNull
  public final TextView tvServerEmpty;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final TextView tvTab3;

  @NonNull
  public final TextView tvTabCount1;

  @NonNull
  public final TextView tvTabCount2;

  @NonNull
  public final TextView tvTabCount3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View, so any view class under v_server_line satisfies bind. vServerLine,
   * vStatus and vTab1 to vTab3 are the only fields with this widest type.
   */
  @NonNull
  public final View vServerLine;

  @NonNull
  public final View vStatus;

  @NonNull
  public final View vTab1;

  @NonNull
  public final View vTab2;

  @NonNull
  public final View vTab3;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private and called only from bind, so each instance holds views that all came from one root.
   * The parameters follow the same order as the field declarations and the lookups in bind, and a
   * change to one list must be matched in the others.
   */
  private FragmentGameDetailInfoNewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout clPlayer,
      @NonNull LinearLayout clServer, @NonNull ProgressBar downloadProgress,
      @NonNull FrameLayout flDownload, @NonNull FlexboxLayout flexBoxLayout,
      @NonNull ImageView icon, @NonNull ImageView ivBack, @NonNull ImageView ivDownloadManager,
      @NonNull ImageView ivServerEmpty, @NonNull ImageView ivShare, @NonNull LinearLayout ldld,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llContentLayout,
      @NonNull LinearLayout llDiscount, @NonNull LinearLayout llDownload,
      @NonNull LinearLayout llGameTitle, @NonNull GameVideoPlayer player,
      @NonNull RelativeLayout rlTab1, @NonNull RelativeLayout rlTab2,
      @NonNull RelativeLayout rlTab3, @NonNull RecyclerView rlvServer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull LinearLayout trCoupon,
      @NonNull LinearLayout trDiscount, @NonNull TextView tvBook, @NonNull TextView tvCouponAmount,
      @NonNull TextView tvCouponCount, @NonNull TextView tvCouponNew, @NonNull TextView tvDiscount1,
      @NonNull TextView tvDiscount2, @NonNull TextView tvDownTime, @NonNull TextView tvDownload,
      @NonNull TextView tvGameDes, @NonNull TextView tvGameDetailFavorite,
      @NonNull TextView tvGameDetailShare, @NonNull TextView tvGameName,
      @NonNull TextView tvGameSize, @NonNull TextView tvLD1, @NonNull TextView tvLDVip,
      @NonNull TextView tvServerEmpty, @NonNull TextView tvTab1, @NonNull TextView tvTab2,
      @NonNull TextView tvTab3, @NonNull TextView tvTabCount1, @NonNull TextView tvTabCount2,
      @NonNull TextView tvTabCount3, @NonNull TextView tvTitle, @NonNull View vServerLine,
      @NonNull View vStatus, @NonNull View vTab1, @NonNull View vTab2, @NonNull View vTab3,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.clPlayer = clPlayer;
    this.clServer = clServer;
    this.downloadProgress = downloadProgress;
    this.flDownload = flDownload;
    this.flexBoxLayout = flexBoxLayout;
    this.icon = icon;
    this.ivBack = ivBack;
    this.ivDownloadManager = ivDownloadManager;
    this.ivServerEmpty = ivServerEmpty;
    this.ivShare = ivShare;
    this.ldld = ldld;
    this.llBottom = llBottom;
    this.llContentLayout = llContentLayout;
    this.llDiscount = llDiscount;
    this.llDownload = llDownload;
    this.llGameTitle = llGameTitle;
    this.player = player;
    this.rlTab1 = rlTab1;
    this.rlTab2 = rlTab2;
    this.rlTab3 = rlTab3;
    this.rlvServer = rlvServer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.trCoupon = trCoupon;
    this.trDiscount = trDiscount;
    this.tvBook = tvBook;
    this.tvCouponAmount = tvCouponAmount;
    this.tvCouponCount = tvCouponCount;
    this.tvCouponNew = tvCouponNew;
    this.tvDiscount1 = tvDiscount1;
    this.tvDiscount2 = tvDiscount2;
    this.tvDownTime = tvDownTime;
    this.tvDownload = tvDownload;
    this.tvGameDes = tvGameDes;
    this.tvGameDetailFavorite = tvGameDetailFavorite;
    this.tvGameDetailShare = tvGameDetailShare;
    this.tvGameName = tvGameName;
    this.tvGameSize = tvGameSize;
    this.tvLD1 = tvLD1;
    this.tvLDVip = tvLDVip;
    this.tvServerEmpty = tvServerEmpty;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTab3 = tvTab3;
    this.tvTabCount1 = tvTabCount1;
    this.tvTabCount2 = tvTabCount2;
    this.tvTabCount3 = tvTabCount3;
    this.tvTitle = tvTitle;
    this.vServerLine = vServerLine;
    this.vStatus = vStatus;
    this.vTab1 = vTab1;
    this.vTab2 = vTab2;
    this.vTab3 = vTab3;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameDetailInfoNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameDetailInfoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here even when attachToParent is true. The root is added afterwards,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_game_detail_info_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameDetailInfoNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With fifty-four lookups in a row, the error path reports only the first gap. If both tv_tab2
    // and viewpager are absent, id is left at R.id.tv_tab2, and viewpager is never searched for.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cl_player;
      FrameLayout clPlayer = ViewBindings.findChildViewById(rootView, id);
      if (clPlayer == null) {
        break missingId;
      }

      id = R.id.cl_server;
      LinearLayout clServer = ViewBindings.findChildViewById(rootView, id);
      if (clServer == null) {
        break missingId;
      }

      id = R.id.download_progress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.fl_download;
      FrameLayout flDownload = ViewBindings.findChildViewById(rootView, id);
      if (flDownload == null) {
        break missingId;
      }

      id = R.id.flex_box_layout;
      FlexboxLayout flexBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexBoxLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_download_manager;
      ImageView ivDownloadManager = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadManager == null) {
        break missingId;
      }

      id = R.id.iv_server_empty;
      ImageView ivServerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivServerEmpty == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ldld;
      LinearLayout ldld = ViewBindings.findChildViewById(rootView, id);
      if (ldld == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_content_layout;
      LinearLayout llContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llContentLayout == null) {
        break missingId;
      }

      id = R.id.ll_discount;
      LinearLayout llDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llDiscount == null) {
        break missingId;
      }

      id = R.id.ll_download;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.ll_game_title;
      LinearLayout llGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (llGameTitle == null) {
        break missingId;
      }

      id = R.id.player;
      // The result is assigned to a GameVideoPlayer variable. A view of another class under the id
      // player would fail here with a ClassCastException, not with the missing-view message.
      GameVideoPlayer player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.rl_tab1;
      RelativeLayout rlTab1 = ViewBindings.findChildViewById(rootView, id);
      if (rlTab1 == null) {
        break missingId;
      }

      id = R.id.rl_tab2;
      RelativeLayout rlTab2 = ViewBindings.findChildViewById(rootView, id);
      if (rlTab2 == null) {
        break missingId;
      }

      id = R.id.rl_tab3;
      RelativeLayout rlTab3 = ViewBindings.findChildViewById(rootView, id);
      if (rlTab3 == null) {
        break missingId;
      }

      id = R.id.rlv_server;
      RecyclerView rlvServer = ViewBindings.findChildViewById(rootView, id);
      if (rlvServer == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // SwipeRefreshLayout is required like the others, and a layout without swipe_refresh_layout
      // stops the bind at this step.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tr_coupon;
      LinearLayout trCoupon = ViewBindings.findChildViewById(rootView, id);
      if (trCoupon == null) {
        break missingId;
      }

      id = R.id.tr_discount;
      LinearLayout trDiscount = ViewBindings.findChildViewById(rootView, id);
      if (trDiscount == null) {
        break missingId;
      }

      id = R.id.tv_book;
      TextView tvBook = ViewBindings.findChildViewById(rootView, id);
      if (tvBook == null) {
        break missingId;
      }

      id = R.id.tv_coupon_amount;
      TextView tvCouponAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponAmount == null) {
        break missingId;
      }

      id = R.id.tv_coupon_count;
      TextView tvCouponCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCount == null) {
        break missingId;
      }

      id = R.id.tv_coupon_new;
      TextView tvCouponNew = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNew == null) {
        break missingId;
      }

      id = R.id.tv_discount1;
      TextView tvDiscount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount1 == null) {
        break missingId;
      }

      id = R.id.tv_discount2;
      TextView tvDiscount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount2 == null) {
        break missingId;
      }

      id = R.id.tv_down_time;
      TextView tvDownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDownTime == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_game_des;
      TextView tvGameDes = ViewBindings.findChildViewById(rootView, id);
      if (tvGameDes == null) {
        break missingId;
      }

      id = R.id.tv_game_detail_favorite;
      TextView tvGameDetailFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvGameDetailFavorite == null) {
        break missingId;
      }

      id = R.id.tv_game_detail_share;
      TextView tvGameDetailShare = ViewBindings.findChildViewById(rootView, id);
      if (tvGameDetailShare == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_game_size;
      TextView tvGameSize = ViewBindings.findChildViewById(rootView, id);
      if (tvGameSize == null) {
        break missingId;
      }

      // This lookup and the next use the camel-case ids tvLD1 and tvLDVip exactly as declared in
      // R.id.
      id = R.id.tvLD1;
      TextView tvLD1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLD1 == null) {
        break missingId;
      }

      id = R.id.tvLDVip;
      TextView tvLDVip = ViewBindings.findChildViewById(rootView, id);
      if (tvLDVip == null) {
        break missingId;
      }

      id = R.id.tv_server_empty;
      TextView tvServerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvServerEmpty == null) {
        break missingId;
      }

      id = R.id.tv_tab1;
      TextView tvTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tv_tab2;
      TextView tvTab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.tv_tab3;
      TextView tvTab3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab3 == null) {
        break missingId;
      }

      id = R.id.tv_tab_count1;
      TextView tvTabCount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTabCount1 == null) {
        break missingId;
      }

      id = R.id.tv_tab_count2;
      TextView tvTabCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTabCount2 == null) {
        break missingId;
      }

      id = R.id.tv_tab_count3;
      TextView tvTabCount3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTabCount3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_server_line;
      // Because the target type is View, this step and the four after it can fail only when the id
      // is absent, never because of a class mismatch.
      View vServerLine = ViewBindings.findChildViewById(rootView, id);
      if (vServerLine == null) {
        break missingId;
      }

      id = R.id.v_status;
      View vStatus = ViewBindings.findChildViewById(rootView, id);
      if (vStatus == null) {
        break missingId;
      }

      id = R.id.v_tab1;
      View vTab1 = ViewBindings.findChildViewById(rootView, id);
      if (vTab1 == null) {
        break missingId;
      }

      id = R.id.v_tab2;
      View vTab2 = ViewBindings.findChildViewById(rootView, id);
      if (vTab2 == null) {
        break missingId;
      }

      id = R.id.v_tab3;
      View vTab3 = ViewBindings.findChildViewById(rootView, id);
      if (vTab3 == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a different root class throws a ClassCastException
      // even after all fifty-four children were found.
      return new FragmentGameDetailInfoNewBinding((RelativeLayout) rootView, appBarLayout, clPlayer,
          clServer, downloadProgress, flDownload, flexBoxLayout, icon, ivBack, ivDownloadManager,
          ivServerEmpty, ivShare, ldld, llBottom, llContentLayout, llDiscount, llDownload,
          llGameTitle, player, rlTab1, rlTab2, rlTab3, rlvServer, swipeRefreshLayout, trCoupon,
          trDiscount, tvBook, tvCouponAmount, tvCouponCount, tvCouponNew, tvDiscount1, tvDiscount2,
          tvDownTime, tvDownload, tvGameDes, tvGameDetailFavorite, tvGameDetailShare, tvGameName,
          tvGameSize, tvLD1, tvLDVip, tvServerEmpty, tvTab1, tvTab2, tvTab3, tvTabCount1,
          tvTabCount2, tvTabCount3, tvTitle, vServerLine, vStatus, vTab1, vTab2, vTab3, viewpager);
    }
    // getResourceName gives the package:type/entry form, so a failure at, for example, tv_tab2
    // reports that entry name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
