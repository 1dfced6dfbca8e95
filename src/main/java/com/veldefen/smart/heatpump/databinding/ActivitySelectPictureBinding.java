/*
 * Binds the picture-selection layout, whose FrameLayout root holds a list, a preview text view, an
 * operation area and two buttons. Callers get an instance from one of the inflate overloads or
 * from bind on an existing view. bind checks five required ids in order and either returns a fully
 * populated holder or throws for the first id that is absent.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

public final class ActivitySelectPictureBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button finishSelect;

    /**
     * The operation area is exposed as a RelativeLayout. Its own children are not bound here, so
     * callers reach them through this container.
     */
    @NonNull
    public final RelativeLayout operationArea;

    /**
     * Although named as a preview, the view is bound as a TextView, so callers set its text rather
     * than an image.
     */
    @NonNull
    public final TextView previewView;

    @NonNull
    public final RecyclerView rvPicture;

    @NonNull
    public final Button skipSelect;

    private ActivitySelectPictureBinding(@NonNull FrameLayout rootView,
            @NonNull Button finishSelect, @NonNull RelativeLayout operationArea,
            @NonNull TextView previewView, @NonNull RecyclerView rvPicture,
            @NonNull Button skipSelect) {
        this.rootView = rootView;
        this.finishSelect = finishSelect;
        this.operationArea = operationArea;
        this.previewView = previewView;
        this.rvPicture = rvPicture;
        this.skipSelect = skipSelect;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectPictureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectPictureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while the inflater returns the root itself. Attaching
        // is a separate explicit step, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_select_picture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectPictureBinding bind(@NonNull View rootView) {
        int id;
        // Each of the five lookups assigns id before calling findViewById, so the id left in id at
        // a break identifies the missing view. If finish_select and operation_area exist but
        // preview_view does not, rv_picture and skip_select are never searched and the message
        // names preview_view.
        missingId: {
            id = R.id.finish_select;
            Button finishSelect = rootView.findViewById(id);
            if (finishSelect == null) {
                break missingId;
            }

            id = R.id.operation_area;
            RelativeLayout operationArea = rootView.findViewById(id);
            if (operationArea == null) {
                break missingId;
            }

            id = R.id.preview_view;
            TextView previewView = rootView.findViewById(id);
            if (previewView == null) {
                break missingId;
            }

            id = R.id.rv_picture;
            RecyclerView rvPicture = rootView.findViewById(id);
            if (rvPicture == null) {
                break missingId;
            }

            id = R.id.skip_select;
            Button skipSelect = rootView.findViewById(id);
            if (skipSelect == null) {
                break missingId;
            }

            // This return is reached only when every lookup returned non-null. The root must be a
            // FrameLayout, or the cast throws.
            return new ActivitySelectPictureBinding((FrameLayout) rootView, finishSelect, operationArea,
                    previewView, rvPicture, skipSelect);
        }
        // The numeric id is converted to its resource name so the failure message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
