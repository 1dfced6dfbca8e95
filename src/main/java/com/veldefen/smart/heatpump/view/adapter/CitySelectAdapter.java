/*
 * Backs a ListView of SortModel cities, inflating item_city_select rows and reusing convertView
 * when one is given. A row shows its letter header only when its position equals the first index
 * for that letter. getPositionForSection finds that index with a linear scan.
 */
package com.veldefen.smart.heatpump.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lljjcoder.style.citylist.sortlistview.SortModel;
import com.veldefen.smart.heatpump.R;

import java.util.List;

/**
 * Cities sorted by initial letter; the first city of each letter shows the letter above it.
 */
public class CitySelectAdapter extends BaseAdapter {
    private final Context context;
    private List<SortModel> cityList;

    public CitySelectAdapter(Context context, List<SortModel> cityList) {
        this.context = context;
        this.cityList = cityList;
    }

    /**
     * The list reference is replaced, not copied, and then the list is redrawn.
     */
    public void updateListView(List<SortModel> cityList) {
        this.cityList = cityList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cityList.size();
    }

    @Override
    public Object getItem(int position) {
        return cityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_city_select, parent, false);
        SortModel city = cityList.get(position);
        TextView catalog = view.findViewById(R.id.catalog);
        catalog.setText(city.getSortLetters());
        // Example: for the letters A, A, B, positions 0 and 2 show a header and position 1 hides
        // it.
        catalog.setVisibility(position == getPositionForSection(city.getSortLetters().charAt(0)) ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.title)).setText(city.getName());
        return view;
    }

    /**
     * Position of the first city whose letter is the given one, or -1.
     */
    public int getPositionForSection(int section) {
        // Each call scans up to the whole list. It compares the upper-cased first letter with
        // section as a char code, for example 66 for 'B'.
        for (int i = 0; i < cityList.size(); i++) {
            if (cityList.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
