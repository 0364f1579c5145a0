/*
 * Binds the views of the fragment_me layout to typed fields, so callers can reach them without
 * their own findViewById calls. Either inflate method builds the view tree from
 * R.layout.fragment_me and hands its root to bind. bind looks up each required child by id, checks
 * it for null, and passes them all to the private constructor. The object only holds these
 * references, and every field is final once it is built. If a required id is absent, bind throws
 * rather than returning a partial binding, and the error names the first id missing in lookup
 * order.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.CircleImageView;
import com.sy277.app.R;

public final class FragmentMeBinding implements ViewBinding {
    /**
     * The root of the bound tree, returned by getRoot. bind stores this same object in llRootview,
     * so both fields refer to one LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field is set once from bind's lookups and is non-null by the time the binding
     * exists, so callers need no null checks of their own.
     */
    @NonNull
    public final ConstraintLayout cl;

    @NonNull
    public final AppCompatEditText etExchange;

    /**
     * Typed as ConstraintLayout's Guideline, a positioning helper for constraints rather than a
     * content view.
     */
    @NonNull
    public final Guideline guideTop;

    @NonNull
    public final ImageView ivActive;

    @NonNull
    public final ImageView ivAd;

    /**
     * Comes from com.allen.library rather than the platform. As with every lookup in bind, the
     * declared type must match the view class in the layout, or the cast of the generic lookup
     * result throws ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final CircleImageView ivIcon;

    @NonNull
    public final ImageView ivKefu;

    @NonNull
    public final ImageView ivPlus;

    @NonNull
    public final ImageView ivSetting;

    /**
     * Declared as plain View despite its prefix, so only View methods are available on it without
     * a cast.
     */
    @NonNull
    public final View ivTop;

    @NonNull
    public final NestedScrollView llContentLayout;

    /**
     * Not a separate child: this is the root view itself, the same reference as rootView.
     */
    @NonNull
    public final LinearLayout llRootview;

    @NonNull
    public final TextView t1;

    @NonNull
    public final TextView tvCoupon;

    @NonNull
    public final TextView tvCouponCount;

    @NonNull
    public final TextView tvDaibi;

    @NonNull
    public final TextView tvDotMessage;

    @NonNull
    public final TextView tvDotTips;

    @NonNull
    public final TextView tvDownload;

    @NonNull
    public final TextView tvExchange;

    @NonNull
    public final TextView tvExchangeRecord;

    @NonNull
    public final TextView tvGameCard;

    @NonNull
    public final TextView tvGuide;

    @NonNull
    public final TextView tvIntegral;

    @NonNull
    public final TextView tvLang;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvMobile;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvPlus;

    @NonNull
    public final TextView tvPlusActive;

    @NonNull
    public final TextView tvPlusStatus;

    @NonNull
    public final TextView tvPlusT2;

    @NonNull
    public final TextView tvReal;

    @NonNull
    public final TextView tvRecord;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvTask;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvUserHomePage;

    @NonNull
    public final TextView tvUsername;

    @NonNull
    public final TextView v;

    /**
     * These four are declared as plain View, so they expose only View behaviour to callers.
     */
    @NonNull
    public final View vIntegral;

    @NonNull
    public final View vPlus;

    @NonNull
    public final View vRecharge;

    @NonNull
    public final View vUserAction;

    @NonNull
    public final View vl;

    @NonNull
    public final View vr;

    /**
     * Private, so bind is the only way to build a binding. Many parameters share the TextView
     * type, so passing two of them in swapped order would still compile and bind the wrong views
     * to the fields.
     */
    private FragmentMeBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout cl,
            @NonNull AppCompatEditText etExchange, @NonNull Guideline guideTop,
            @NonNull ImageView ivActive, @NonNull ImageView ivAd, @NonNull CircleImageView ivIcon,
            @NonNull ImageView ivKefu, @NonNull ImageView ivPlus, @NonNull ImageView ivSetting,
            @NonNull View ivTop, @NonNull NestedScrollView llContentLayout,
            @NonNull LinearLayout llRootview, @NonNull TextView t1, @NonNull TextView tvCoupon,
            @NonNull TextView tvCouponCount, @NonNull TextView tvDaibi,
            @NonNull TextView tvDotMessage, @NonNull TextView tvDotTips,
            @NonNull TextView tvDownload, @NonNull TextView tvExchange,
            @NonNull TextView tvExchangeRecord, @NonNull TextView tvGameCard,
            @NonNull TextView tvGuide, @NonNull TextView tvIntegral, @NonNull TextView tvLang,
            @NonNull TextView tvMessage, @NonNull TextView tvMobile, @NonNull TextView tvNickname,
            @NonNull TextView tvPlus, @NonNull TextView tvPlusActive,
            @NonNull TextView tvPlusStatus, @NonNull TextView tvPlusT2, @NonNull TextView tvReal,
            @NonNull TextView tvRecord, @NonNull TextView tvShare, @NonNull TextView tvTask,
            @NonNull TextView tvTip, @NonNull TextView tvTips, @NonNull TextView tvUserHomePage,
            @NonNull TextView tvUsername, @NonNull TextView v, @NonNull View vIntegral,
            @NonNull View vPlus, @NonNull View vRecharge, @NonNull View vUserAction, @NonNull View vl,
            @NonNull View vr) {
        this.rootView = rootView;
        this.cl = cl;
        this.etExchange = etExchange;
        this.guideTop = guideTop;
        this.ivActive = ivActive;
        this.ivAd = ivAd;
        this.ivIcon = ivIcon;
        this.ivKefu = ivKefu;
        this.ivPlus = ivPlus;
        this.ivSetting = ivSetting;
        this.ivTop = ivTop;
        this.llContentLayout = llContentLayout;
        this.llRootview = llRootview;
        this.t1 = t1;
        this.tvCoupon = tvCoupon;
        this.tvCouponCount = tvCouponCount;
        this.tvDaibi = tvDaibi;
        this.tvDotMessage = tvDotMessage;
        this.tvDotTips = tvDotTips;
        this.tvDownload = tvDownload;
        this.tvExchange = tvExchange;
        this.tvExchangeRecord = tvExchangeRecord;
        this.tvGameCard = tvGameCard;
        this.tvGuide = tvGuide;
        this.tvIntegral = tvIntegral;
        this.tvLang = tvLang;
        this.tvMessage = tvMessage;
        this.tvMobile = tvMobile;
        this.tvNickname = tvNickname;
        this.tvPlus = tvPlus;
        this.tvPlusActive = tvPlusActive;
        this.tvPlusStatus = tvPlusStatus;
        this.tvPlusT2 = tvPlusT2;
        this.tvReal = tvReal;
        this.tvRecord = tvRecord;
        this.tvShare = tvShare;
        this.tvTask = tvTask;
        this.tvTip = tvTip;
        this.tvTips = tvTips;
        this.tvUserHomePage = tvUserHomePage;
        this.tvUsername = tvUsername;
        this.v = v;
        this.vIntegral = vIntegral;
        this.vPlus = vPlus;
        this.vRecharge = vRecharge;
        this.vUserAction = vUserAction;
        this.vl = vl;
        this.vr = vr;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, matching the root cast in bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attach, so the root gets no layout params derived from a parent
     * and is left detached.
     */
    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while attachToRoot is false lets LayoutInflater build layout params
        // suited to that parent without attaching. Attaching is then done explicitly below, so
        // bind always receives the inflated root itself.
        View root = inflater.inflate(R.layout.fragment_me, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a view tree that was already inflated, such as one created by a fragment. rootView
     * must be a LinearLayout, or the casts below throw ClassCastException.
     */
    @NonNull
    public static FragmentMeBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one breaks out with its id.
        int id;
        // The labeled block is left by break only when a lookup returns null. That skips the
        // return and falls through to the error lines, so the constructor is reached only when
        // every lookup has succeeded.
        missingId: {
            // id is reassigned before each lookup, so after a break it still holds the id that
            // failed.
            id = R.id.cl;
            ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
            if (cl == null) {
                break missingId;
            }

            id = R.id.etExchange;
            AppCompatEditText etExchange = ViewBindings.findChildViewById(rootView, id);
            if (etExchange == null) {
                break missingId;
            }

            id = R.id.guide_top;
            Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
            if (guideTop == null) {
                break missingId;
            }

            id = R.id.ivActive;
            ImageView ivActive = ViewBindings.findChildViewById(rootView, id);
            if (ivActive == null) {
                break missingId;
            }

            id = R.id.ivAd;
            ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
            if (ivAd == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            CircleImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ivKefu;
            ImageView ivKefu = ViewBindings.findChildViewById(rootView, id);
            if (ivKefu == null) {
                break missingId;
            }

            id = R.id.ivPlus;
            ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
            if (ivPlus == null) {
                break missingId;
            }

            id = R.id.ivSetting;
            ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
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

            // No lookup or null check here, because the root is cast directly. Its position in the
            // sequence does not affect which id is reported, since it never breaks.
            LinearLayout llRootview = (LinearLayout) rootView;

            id = R.id.t1;
            TextView t1 = ViewBindings.findChildViewById(rootView, id);
            if (t1 == null) {
                break missingId;
            }

            id = R.id.tvCoupon;
            TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
            if (tvCoupon == null) {
                break missingId;
            }

            id = R.id.tvCouponCount;
            TextView tvCouponCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponCount == null) {
                break missingId;
            }

            id = R.id.tvDaibi;
            TextView tvDaibi = ViewBindings.findChildViewById(rootView, id);
            if (tvDaibi == null) {
                break missingId;
            }

            id = R.id.tvDotMessage;
            TextView tvDotMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvDotMessage == null) {
                break missingId;
            }

            id = R.id.tvDotTips;
            TextView tvDotTips = ViewBindings.findChildViewById(rootView, id);
            if (tvDotTips == null) {
                break missingId;
            }

            id = R.id.tvDownload;
            TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvDownload == null) {
                break missingId;
            }

            id = R.id.tvExchange;
            TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
            if (tvExchange == null) {
                break missingId;
            }

            id = R.id.tvExchangeRecord;
            TextView tvExchangeRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvExchangeRecord == null) {
                break missingId;
            }

            id = R.id.tvGameCard;
            TextView tvGameCard = ViewBindings.findChildViewById(rootView, id);
            if (tvGameCard == null) {
                break missingId;
            }

            id = R.id.tvGuide;
            TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvGuide == null) {
                break missingId;
            }

            id = R.id.tvIntegral;
            TextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
            if (tvIntegral == null) {
                break missingId;
            }

            id = R.id.tvLang;
            TextView tvLang = ViewBindings.findChildViewById(rootView, id);
            if (tvLang == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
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

            id = R.id.tvPlus;
            TextView tvPlus = ViewBindings.findChildViewById(rootView, id);
            if (tvPlus == null) {
                break missingId;
            }

            id = R.id.tvPlusActive;
            TextView tvPlusActive = ViewBindings.findChildViewById(rootView, id);
            if (tvPlusActive == null) {
                break missingId;
            }

            id = R.id.tvPlusStatus;
            TextView tvPlusStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvPlusStatus == null) {
                break missingId;
            }

            id = R.id.tvPlusT2;
            TextView tvPlusT2 = ViewBindings.findChildViewById(rootView, id);
            if (tvPlusT2 == null) {
                break missingId;
            }

            id = R.id.tvReal;
            TextView tvReal = ViewBindings.findChildViewById(rootView, id);
            if (tvReal == null) {
                break missingId;
            }

            id = R.id.tvRecord;
            TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvRecord == null) {
                break missingId;
            }

            id = R.id.tvShare;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.tvTask;
            TextView tvTask = ViewBindings.findChildViewById(rootView, id);
            if (tvTask == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tvTips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tvUserHomePage;
            TextView tvUserHomePage = ViewBindings.findChildViewById(rootView, id);
            if (tvUserHomePage == null) {
                break missingId;
            }

            id = R.id.tvUsername;
            TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
            if (tvUsername == null) {
                break missingId;
            }

            id = R.id.v;
            TextView v = ViewBindings.findChildViewById(rootView, id);
            if (v == null) {
                break missingId;
            }

            id = R.id.vIntegral;
            View vIntegral = ViewBindings.findChildViewById(rootView, id);
            if (vIntegral == null) {
                break missingId;
            }

            id = R.id.vPlus;
            View vPlus = ViewBindings.findChildViewById(rootView, id);
            if (vPlus == null) {
                break missingId;
            }

            id = R.id.vRecharge;
            View vRecharge = ViewBindings.findChildViewById(rootView, id);
            if (vRecharge == null) {
                break missingId;
            }

            id = R.id.vUserAction;
            View vUserAction = ViewBindings.findChildViewById(rootView, id);
            if (vUserAction == null) {
                break missingId;
            }

            id = R.id.vl;
            View vl = ViewBindings.findChildViewById(rootView, id);
            if (vl == null) {
                break missingId;
            }

            id = R.id.vr;
            View vr = ViewBindings.findChildViewById(rootView, id);
            if (vr == null) {
                break missingId;
            }

            // The argument order must follow the constructor's parameter list exactly. The root is
            // cast again here even though llRootview already holds it.
            return new FragmentMeBinding((LinearLayout) rootView, cl, etExchange, guideTop, ivActive,
                    ivAd, ivIcon, ivKefu, ivPlus, ivSetting, ivTop, llContentLayout, llRootview, t1,
                    tvCoupon, tvCouponCount, tvDaibi, tvDotMessage, tvDotTips, tvDownload, tvExchange,
                    tvExchangeRecord, tvGameCard, tvGuide, tvIntegral, tvLang, tvMessage, tvMobile,
                    tvNickname, tvPlus, tvPlusActive, tvPlusStatus, tvPlusT2, tvReal, tvRecord, tvShare,
                    tvTask, tvTip, tvTips, tvUserHomePage, tvUsername, v, vIntegral, vPlus, vRecharge,
                    vUserAction, vl, vr);
        }
        // For example, if every lookup through tvIntegral succeeds but tvLang is absent, id is
        // R.id.tvLang at the break, and the message carries that id's full resource name rather
        // than its raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so callers catching only Resources or inflation
        // exceptions will not see it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
