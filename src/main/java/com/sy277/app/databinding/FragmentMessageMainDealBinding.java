/*
 * Binds the fragment_message_main_deal layout's two buttons, its EditText, a content LinearLayout
 * and an XRecyclerView to typed fields. It follows the same inflate-then-bind path as
 * FragmentMeBinding, where bind checks each id in order and throws on the first one absent.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sy277.app.R;

/**
 * Unlike FragmentMeBinding, the root here is kept only as rootView, with no extra field aliasing
 * it.
 */
public final class FragmentMessageMainDealBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnDeleteMessageId;

    @NonNull
    public final Button btnUnreadMessageId;

    @NonNull
    public final EditText etMessageId;

    /**
     * Here ll_content_layout is found as a LinearLayout, while fragment_me's view with the same id
     * is a NestedScrollView, so the two layouts' ids do not imply the same view type.
     */
    @NonNull
    public final LinearLayout llContentLayout;

    /**
     * XRecyclerView comes from com.jcodecraeer.xrecyclerview. Its declared type must match the
     * layout, or the lookup cast throws.
     */
    @NonNull
    public final XRecyclerView xRecyclerView;

    private FragmentMessageMainDealBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnDeleteMessageId, @NonNull Button btnUnreadMessageId,
            @NonNull EditText etMessageId, @NonNull LinearLayout llContentLayout,
            @NonNull XRecyclerView xRecyclerView) {
        this.rootView = rootView;
        this.btnDeleteMessageId = btnDeleteMessageId;
        this.btnUnreadMessageId = btnUnreadMessageId;
        this.etMessageId = etMessageId;
        this.llContentLayout = llContentLayout;
        this.xRecyclerView = xRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMessageMainDealBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it
     * directly.
     */
    @NonNull
    public static FragmentMessageMainDealBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_message_main_deal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMessageMainDealBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one breaks out with its id.
        int id;
        // Lookups run in the order btn_delete_message_id, btn_unread_message_id, et_message_id,
        // ll_content_layout, xRecyclerView, so the error always names the earliest of these that
        // is missing.
        missingId: {
            id = R.id.btn_delete_message_id;
            Button btnDeleteMessageId = ViewBindings.findChildViewById(rootView, id);
            if (btnDeleteMessageId == null) {
                break missingId;
            }

            id = R.id.btn_unread_message_id;
            Button btnUnreadMessageId = ViewBindings.findChildViewById(rootView, id);
            if (btnUnreadMessageId == null) {
                break missingId;
            }

            id = R.id.et_message_id;
            EditText etMessageId = ViewBindings.findChildViewById(rootView, id);
            if (etMessageId == null) {
                break missingId;
            }

            id = R.id.ll_content_layout;
            LinearLayout llContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (llContentLayout == null) {
                break missingId;
            }

            id = R.id.xRecyclerView;
            XRecyclerView xRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (xRecyclerView == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException after all
            // five lookups have succeeded.
            return new FragmentMessageMainDealBinding((LinearLayout) rootView, btnDeleteMessageId,
                    btnUnreadMessageId, etMessageId, llContentLayout, xRecyclerView);
        }
        // For example, if only et_message_id is absent, both button lookups pass, id holds
        // R.id.et_message_id at the break, and that id's resource name is put into the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
