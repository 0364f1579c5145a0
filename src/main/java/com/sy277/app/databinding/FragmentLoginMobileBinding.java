/*
 * Binds the fragment_login_mobile layout, whose root is a ConstraintLayout, to eleven final typed
 * fields. The fields mix platform widgets (EditText, CheckBox, ImageView, TextView), an
 * AppCompatImageButton and two third-party buttons, SuperButton and QMUIRoundButton. Both inflate
 * methods create the tree and pass its root to bind. bind looks up each id in order and constructs
 * the binding only when every one is found, otherwise it throws a NullPointerException naming the
 * first absent id.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sy277.app.R;

public final class FragmentLoginMobileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnHistoryAccount;

  /**
   * The type comes from an external button library. The view under btn_login must be a
   * SuperButton, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final SuperButton btnLogin;

  /**
   * Although the name begins with btn, this field is typed as a plain TextView, and bind casts to
   * TextView only.
   */
  @NonNull
  public final TextView btnLoginAction;

  /**
   * A QMUI round button, bound from the camel-case id btnRegisterAction.
   */
  @NonNull
  public final QMUIRoundButton btnRegisterAction;

  /**
   * Bound from R.id.cb_agreement, and required like every other view, so a layout without the
   * checkbox cannot be bound at all.
   */
  @NonNull
  public final CheckBox cbAgreement;

  /**
   * etCode and etUsername are both EditText fields, each from its own id, et_code and et_username.
   */
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etUsername;

  /**
   * The discount binding reaches its back button through R.id.i_btn_back as an ImageButton. Here
   * the id is iBtnBack and the type is AppCompatImageButton, so the two layouts do not share this
   * id.
   */
  @NonNull
  public final AppCompatImageButton iBtnBack;

  @NonNull
  public final LinearLayout llContentLayout;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvLoginAgreement;

  /**
   * Private and called only from bind, so all eleven views and the root come from one inflated
   * tree.
   */
  private FragmentLoginMobileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnHistoryAccount, @NonNull SuperButton btnLogin,
      @NonNull TextView btnLoginAction, @NonNull QMUIRoundButton btnRegisterAction,
      @NonNull CheckBox cbAgreement, @NonNull EditText etCode, @NonNull EditText etUsername,
      @NonNull AppCompatImageButton iBtnBack, @NonNull LinearLayout llContentLayout,
      @NonNull TextView tvGetCode, @NonNull TextView tvLoginAgreement) {
    this.rootView = rootView;
    this.btnHistoryAccount = btnHistoryAccount;
    this.btnLogin = btnLogin;
    this.btnLoginAction = btnLoginAction;
    this.btnRegisterAction = btnRegisterAction;
    this.cbAgreement = cbAgreement;
    this.etCode = etCode;
    this.etUsername = etUsername;
    this.iBtnBack = iBtnBack;
    this.llContentLayout = llContentLayout;
    this.tvGetCode = tvGetCode;
    this.tvLoginAgreement = tvLoginAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller owns the returned root and must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at this call. The optional add below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginMobileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If the first six views are found but iBtnBack is not, id is left at R.id.iBtnBack. The block
    // breaks before ll_content_layout, tvGetCode and tv_login_agreement are searched for, and the
    // message names iBtnBack.
    missingId: {
      id = R.id.btn_history_account;
      ImageView btnHistoryAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnHistoryAccount == null) {
        break missingId;
      }

      id = R.id.btn_login;
      SuperButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      // This layout mixes camel-case ids (btnLoginAction, btnRegisterAction, iBtnBack, tvGetCode)
      // with snake_case ones. The R.id constants keep each spelling as declared.
      id = R.id.btnLoginAction;
      TextView btnLoginAction = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginAction == null) {
        break missingId;
      }

      id = R.id.btnRegisterAction;
      QMUIRoundButton btnRegisterAction = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterAction == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.iBtnBack;
      AppCompatImageButton iBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (iBtnBack == null) {
        break missingId;
      }

      id = R.id.ll_content_layout;
      LinearLayout llContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llContentLayout == null) {
        break missingId;
      }

      id = R.id.tvGetCode;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_login_agreement;
      TextView tvLoginAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginAgreement == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, which getRoot then returns with that type.
      return new FragmentLoginMobileBinding((ConstraintLayout) rootView, btnHistoryAccount,
          btnLogin, btnLoginAction, btnRegisterAction, cbAgreement, etCode, etUsername, iBtnBack,
          llContentLayout, tvGetCode, tvLoginAgreement);
    }
    // Reached only through a break, so id names the first required view, in lookup order, that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
