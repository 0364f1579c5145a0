/*
 * Wraps the layout_pop layout, which exposes no child views, so the binding holds only its
 * ConstraintLayout root. inflate builds the layout and passes its root to bind, which checks it
 * for null and casts it.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sy277.app.R;

import java.util.Objects;

public final class LayoutPopBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    private LayoutPopBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_pop, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPopBinding bind(@NonNull View rootView) {
        // With no child lookups there is no missing-id path. A null root fails here with a
        // NullPointerException whose message is rootView, and a root that is not a
        // ConstraintLayout fails in the cast below.
        Objects.requireNonNull(rootView, "rootView");
        return new LayoutPopBinding((ConstraintLayout) rootView);
    }
}
