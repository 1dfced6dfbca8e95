/*
 * Holds typed references for the room-manager layout: a LinearLayout root with a new-room button
 * and a RecyclerView. Both inflate overloads funnel into bind, which resolves the two children by
 * id and throws naming the first one absent.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

public final class ActivityRoomManagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnNewRoom;

    @NonNull
    public final RecyclerView recyclerView;

    private ActivityRoomManagerBinding(@NonNull LinearLayout rootView, @NonNull Button btnNewRoom,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.btnNewRoom = btnNewRoom;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRoomManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRoomManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent but not attaching lets the inflater size the root from the parent's
        // layout params. Attaching then happens explicitly only when requested, and that requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.activity_room_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRoomManagerBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so after a break it holds the id that failed. For
        // example, if recycler_view is absent, the message names recycler_view and not
        // btn_new_room.
        missingId: {
            id = R.id.btn_new_room;
            Button btnNewRoom = rootView.findViewById(id);
            if (btnNewRoom == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new ActivityRoomManagerBinding((LinearLayout) rootView, btnNewRoom, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
