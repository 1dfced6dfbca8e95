/*
 * Exposes the device-model selection layout as typed fields: a search field, a scan icon, a list
 * and a scan hint. The inflate overloads both build the view and pass it to bind. bind requires
 * all four children and reports the first missing one by resource name. After construction the
 * fields never change, so a holder stays tied to the one view tree it was built from.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

public final class ActivitySelectDeviceModelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etSearch;

    /**
     * Typed as ImageView; click handling, if any, is attached by the caller, not here.
     */
    @NonNull
    public final ImageView ivScan;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvScanTips;

    private ActivitySelectDeviceModelBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText etSearch, @NonNull ImageView ivScan, @NonNull RecyclerView recyclerView,
            @NonNull TextView tvScanTips) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivScan = ivScan;
        this.recyclerView = recyclerView;
        this.tvScanTips = tvScanTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectDeviceModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectDeviceModelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is created against the parent's layout params but not attached by the inflater,
        // so the returned view is the layout root. The explicit addView then attaches it if asked,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_select_device_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectDeviceModelBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declaration order: et_search, iv_scan, recycler_view, then tv_scan_tips.
        // Each assigns id before searching, so a null result breaks out with that id still set. If
        // only tv_scan_tips is missing, the first three lookups succeed and the message names
        // tv_scan_tips.
        missingId: {
            id = R.id.et_search;
            EditText etSearch = rootView.findViewById(id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_scan;
            ImageView ivScan = rootView.findViewById(id);
            if (ivScan == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_scan_tips;
            TextView tvScanTips = rootView.findViewById(id);
            if (tvScanTips == null) {
                break missingId;
            }

            // This return is reached only after all four views are found. A root that is not a
            // ConstraintLayout fails the cast here.
            return new ActivitySelectDeviceModelBinding((ConstraintLayout) rootView, etSearch, ivScan,
                    recyclerView, tvScanTips);
        }
        // The error path resolves the stored id to a resource name for the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
