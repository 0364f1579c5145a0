/*
 * Holds typed references to 21 child views of the fragment_login layout under a ConstraintLayout
 * root: username and password fields, two checkboxes, the login, register, back and text-style
 * action views, plus images, containers and plain View elements. inflate builds the view tree and
 * passes it to bind. bind finds each child in a fixed order and throws on the first one that is
 * absent, so every field of a returned binding is non-null. Field names are camelCase forms of the
 * layout ids, which mix snake_case and camelCase.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sy277.app.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite the btn prefix, this is a TextView; click handling must be attached by the owner.
   */
  @NonNull
  public final TextView btnForgetPassword;

  /**
   * Typed as ImageView, not as a button.
   */
  @NonNull
  public final ImageView btnHistoryAccount;

  @NonNull
  public final SuperButton btnLogin;

  /**
   * Another TextView with a btn prefix; it is not a Button type.
   */
  @NonNull
  public final TextView btnMobileAction;

  @NonNull
  public final QMUIRoundButton btnRegisterAction;

  /**
   * This checkbox's checked state is only exposed; the binding enforces nothing based on it.
   */
  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final CheckBox cbPasswordVisiblePhone;

  /**
   * etPassword and etUsername are AppCompatEditText fields; the binding neither reads nor clears
   * their text.
   */
  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatEditText etUsername;

  @NonNull
  public final AppCompatImageButton iBtnBack;

  @NonNull
  public final ImageView ivLoginLogo;

  @NonNull
  public final LinearLayout llContentLayout;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final ImageView loginIv1;

  @NonNull
  public final ImageView loginIv2;

  @NonNull
  public final TextView loginTv1;

  /**
   * loginV to loginV3 are plain View fields with no narrower type; the lookups check only that
   * each id exists.
   */
  @NonNull
  public final View loginV;

  @NonNull
  public final View loginV1;

  @NonNull
  public final View loginV2;

  @NonNull
  public final View loginV3;

  @NonNull
  public final TextView tvLoginAgreement;

  /**
   * Private, so instances come only from bind after all 21 lookups succeed.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnForgetPassword,
      @NonNull ImageView btnHistoryAccount, @NonNull SuperButton btnLogin,
      @NonNull TextView btnMobileAction, @NonNull QMUIRoundButton btnRegisterAction,
      @NonNull CheckBox cbAgreement, @NonNull CheckBox cbPasswordVisiblePhone,
      @NonNull AppCompatEditText etPassword, @NonNull AppCompatEditText etUsername,
      @NonNull AppCompatImageButton iBtnBack, @NonNull ImageView ivLoginLogo,
      @NonNull LinearLayout llContentLayout, @NonNull LinearLayout llPrivacy,
      @NonNull ImageView loginIv1, @NonNull ImageView loginIv2, @NonNull TextView loginTv1,
      @NonNull View loginV, @NonNull View loginV1, @NonNull View loginV2, @NonNull View loginV3,
      @NonNull TextView tvLoginAgreement) {
    this.rootView = rootView;
    this.btnForgetPassword = btnForgetPassword;
    this.btnHistoryAccount = btnHistoryAccount;
    this.btnLogin = btnLogin;
    this.btnMobileAction = btnMobileAction;
    this.btnRegisterAction = btnRegisterAction;
    this.cbAgreement = cbAgreement;
    this.cbPasswordVisiblePhone = cbPasswordVisiblePhone;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.iBtnBack = iBtnBack;
    this.ivLoginLogo = ivLoginLogo;
    this.llContentLayout = llContentLayout;
    this.llPrivacy = llPrivacy;
    this.loginIv1 = loginIv1;
    this.loginIv2 = loginIv2;
    this.loginTv1 = loginTv1;
    this.loginV = loginV;
    this.loginV1 = loginV1;
    this.loginV2 = loginV2;
    this.loginV3 = loginV3;
    this.tvLoginAgreement = tvLoginAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received and cast.
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The view is added by hand below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is stored before its lookup, so when a lookup returns null the break leaves id
    // naming that view. Example: if btn_forget_password and btn_history_account are found and
    // btn_login is not, id holds R.id.btn_login, and none of the later lookups run.
    missingId: {
      // The R.id name here is snake_case, while the field is camelCase.
      id = R.id.btn_forget_password;
      TextView btnForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgetPassword == null) {
        break missingId;
      }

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

      // This id is camelCase, like the field, unlike the snake_case ids around it.
      id = R.id.btnMobileAction;
      TextView btnMobileAction = ViewBindings.findChildViewById(rootView, id);
      if (btnMobileAction == null) {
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

      id = R.id.cb_password_visible_phone;
      CheckBox cbPasswordVisiblePhone = ViewBindings.findChildViewById(rootView, id);
      if (cbPasswordVisiblePhone == null) {
        break missingId;
      }

      id = R.id.et_password;
      // The password and username fields are found separately, password first, so a missing
      // password field is reported even when the username field is also missing.
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_username;
      AppCompatEditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.iBtnBack;
      AppCompatImageButton iBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (iBtnBack == null) {
        break missingId;
      }

      id = R.id.iv_login_logo;
      ImageView ivLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      id = R.id.ll_content_layout;
      LinearLayout llContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llContentLayout == null) {
        break missingId;
      }

      id = R.id.llPrivacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.login_iv1;
      ImageView loginIv1 = ViewBindings.findChildViewById(rootView, id);
      if (loginIv1 == null) {
        break missingId;
      }

      id = R.id.login_iv2;
      ImageView loginIv2 = ViewBindings.findChildViewById(rootView, id);
      if (loginIv2 == null) {
        break missingId;
      }

      id = R.id.login_tv1;
      TextView loginTv1 = ViewBindings.findChildViewById(rootView, id);
      if (loginTv1 == null) {
        break missingId;
      }

      id = R.id.login_v;
      // A lookup typed as View accepts any widget with this id.
      View loginV = ViewBindings.findChildViewById(rootView, id);
      if (loginV == null) {
        break missingId;
      }

      id = R.id.login_v1;
      View loginV1 = ViewBindings.findChildViewById(rootView, id);
      if (loginV1 == null) {
        break missingId;
      }

      id = R.id.login_v2;
      View loginV2 = ViewBindings.findChildViewById(rootView, id);
      if (loginV2 == null) {
        break missingId;
      }

      id = R.id.login_v3;
      View loginV3 = ViewBindings.findChildViewById(rootView, id);
      if (loginV3 == null) {
        break missingId;
      }

      id = R.id.tv_login_agreement;
      TextView tvLoginAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginAgreement == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws here even after all
      // children are found.
      return new FragmentLoginBinding((ConstraintLayout) rootView, btnForgetPassword,
          btnHistoryAccount, btnLogin, btnMobileAction, btnRegisterAction, cbAgreement,
          cbPasswordVisiblePhone, etPassword, etUsername, iBtnBack, ivLoginLogo, llContentLayout,
          llPrivacy, loginIv1, loginIv2, loginTv1, loginV, loginV1, loginV2, loginV3,
          tvLoginAgreement);
    }
    // The message holds the full resource name of the id that failed, such as one ending in
    // id/tv_login_agreement when only the last lookup misses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
