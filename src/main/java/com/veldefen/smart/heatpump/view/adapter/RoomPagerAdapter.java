/*
 * Supplies one DeviceListFragment page per room for a ViewPager, with each page titled by its room
 * map's "name". setData must run before pages are requested: it matches rooms to fragments by
 * index, gives each fragment its room's "id", then refreshes the pager. setPrimaryItem records the
 * page being shown, and getCurrentFragment returns it.
 */
package com.veldefen.smart.heatpump.view.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.veldefen.smart.heatpump.utils.MapUtils;
import com.veldefen.smart.heatpump.view.fragment.device.DeviceListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

/**
 * 各房间设备列表 Pager Adapter
 */
public class RoomPagerAdapter extends FragmentStatePagerAdapter {

    private List<HashMap<String, Object>> roomList;

    /**
     * Indexed like the room list; setData adds entries to it but never removes them.
     */
    private List<DeviceListFragment> fragments = new ArrayList<>();

    private DeviceListFragment currentFragment;

    public RoomPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public void setData(List<HashMap<String, Object>> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        roomList = data;

        if (!roomList.isEmpty()) {
            // Fragments are reused by index. For example, going from 2 rooms to 3 keeps fragments
            // 0 and 1, gives them the new ids, and appends one new fragment.
            for (int i = 0; i < roomList.size(); i++) {
                DeviceListFragment fragment;
                if (i >= fragments.size()) {
                    fragment = new DeviceListFragment();
                    fragments.add(fragment);
                } else {
                    fragment = fragments.get(i);
                    if (fragment == null) {
                        fragment = new DeviceListFragment();
                        fragments.add(fragment);
                    }
                }
                Timber.d("set data domainId = " + MapUtils.getLong("id",roomList.get(i)));
                fragment.setRoomId(MapUtils.getLong("id",roomList.get(i)));
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Counts rooms, not fragments, so the pager shows no pages until setData has run.
        return roomList == null ? 0 : roomList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (String)roomList.get(position).get("name");
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The pager passes the fragment being made primary, so this cast holds for every page the
        // adapter creates.
        currentFragment = (DeviceListFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public DeviceListFragment getCurrentFragment() {
        return currentFragment;
    }

    public DeviceListFragment getFragmentByPosition(int position) {
        // Positions outside the fragment list return null instead of throwing.
        if (position >= 0 && position < fragments.size()) return fragments.get(position);

        return null;
    }
}
