/*
 * Binds the item_game_normal layout, whose root is a LinearLayout, to seventeen typed child-view
 * fields. Callers either inflate the layout through inflate, optionally attaching it to a parent,
 * or pass a root they already hold to bind. Both paths lead to bind, which resolves every id in
 * field order and builds the binding only when all of them are present. Unlike
 * FragmentViewpagerBinding, llRootview here is searched among the root's descendants, so the
 * layout must contain a nested view with that id besides the root.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.sy277.app.R;

public final class ItemGameNormalBinding implements ViewBinding {

    /**
     * Returned by getRoot. It is distinct from llRootview, which is a descendant found by id.
     */
    private final LinearLayout rootView;

    @NonNull
    public final FlexboxLayout flexBoxLayout;

    @NonNull
    public final ImageView gameIconIV;

    @NonNull
    public final ImageView ivCoupon;

    @NonNull
    public final ImageView ivSpeedTag;

    @NonNull
    public final LinearLayout llGameDiscount;

    @NonNull
    public final LinearLayout llGameTagContainer;

    @NonNull
    public final LinearLayout llRootview;

    /**
     * Declared as LinearLayout, and bind looks it up with that type.
     */
    @NonNull
    public final LinearLayout rlTopTitle;

    /**
     * TableRow is a LinearLayout subclass, and the field keeps the narrower TableRow type.
     */
    @NonNull
    public final TableRow trGameBtType;

    @NonNull
    public final TextView tvGameBtType;

    @NonNull
    public final TextView tvGameDetail;

    @NonNull
    public final TextView tvGameIntro;

    @NonNull
    public final TextView tvGameName;

    @NonNull
    public final TextView tvGameType;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final TextView tvTag1;

    @NonNull
    public final View viewBottomLine;

    /**
     * Only bind calls this, after all seventeen lookups have returned non-null views. It stores
     * each reference as given.
     */
    private ItemGameNormalBinding(@NonNull LinearLayout rootView,
            @NonNull FlexboxLayout flexBoxLayout, @NonNull ImageView gameIconIV,
            @NonNull ImageView ivCoupon, @NonNull ImageView ivSpeedTag,
            @NonNull LinearLayout llGameDiscount, @NonNull LinearLayout llGameTagContainer,
            @NonNull LinearLayout llRootview, @NonNull LinearLayout rlTopTitle,
            @NonNull TableRow trGameBtType, @NonNull TextView tvGameBtType,
            @NonNull TextView tvGameDetail, @NonNull TextView tvGameIntro,
            @NonNull TextView tvGameName, @NonNull TextView tvGameType, @NonNull TextView tvTag,
            @NonNull TextView tvTag1, @NonNull View viewBottomLine) {
        this.rootView = rootView;
        this.flexBoxLayout = flexBoxLayout;
        this.gameIconIV = gameIconIV;
        this.ivCoupon = ivCoupon;
        this.ivSpeedTag = ivSpeedTag;
        this.llGameDiscount = llGameDiscount;
        this.llGameTagContainer = llGameTagContainer;
        this.llRootview = llRootview;
        this.rlTopTitle = rlTopTitle;
        this.trGameBtType = trGameBtType;
        this.tvGameBtType = tvGameBtType;
        this.tvGameDetail = tvGameDetail;
        this.tvGameIntro = tvGameIntro;
        this.tvGameName = tvGameName;
        this.tvGameType = tvGameType;
        this.tvTag = tvTag;
        this.tvTag1 = tvTag1;
        this.viewBottomLine = viewBottomLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the view given to bind, already cast to LinearLayout.
        return rootView;
    }

    @NonNull
    public static ItemGameNormalBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. A non-null parent only lets it build proper layout params
        // for the root before bind runs.
        View root = inflater.inflate(R.layout.item_game_normal, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and then the parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameNormalBinding bind(@NonNull View rootView) {
        // Records the id currently being looked up, so the throw below can name the view that was
        // missing.
        int id;
        // Any failed lookup breaks out of this block, bypassing the return. Only the first missing
        // id in field order is reported.
        missingId:
        {
            id = R.id.flex_box_layout;
            // findChildViewById returns null when no descendant of rootView carries the id, and
            // that null triggers the break.
            FlexboxLayout flexBoxLayout = ViewBindings.findChildViewById(rootView, id);
            if (flexBoxLayout == null) {
                break missingId;
            }

            id = R.id.gameIconIV;
            ImageView gameIconIV = ViewBindings.findChildViewById(rootView, id);
            if (gameIconIV == null) {
                break missingId;
            }

            id = R.id.ivCoupon;
            ImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
            if (ivCoupon == null) {
                break missingId;
            }

            id = R.id.iv_speed_tag;
            ImageView ivSpeedTag = ViewBindings.findChildViewById(rootView, id);
            if (ivSpeedTag == null) {
                break missingId;
            }

            id = R.id.ll_game_discount;
            LinearLayout llGameDiscount = ViewBindings.findChildViewById(rootView, id);
            if (llGameDiscount == null) {
                break missingId;
            }

            id = R.id.ll_game_tag_container;
            LinearLayout llGameTagContainer = ViewBindings.findChildViewById(rootView, id);
            if (llGameTagContainer == null) {
                break missingId;
            }

            id = R.id.ll_rootview;
            // Searched among descendants like every other id. A layout where only the root carries
            // ll_rootview would fail here with the ll_rootview message.
            LinearLayout llRootview = ViewBindings.findChildViewById(rootView, id);
            if (llRootview == null) {
                break missingId;
            }

            id = R.id.rl_top_title;
            LinearLayout rlTopTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTopTitle == null) {
                break missingId;
            }

            id = R.id.tr_game_bt_type;
            TableRow trGameBtType = ViewBindings.findChildViewById(rootView, id);
            if (trGameBtType == null) {
                break missingId;
            }

            id = R.id.tv_game_bt_type;
            // tr_game_bt_type and tv_game_bt_type are separate ids, so both the row and the text
            // view inside the layout must be present.
            TextView tvGameBtType = ViewBindings.findChildViewById(rootView, id);
            if (tvGameBtType == null) {
                break missingId;
            }

            id = R.id.tv_game_detail;
            TextView tvGameDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvGameDetail == null) {
                break missingId;
            }

            id = R.id.tv_game_intro;
            TextView tvGameIntro = ViewBindings.findChildViewById(rootView, id);
            if (tvGameIntro == null) {
                break missingId;
            }

            id = R.id.tv_game_name;
            TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
            if (tvGameName == null) {
                break missingId;
            }

            id = R.id.tv_game_type;
            TextView tvGameType = ViewBindings.findChildViewById(rootView, id);
            if (tvGameType == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.tv_tag1;
            // tv_tag and tv_tag1 are separate ids and both are required. A layout with only one of
            // them fails at the other.
            TextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTag1 == null) {
                break missingId;
            }

            id = R.id.view_bottom_line;
            // Typed as plain View, so any class with this id passes the lookup.
            View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomLine == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root. Any other root class throws ClassCastException
            // here, after all children were found.
            return new ItemGameNormalBinding((LinearLayout) rootView, flexBoxLayout, gameIconIV,
                    ivCoupon, ivSpeedTag, llGameDiscount, llGameTagContainer, llRootview,
                    rlTopTitle, trGameBtType, tvGameBtType, tvGameDetail, tvGameIntro, tvGameName,
                    tvGameType, tvTag, tvTag1, viewBottomLine);
        }
        // Resolves the failing id to its resource name so the exception message identifies the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
