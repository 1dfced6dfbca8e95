/*
 * Gives the region-list screen typed references to its search box, list and tips text, so callers
 * don't look views up by hand. Both inflate overloads end in bind, and bind can also take a view
 * that is already inflated. bind finds each required child by id and builds the holder once, with
 * final fields that are never reassigned.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

public final class ActivityRegionListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView tvTips;

    private ActivityRegionListBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
                @NonNull RecyclerView rv, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.rv = rv;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRegionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegionListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root. The false
        // flag makes inflate return the layout's own root rather than the parent, which is what
        // bind needs. When attachToParent is true, parent must be non-null because addView is
        // called on it.
        View root = inflater.inflate(R.layout.activity_region_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRegionListBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup its id is stored in id, so a break leaves id naming the first child
        // that was not found. For example, if et_search is found but rv is not, the exception
        // names rv.
        missingId: {
            id = R.id.et_search;
            EditText etSearch = rootView.findViewById(id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = rootView.findViewById(id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new ActivityRegionListBinding((ConstraintLayout) rootView, etSearch, rv, tvTips);
        }
        // This point is reached only through a break, so id holds the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
