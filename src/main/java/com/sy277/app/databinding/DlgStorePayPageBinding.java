/*
 * Holds typed references to 21 child views of the dlg_store_pay_page layout under a LinearLayout
 * root: an edit field, an image, a QMUI round button, two RecyclerViews, a TableRow and fifteen
 * TextViews. inflate builds the view tree and passes it to bind. bind finds the children in a
 * fixed order and throws on the first one that is absent, so a returned binding never holds a null
 * field. The class only exposes the views; it sets no text, listeners or adapters.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sy277.app.R;

public final class DlgStorePayPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Editable field; the binding keeps the reference but never reads or writes its text.
   */
  @NonNull
  public final EditText etCustomNum;

  @NonNull
  public final ImageView ivStoreDlgBack;

  @NonNull
  public final QMUIRoundButton qmuiBtnRecharge;

  /**
   * This and storeAmountDlgRlv are separate lists. Neither gets an adapter or layout manager here,
   * so the owner must supply both before any rows appear.
   */
  @NonNull
  public final RecyclerView rlvMol;

  @NonNull
  public final RecyclerView storeAmountDlgRlv;

  /**
   * Bound like the others and required at bind time. A view whose visibility is GONE is still
   * found by id, so hiding it in the layout does not break bind.
   */
  @NonNull
  public final TableRow trPayDay;

  /**
   * The fifteen TextView fields below are bound in the same order as their declarations.
   */
  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmount1;

  @NonNull
  public final TextView tvCouponTips;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvCurrency1;

  @NonNull
  public final TextView tvDaibi;

  @NonNull
  public final TextView tvDaibi1;

  @NonNull
  public final TextView tvMolT1;

  @NonNull
  public final TextView tvPayDay1;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvRight1;

  @NonNull
  public final TextView tvRight2;

  @NonNull
  public final TextView tvStoreBank;

  @NonNull
  public final TextView tvStoreDlgTitle1;

  @NonNull
  public final TextView tvT2;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DlgStorePayPageBinding(@NonNull LinearLayout rootView, @NonNull EditText etCustomNum,
      @NonNull ImageView ivStoreDlgBack, @NonNull QMUIRoundButton qmuiBtnRecharge,
      @NonNull RecyclerView rlvMol, @NonNull RecyclerView storeAmountDlgRlv,
      @NonNull TableRow trPayDay, @NonNull TextView tvAmount, @NonNull TextView tvAmount1,
      @NonNull TextView tvCouponTips, @NonNull TextView tvCurrency, @NonNull TextView tvCurrency1,
      @NonNull TextView tvDaibi, @NonNull TextView tvDaibi1, @NonNull TextView tvMolT1,
      @NonNull TextView tvPayDay1, @NonNull TextView tvPercent, @NonNull TextView tvRight1,
      @NonNull TextView tvRight2, @NonNull TextView tvStoreBank, @NonNull TextView tvStoreDlgTitle1,
      @NonNull TextView tvT2) {
    this.rootView = rootView;
    this.etCustomNum = etCustomNum;
    this.ivStoreDlgBack = ivStoreDlgBack;
    this.qmuiBtnRecharge = qmuiBtnRecharge;
    this.rlvMol = rlvMol;
    this.storeAmountDlgRlv = storeAmountDlgRlv;
    this.trPayDay = trPayDay;
    this.tvAmount = tvAmount;
    this.tvAmount1 = tvAmount1;
    this.tvCouponTips = tvCouponTips;
    this.tvCurrency = tvCurrency;
    this.tvCurrency1 = tvCurrency1;
    this.tvDaibi = tvDaibi;
    this.tvDaibi1 = tvDaibi1;
    this.tvMolT1 = tvMolT1;
    this.tvPayDay1 = tvPayDay1;
    this.tvPercent = tvPercent;
    this.tvRight1 = tvRight1;
    this.tvRight2 = tvRight2;
    this.tvStoreBank = tvStoreBank;
    this.tvStoreDlgTitle1 = tvStoreDlgTitle1;
    this.tvT2 = tvT2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgStorePayPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot() to a container if one
    // is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgStorePayPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the view is added by hand below. A true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dlg_store_pay_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgStorePayPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in declaration order, and the first miss leaves the block, so the lookups after
    // it never run. Example: if etCustomNum and ivStoreDlgBack are found and qmuiBtnRecharge is
    // not, id still holds R.id.qmuiBtnRecharge at the break.
    missingId: {
      id = R.id.etCustomNum;
      EditText etCustomNum = ViewBindings.findChildViewById(rootView, id);
      if (etCustomNum == null) {
        break missingId;
      }

      id = R.id.ivStoreDlgBack;
      ImageView ivStoreDlgBack = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreDlgBack == null) {
        break missingId;
      }

      id = R.id.qmuiBtnRecharge;
      QMUIRoundButton qmuiBtnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (qmuiBtnRecharge == null) {
        break missingId;
      }

      id = R.id.rlvMol;
      // Each RecyclerView has its own id, so finding one does not satisfy the other.
      RecyclerView rlvMol = ViewBindings.findChildViewById(rootView, id);
      if (rlvMol == null) {
        break missingId;
      }

      id = R.id.storeAmountDlgRlv;
      RecyclerView storeAmountDlgRlv = ViewBindings.findChildViewById(rootView, id);
      if (storeAmountDlgRlv == null) {
        break missingId;
      }

      id = R.id.trPayDay;
      // The lookup is typed, so the view with this id must really be a TableRow.
      TableRow trPayDay = ViewBindings.findChildViewById(rootView, id);
      if (trPayDay == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      // tvAmount and tvAmount1 are distinct ids, and both must be present.
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmount1;
      TextView tvAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount1 == null) {
        break missingId;
      }

      id = R.id.tvCouponTips;
      TextView tvCouponTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTips == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvCurrency1;
      TextView tvCurrency1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency1 == null) {
        break missingId;
      }

      id = R.id.tvDaibi;
      TextView tvDaibi = ViewBindings.findChildViewById(rootView, id);
      if (tvDaibi == null) {
        break missingId;
      }

      id = R.id.tvDaibi1;
      TextView tvDaibi1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDaibi1 == null) {
        break missingId;
      }

      id = R.id.tvMolT1;
      TextView tvMolT1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMolT1 == null) {
        break missingId;
      }

      id = R.id.tvPayDay1;
      TextView tvPayDay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPayDay1 == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvRight1;
      TextView tvRight1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRight1 == null) {
        break missingId;
      }

      id = R.id.tvRight2;
      TextView tvRight2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRight2 == null) {
        break missingId;
      }

      id = R.id.tvStoreBank;
      TextView tvStoreBank = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreBank == null) {
        break missingId;
      }

      id = R.id.tvStoreDlgTitle1;
      TextView tvStoreDlgTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreDlgTitle1 == null) {
        break missingId;
      }

      id = R.id.tvT2;
      TextView tvT2 = ViewBindings.findChildViewById(rootView, id);
      if (tvT2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with any other root type fails here even
      // when all 21 children are found.
      return new DlgStorePayPageBinding((LinearLayout) rootView, etCustomNum, ivStoreDlgBack,
          qmuiBtnRecharge, rlvMol, storeAmountDlgRlv, trPayDay, tvAmount, tvAmount1, tvCouponTips,
          tvCurrency, tvCurrency1, tvDaibi, tvDaibi1, tvMolT1, tvPayDay1, tvPercent, tvRight1,
          tvRight2, tvStoreBank, tvStoreDlgTitle1, tvT2);
    }
    // getResourceName gives the package:type/entry form of the id that failed, for example one
    // ending in id/tvT2 when only the last lookup misses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
