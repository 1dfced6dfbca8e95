/*
 * Binds the product-category selection layout: a LinearLayout root holding an embedded config-type
 * layout and a list. bind finds the embedded layout's root by id and turns it into a nested
 * DeviceConfigTypeBinding. Callers therefore reach the embedded views through configTypeLayout
 * rather than through fields here.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

public final class ActivitySelectProductCategoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This field is a nested binding object, not a view; its own getRoot gives the embedded
     * layout's root view.
     */
    @NonNull
    public final DeviceConfigTypeBinding configTypeLayout;

    @NonNull
    public final RecyclerView recyclerView;

    private ActivitySelectProductCategoryBinding(@NonNull LinearLayout rootView,
            @NonNull DeviceConfigTypeBinding configTypeLayout,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.configTypeLayout = configTypeLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectProductCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectProductCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the layout root, using the parent only for layout params. addView
        // runs only when attachToParent is true and then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_select_product_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectProductCategoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The included layout is located by the id on its root inside this layout. A null
            // result breaks out before the nested bind is attempted.
            id = R.id.config_type_layout;
            View configTypeLayout = rootView.findViewById(id);
            if (configTypeLayout == null) {
                break missingId;
            }
            // The nested bind runs before recycler_view is looked up. Any exception it raises
            // leaves this method without reaching the second lookup.
            DeviceConfigTypeBinding binding_configTypeLayout = DeviceConfigTypeBinding.bind(configTypeLayout);

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // Both children are present at this point. The root must be a LinearLayout, or the
            // cast throws.
            return new ActivitySelectProductCategoryBinding((LinearLayout) rootView,
                    binding_configTypeLayout, recyclerView);
        }
        // id still holds whichever of config_type_layout or recycler_view failed, and it is turned
        // into a resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
