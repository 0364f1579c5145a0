/*
 * Holds typed references to the views of the fragment_register layout, so callers reach them
 * without casting lookups of their own. Callers either inflate the layout through one of the
 * inflate methods or pass an already inflated root to bind. Both paths end in bind, which finds
 * each of the eighteen child views by id in field order and calls the private constructor only
 * after all of them are found. The fields are final and set once. A layout without any one of the
 * ids makes bind throw instead of returning a partly filled binding.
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

public final class FragmentRegisterBinding implements ViewBinding {

    /**
     * Root of the layout, returned by getRoot. bind gets it by casting the view it was given,
     * never by an id lookup.
     */
    private final ConstraintLayout rootView;

    @NonNull
    public final QMUIRoundButton btnMobileAction;

    @NonNull
    public final SuperButton btnRegister;

    @NonNull
    public final CheckBox cbAgreement;

    @NonNull
    public final CheckBox cbPasswordVisible;

    @NonNull
    public final CheckBox cbPasswordVisibleConfirm;

    @NonNull
    public final AppCompatEditText etRegisterAccount;

    @NonNull
    public final AppCompatEditText etRegisterAccountPassword;

    @NonNull
    public final AppCompatEditText etRegisterAccountPasswordConfirm;

    @NonNull
    public final AppCompatImageButton iBtnBack;

    @NonNull
    public final LinearLayout llContentLayout;

    @NonNull
    public final ImageView registerIv1;

    @NonNull
    public final ImageView registerIv2;

    @NonNull
    public final ImageView registerIv3;

    @NonNull
    public final View registerV1;

    @NonNull
    public final View registerV2;

    @NonNull
    public final View registerV3;

    @NonNull
    public final TextView tvLoginAgreement;

    @NonNull
    public final TextView tvRegister;

    /**
     * Only bind calls this, and only after every lookup has succeeded, which is why each argument
     * can be marked NonNull. It stores the references unchanged.
     */
    private FragmentRegisterBinding(@NonNull ConstraintLayout rootView,
            @NonNull QMUIRoundButton btnMobileAction, @NonNull SuperButton btnRegister,
            @NonNull CheckBox cbAgreement, @NonNull CheckBox cbPasswordVisible,
            @NonNull CheckBox cbPasswordVisibleConfirm,
            @NonNull AppCompatEditText etRegisterAccount,
            @NonNull AppCompatEditText etRegisterAccountPassword,
            @NonNull AppCompatEditText etRegisterAccountPasswordConfirm,
            @NonNull AppCompatImageButton iBtnBack, @NonNull LinearLayout llContentLayout,
            @NonNull ImageView registerIv1, @NonNull ImageView registerIv2,
            @NonNull ImageView registerIv3, @NonNull View registerV1, @NonNull View registerV2,
            @NonNull View registerV3, @NonNull TextView tvLoginAgreement,
            @NonNull TextView tvRegister) {
        this.rootView = rootView;
        this.btnMobileAction = btnMobileAction;
        this.btnRegister = btnRegister;
        this.cbAgreement = cbAgreement;
        this.cbPasswordVisible = cbPasswordVisible;
        this.cbPasswordVisibleConfirm = cbPasswordVisibleConfirm;
        this.etRegisterAccount = etRegisterAccount;
        this.etRegisterAccountPassword = etRegisterAccountPassword;
        this.etRegisterAccountPasswordConfirm = etRegisterAccountPasswordConfirm;
        this.iBtnBack = iBtnBack;
        this.llContentLayout = llContentLayout;
        this.registerIv1 = registerIv1;
        this.registerIv2 = registerIv2;
        this.registerIv3 = registerIv3;
        this.registerV1 = registerV1;
        this.registerV2 = registerV2;
        this.registerV3 = registerV3;
        this.tvLoginAgreement = tvLoginAgreement;
        this.tvRegister = tvRegister;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object that was passed to bind, typed as ConstraintLayout rather than
        // plain View.
        return rootView;
    }

    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no ViewGroup to build the root's layout params from.
        // Use the three-argument form when the eventual parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here: a non-null parent still shapes the root's layout
        // params, and attaching happens separately below so one bind path serves both cases.
        View root = inflater.inflate(R.layout.fragment_register, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRegisterBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id of the first view that
        // was not found.
        int id;
        // A missing view breaks out of this labeled block, skips the return and lands on the throw
        // below. Lookups run in field order, so when several ids are absent only the first is
        // reported.
        missingId:
        {
            id = R.id.btnMobileAction;
            // findChildViewById searches the descendants of rootView and returns null when none
            // has this id. The result is assigned to the field's type, so a view with this id but
            // an unrelated class would fail with ClassCastException rather than with the
            // missing-view message.
            QMUIRoundButton btnMobileAction = ViewBindings.findChildViewById(rootView, id);
            if (btnMobileAction == null) {
                break missingId;
            }

            id = R.id.btn_register;
            SuperButton btnRegister = ViewBindings.findChildViewById(rootView, id);
            if (btnRegister == null) {
                break missingId;
            }

            id = R.id.cb_agreement;
            // Example: if the layout lacks cb_agreement, the two button lookups succeed, id
            // becomes R.id.cb_agreement, the null check breaks, and the exception message ends
            // with the resource name of cb_agreement.
            CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
            if (cbAgreement == null) {
                break missingId;
            }

            id = R.id.cb_password_visible;
            CheckBox cbPasswordVisible = ViewBindings.findChildViewById(rootView, id);
            if (cbPasswordVisible == null) {
                break missingId;
            }

            id = R.id.cb_password_visible_confirm;
            CheckBox cbPasswordVisibleConfirm = ViewBindings.findChildViewById(rootView, id);
            if (cbPasswordVisibleConfirm == null) {
                break missingId;
            }

            id = R.id.et_register_account;
            // The three edit texts are separate ids and each is required, so a layout without the
            // confirm field fails at et_register_account_password_confirm.
            AppCompatEditText etRegisterAccount = ViewBindings.findChildViewById(rootView, id);
            if (etRegisterAccount == null) {
                break missingId;
            }

            id = R.id.et_register_account_password;
            AppCompatEditText etRegisterAccountPassword = ViewBindings.findChildViewById(rootView, id);
            if (etRegisterAccountPassword == null) {
                break missingId;
            }

            id = R.id.et_register_account_password_confirm;
            AppCompatEditText etRegisterAccountPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
            if (etRegisterAccountPasswordConfirm == null) {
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

            id = R.id.register_iv1;
            ImageView registerIv1 = ViewBindings.findChildViewById(rootView, id);
            if (registerIv1 == null) {
                break missingId;
            }

            id = R.id.register_iv2;
            ImageView registerIv2 = ViewBindings.findChildViewById(rootView, id);
            if (registerIv2 == null) {
                break missingId;
            }

            id = R.id.register_iv3;
            ImageView registerIv3 = ViewBindings.findChildViewById(rootView, id);
            if (registerIv3 == null) {
                break missingId;
            }

            id = R.id.register_v1;
            // registerV1 to registerV3 are typed only as View, so any view class under these ids
            // satisfies the lookup.
            View registerV1 = ViewBindings.findChildViewById(rootView, id);
            if (registerV1 == null) {
                break missingId;
            }

            id = R.id.register_v2;
            View registerV2 = ViewBindings.findChildViewById(rootView, id);
            if (registerV2 == null) {
                break missingId;
            }

            id = R.id.register_v3;
            View registerV3 = ViewBindings.findChildViewById(rootView, id);
            if (registerV3 == null) {
                break missingId;
            }

            id = R.id.tv_login_agreement;
            TextView tvLoginAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginAgreement == null) {
                break missingId;
            }

            id = R.id.tvRegister;
            TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
            if (tvRegister == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a ConstraintLayout. A root of another
            // class throws ClassCastException here, after every child has been found.
            return new FragmentRegisterBinding((ConstraintLayout) rootView, btnMobileAction,
                    btnRegister, cbAgreement, cbPasswordVisible, cbPasswordVisibleConfirm,
                    etRegisterAccount, etRegisterAccountPassword, etRegisterAccountPasswordConfirm,
                    iBtnBack, llContentLayout, registerIv1, registerIv2, registerIv3, registerV1,
                    registerV2, registerV3, tvLoginAgreement, tvRegister);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // It throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means callers never receive a binding with
        // absent views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
