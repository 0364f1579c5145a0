/*
 * Gives typed access to the views of the fragment_viewpager layout, whose root is a LinearLayout.
 * The inflate methods build that layout and hand its root to bind. bind collects thirteen child
 * views by id and reuses the root itself as llRootview before calling the private constructor. Any
 * absent id makes bind throw, so a returned binding has every field set.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.sy277.app.R;

public final class FragmentViewpagerBinding implements ViewBinding {

    /**
     * Same object as llRootview, since both come from the view passed to bind.
     */
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clHeader;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final View indicatorLine;

    @NonNull
    public final LinearLayout llContentLayout;

    /**
     * Declared as FrameLayout, and the lookup in bind expects the same class.
     */
    @NonNull
    public final FrameLayout llDynamicPager;

    @NonNull
    public final LinearLayout llRootview;

    @NonNull
    public final TextView tvTitle1;

    @NonNull
    public final TextView tvTitle2;

    @NonNull
    public final View v1;

    @NonNull
    public final View v2;

    @NonNull
    public final View vDot1;

    @NonNull
    public final View vDot2;

    @NonNull
    public final View vM;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Called only from bind once every lookup has succeeded. It stores the references unchanged.
     */
    private FragmentViewpagerBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clHeader, @NonNull LinearLayout contentLayout,
            @NonNull View indicatorLine, @NonNull LinearLayout llContentLayout,
            @NonNull FrameLayout llDynamicPager, @NonNull LinearLayout llRootview,
            @NonNull TextView tvTitle1, @NonNull TextView tvTitle2, @NonNull View v1,
            @NonNull View v2, @NonNull View vDot1, @NonNull View vDot2, @NonNull View vM,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.clHeader = clHeader;
        this.contentLayout = contentLayout;
        this.indicatorLine = indicatorLine;
        this.llContentLayout = llContentLayout;
        this.llDynamicPager = llDynamicPager;
        this.llRootview = llRootview;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
        this.v1 = v1;
        this.v2 = v2;
        this.vDot1 = vDot1;
        this.vDot2 = vDot2;
        this.vM = vM;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentViewpagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, and the parent only supplies layout params for the root.
        // Attaching is done below when requested.
        View root = inflater.inflate(R.layout.fragment_viewpager, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent, otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentViewpagerBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks to the throw below, leaving id set to the resource that was
        // missing.
        missingId:
        {
            id = R.id.clHeader;
            ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
            if (clHeader == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.indicator_line;
            View indicatorLine = ViewBindings.findChildViewById(rootView, id);
            if (indicatorLine == null) {
                break missingId;
            }

            id = R.id.ll_content_layout;
            LinearLayout llContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (llContentLayout == null) {
                break missingId;
            }

            id = R.id.ll_dynamic_pager;
            FrameLayout llDynamicPager = ViewBindings.findChildViewById(rootView, id);
            if (llDynamicPager == null) {
                break missingId;
            }

            // The root is cast rather than searched for, because findChildViewById looks only
            // among the root's descendants. As a result llRootview and getRoot return the same
            // view. A root that is not a LinearLayout throws ClassCastException here, before the
            // remaining lookups run.
            LinearLayout llRootview = (LinearLayout) rootView;

            id = R.id.tvTitle1;
            TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle1 == null) {
                break missingId;
            }

            id = R.id.tvTitle2;
            TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle2 == null) {
                break missingId;
            }

            // v1, v2, vDot1, vDot2 and vM are typed as plain View, so their lookups only require
            // the id to exist.
            id = R.id.v1;
            View v1 = ViewBindings.findChildViewById(rootView, id);
            if (v1 == null) {
                break missingId;
            }

            id = R.id.v2;
            View v2 = ViewBindings.findChildViewById(rootView, id);
            if (v2 == null) {
                break missingId;
            }

            id = R.id.vDot1;
            View vDot1 = ViewBindings.findChildViewById(rootView, id);
            if (vDot1 == null) {
                break missingId;
            }

            id = R.id.vDot2;
            View vDot2 = ViewBindings.findChildViewById(rootView, id);
            if (vDot2 == null) {
                break missingId;
            }

            id = R.id.vM;
            View vM = ViewBindings.findChildViewById(rootView, id);
            if (vM == null) {
                break missingId;
            }

            // Last lookup. If only view_pager is absent, the twelve earlier lookups succeed and
            // the message names view_pager.
            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // This repeats the cast already made for llRootview, so it cannot fail at this point.
            return new FragmentViewpagerBinding((LinearLayout) rootView, clHeader, contentLayout,
                    indicatorLine, llContentLayout, llDynamicPager, llRootview, tvTitle1, tvTitle2,
                    v1, v2, vDot1, vDot2, vM, viewPager);
        }
        // Converts the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
