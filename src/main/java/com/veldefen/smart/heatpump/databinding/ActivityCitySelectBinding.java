/*
 * Turns R.layout.activity_city_select into a holder with four typed views: a CleanableEditView
 * input, a ListView, a TextView and a SideBar. The last two widget types come from an imported
 * city-list library. inflate creates the tree under a LinearLayout root and calls bind. bind looks
 * up each view by id, and the private constructor runs only when all four are present. Otherwise
 * it throws a NullPointerException that names the first missing id.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;
import com.lljjcoder.style.citylist.sortlistview.SideBar;
import com.lljjcoder.style.citylist.widget.CleanableEditView;

public final class ActivityCitySelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The declared type must match the class used in the layout, because bind's lookup casts to
   * CleanableEditView.
   */
  @NonNull
  public final CleanableEditView cityInputText;

  @NonNull
  public final ListView countryLvcountry;

  @NonNull
  public final TextView dialog;

  @NonNull
  public final SideBar sideBar;

  /**
   * Parameter order matches the field order: input, list, dialog text, side bar.
   */
  private ActivityCitySelectBinding(@NonNull LinearLayout rootView,
      @NonNull CleanableEditView cityInputText, @NonNull ListView countryLvcountry,
      @NonNull TextView dialog, @NonNull SideBar sideBar) {
    this.rootView = rootView;
    this.cityInputText = cityInputText;
    this.countryLvcountry = countryLvcountry;
    this.dialog = dialog;
    this.sideBar = sideBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true, the code adds the root to parent
    // itself, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_city_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCitySelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are tried as cityInputText, country_lvcountry, dialog, side_bar. For example, if dialog
    // is the only one absent, the first two lookups succeed, the third breaks out, and the message
    // names dialog.
    missingId: {
      id = R.id.cityInputText;
      CleanableEditView cityInputText = rootView.findViewById(id);
      if (cityInputText == null) {
        break missingId;
      }

      id = R.id.country_lvcountry;
      ListView countryLvcountry = rootView.findViewById(id);
      if (countryLvcountry == null) {
        break missingId;
      }

      id = R.id.dialog;
      TextView dialog = rootView.findViewById(id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.side_bar;
      // SideBar comes from the imported library, so a plain View with this id fails the cast with
      // ClassCastException instead of the missing-id error.
      SideBar sideBar = rootView.findViewById(id);
      if (sideBar == null) {
        break missingId;
      }

      return new ActivityCitySelectBinding((LinearLayout) rootView, cityInputText, countryLvcountry,
          dialog, sideBar);
    }
    // Converts the id of the failed lookup into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
