/*
 * Binds the personal-info form, whose ScrollView root holds a confirm button, a container, two
 * text views and three embedded item layouts. Each embedded item is found by its own id and
 * wrapped in a separate ItemPersonalInfoBinding, so the three share a type but not views. bind
 * checks seven ids in order and throws on the first absent one. Callers use the inflate overloads
 * or bind on an already inflated view.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

public final class ActivitySetPersonalInfoBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button btnConfirm;

    /**
     * The three item fields share the type ItemPersonalInfoBinding but are bound from different
     * views. Each one reaches only the children under its own include root.
     */
    @NonNull
    public final ItemPersonalInfoBinding flHomeName;

    @NonNull
    public final ItemPersonalInfoBinding flNickname;

    @NonNull
    public final ItemPersonalInfoBinding flRoomName;

    /**
     * Bound as a LinearLayout, so callers can add or remove child views in it at runtime.
     */
    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final TextView tvAddRoom;

    @NonNull
    public final TextView tvTitle;

    private ActivitySetPersonalInfoBinding(@NonNull ScrollView rootView,
            @NonNull Button btnConfirm, @NonNull ItemPersonalInfoBinding flHomeName,
            @NonNull ItemPersonalInfoBinding flNickname, @NonNull ItemPersonalInfoBinding flRoomName,
            @NonNull LinearLayout llContainer, @NonNull TextView tvAddRoom, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.flHomeName = flHomeName;
        this.flNickname = flNickname;
        this.flRoomName = flRoomName;
        this.llContainer = llContainer;
        this.tvAddRoom = tvAddRoom;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySetPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses the parent for layout params but returns the ScrollView root itself.
        // Attaching happens only through addView, which requires a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_set_personal_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySetPersonalInfoBinding bind(@NonNull View rootView) {
        int id;
        // There are seven lookups. Three of them (fl_home_name, fl_nickname, fl_room_name) are
        // each followed by a nested bind. Each lookup sets id first, so a break reports that id.
        // For example, a missing fl_nickname is reported after fl_home_name has already been
        // bound, and the later ids are never searched.
        missingId: {
            id = R.id.btn_confirm;
            Button btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.fl_home_name;
            View flHomeName = rootView.findViewById(id);
            if (flHomeName == null) {
                break missingId;
            }
            // The nested bind gets only the view found under fl_home_name, so its fields come from
            // that subtree alone.
            ItemPersonalInfoBinding binding_flHomeName = ItemPersonalInfoBinding.bind(flHomeName);

            id = R.id.fl_nickname;
            View flNickname = rootView.findViewById(id);
            if (flNickname == null) {
                break missingId;
            }
            ItemPersonalInfoBinding binding_flNickname = ItemPersonalInfoBinding.bind(flNickname);

            id = R.id.fl_room_name;
            View flRoomName = rootView.findViewById(id);
            if (flRoomName == null) {
                break missingId;
            }
            // This is the third nested binding, built the same way from the fl_room_name subtree.
            ItemPersonalInfoBinding binding_flRoomName = ItemPersonalInfoBinding.bind(flRoomName);

            id = R.id.ll_container;
            LinearLayout llContainer = rootView.findViewById(id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.tv_add_room;
            TextView tvAddRoom = rootView.findViewById(id);
            if (tvAddRoom == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // This return is reached only after all seven checks pass. The root must be a
            // ScrollView, or the cast throws ClassCastException.
            return new ActivitySetPersonalInfoBinding((ScrollView) rootView, btnConfirm,
                    binding_flHomeName, binding_flNickname, binding_flRoomName, llContainer, tvAddRoom,
                    tvTitle);
        }
        // The numeric id of the failed lookup becomes a resource name in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
