/*
 * Uses the inherited house member operations unchanged and adds nothing of its own.
 */
package com.veldefen.smart.heatpump.vm.house;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * The members of the current house.
 */
public class MemberManagerViewModel extends HouseMembersViewModel {

    public MemberManagerViewModel(@NonNull Application application) {
        super(application);
    }
}
