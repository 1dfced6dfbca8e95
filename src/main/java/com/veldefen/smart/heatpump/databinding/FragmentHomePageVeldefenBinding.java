/*
 * Collects the home page layout's twenty-four required child views into one holder under a
 * FrameLayout root. inflate creates the tree and passes it to bind, which resolves every child by
 * id in a fixed order. If a child is missing, bind stops at it and throws NullPointerException
 * naming that one id. Otherwise it passes all the views to the private constructor, which stores
 * them in public final fields. Callers read those fields directly and reach the root through
 * getRoot.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.view.widget.BoldTextView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHomePageVeldefenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BoldTextView btAll;

  @NonNull
  public final FrameLayout flRoomClose;

  @NonNull
  public final FrameLayout flRoomSettings;

  @NonNull
  public final FrameLayout flRoomSingle;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivAirHumidity;

  @NonNull
  public final ImageView ivAirQuality;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivRoomClose;

  @NonNull
  public final ImageView ivRoomSettings;

  @NonNull
  public final ImageView ivTempIcon;

  @NonNull
  public final ImageView ivTitleExpand;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final SmartTabLayout smartTabLayout;

  @NonNull
  public final TextView tvAirHumidityValue;

  @NonNull
  public final TextView tvAirQualityDesc;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTempDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The constructor is private, so bind is the only way to obtain an instance, which means every
   * field has passed a null check. Several parameters share a type (eight ImageViews, seven
   * TextViews), so the compiler cannot catch arguments passed in the wrong order.
   */
  private FragmentHomePageVeldefenBinding(@NonNull FrameLayout rootView, @NonNull BoldTextView btAll,
      @NonNull FrameLayout flRoomClose, @NonNull FrameLayout flRoomSettings,
      @NonNull FrameLayout flRoomSingle, @NonNull ImageView ivAdd, @NonNull ImageView ivAirHumidity,
      @NonNull ImageView ivAirQuality, @NonNull ImageView ivLocation, @NonNull ImageView ivMessage,
      @NonNull ImageView ivRoomClose, @NonNull ImageView ivRoomSettings,
      @NonNull ImageView ivTempIcon, @NonNull ImageView ivTitleExpand,
      @NonNull LinearLayout llTitle, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull SmartTabLayout smartTabLayout, @NonNull TextView tvAirHumidityValue,
      @NonNull TextView tvAirQualityDesc, @NonNull TextView tvDate, @NonNull TextView tvLocation,
      @NonNull TextView tvTemp, @NonNull TextView tvTempDesc, @NonNull TextView tvTitle,
      @NonNull ViewPager viewPager) {
    // Each field keeps the reference it was given for the life of the holder. No view is copied or
    // looked up again later.
    this.rootView = rootView;
    this.btAll = btAll;
    this.flRoomClose = flRoomClose;
    this.flRoomSettings = flRoomSettings;
    this.flRoomSingle = flRoomSingle;
    this.ivAdd = ivAdd;
    this.ivAirHumidity = ivAirHumidity;
    this.ivAirQuality = ivAirQuality;
    this.ivLocation = ivLocation;
    this.ivMessage = ivMessage;
    this.ivRoomClose = ivRoomClose;
    this.ivRoomSettings = ivRoomSettings;
    this.ivTempIcon = ivTempIcon;
    this.ivTitleExpand = ivTitleExpand;
    this.llTitle = llTitle;
    this.smartRefreshLayout = smartRefreshLayout;
    this.smartTabLayout = smartTabLayout;
    this.tvAirHumidityValue = tvAirHumidityValue;
    this.tvAirQualityDesc = tvAirQualityDesc;
    this.tvDate = tvDate;
    this.tvLocation = tvLocation;
    this.tvTemp = tvTemp;
    this.tvTempDesc = tvTempDesc;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePageVeldefenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePageVeldefenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater apply the root's XML layout
    // params without adding it. The root returned is the FrameLayout that bind casts.
    View root = inflater.inflate(R.layout.fragment_home_page_veldefen, parent, false);
    // If attachToParent is true, parent must not be null. The one-argument inflate never takes
    // this branch because it passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePageVeldefenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it.
    int id;
    // Lookups run top to bottom, and the first null breaks out with its id. For example, if iv_add
    // is absent, the four lookups before it succeed and id becomes R.id.iv_add. The lookups after
    // it are never tried, so only one missing id is reported per failure.
    missingId: {
      // Each findViewById searches the whole tree under the root. The result is assigned to the
      // declared type, so a view whose id matches but whose class does not fails with
      // ClassCastException rather than the missing-view error.
      BoldTextView btAll = rootView.findViewById(R.id.bt_all);
      if (btAll == null) {
        id = R.id.bt_all;
        break missingId;
      }
      FrameLayout flRoomClose = rootView.findViewById(R.id.fl_room_close);
      if (flRoomClose == null) {
        id = R.id.fl_room_close;
        break missingId;
      }
      FrameLayout flRoomSettings = rootView.findViewById(R.id.fl_room_settings);
      if (flRoomSettings == null) {
        id = R.id.fl_room_settings;
        break missingId;
      }
      FrameLayout flRoomSingle = rootView.findViewById(R.id.fl_room_single);
      if (flRoomSingle == null) {
        id = R.id.fl_room_single;
        break missingId;
      }
      // The ImageView lookups follow the same pattern. Their order here decides which missing id
      // is reported when more than one is absent.
      ImageView ivAdd = rootView.findViewById(R.id.iv_add);
      if (ivAdd == null) {
        id = R.id.iv_add;
        break missingId;
      }
      ImageView ivAirHumidity = rootView.findViewById(R.id.iv_air_humidity);
      if (ivAirHumidity == null) {
        id = R.id.iv_air_humidity;
        break missingId;
      }
      ImageView ivAirQuality = rootView.findViewById(R.id.iv_air_quality);
      if (ivAirQuality == null) {
        id = R.id.iv_air_quality;
        break missingId;
      }
      ImageView ivLocation = rootView.findViewById(R.id.iv_location);
      if (ivLocation == null) {
        id = R.id.iv_location;
        break missingId;
      }
      ImageView ivMessage = rootView.findViewById(R.id.iv_message);
      if (ivMessage == null) {
        id = R.id.iv_message;
        break missingId;
      }
      ImageView ivRoomClose = rootView.findViewById(R.id.iv_room_close);
      if (ivRoomClose == null) {
        id = R.id.iv_room_close;
        break missingId;
      }
      ImageView ivRoomSettings = rootView.findViewById(R.id.iv_room_settings);
      if (ivRoomSettings == null) {
        id = R.id.iv_room_settings;
        break missingId;
      }
      ImageView ivTempIcon = rootView.findViewById(R.id.iv_temp_icon);
      if (ivTempIcon == null) {
        id = R.id.iv_temp_icon;
        break missingId;
      }
      ImageView ivTitleExpand = rootView.findViewById(R.id.iv_title_expand);
      if (ivTitleExpand == null) {
        id = R.id.iv_title_expand;
        break missingId;
      }
      LinearLayout llTitle = rootView.findViewById(R.id.ll_title);
      if (llTitle == null) {
        id = R.id.ll_title;
        break missingId;
      }
      // The refresh and tab layouts come from third-party libraries. Their ids, like every other
      // id here, must exist in this layout, or bind throws.
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
      if (smartRefreshLayout == null) {
        id = R.id.smart_refresh_layout;
        break missingId;
      }
      SmartTabLayout smartTabLayout = rootView.findViewById(R.id.smart_tab_layout);
      if (smartTabLayout == null) {
        id = R.id.smart_tab_layout;
        break missingId;
      }
      TextView tvAirHumidityValue = rootView.findViewById(R.id.tv_air_humidity_value);
      if (tvAirHumidityValue == null) {
        id = R.id.tv_air_humidity_value;
        break missingId;
      }
      TextView tvAirQualityDesc = rootView.findViewById(R.id.tv_air_quality_desc);
      if (tvAirQualityDesc == null) {
        id = R.id.tv_air_quality_desc;
        break missingId;
      }
      TextView tvDate = rootView.findViewById(R.id.tv_date);
      if (tvDate == null) {
        id = R.id.tv_date;
        break missingId;
      }
      TextView tvLocation = rootView.findViewById(R.id.tv_location);
      if (tvLocation == null) {
        id = R.id.tv_location;
        break missingId;
      }
      TextView tvTemp = rootView.findViewById(R.id.tv_temp);
      if (tvTemp == null) {
        id = R.id.tv_temp;
        break missingId;
      }
      TextView tvTempDesc = rootView.findViewById(R.id.tv_temp_desc);
      if (tvTempDesc == null) {
        id = R.id.tv_temp_desc;
        break missingId;
      }
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }
      // This is the last required lookup. Reaching the return below means all twenty-four views
      // were found.
      ViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        id = R.id.view_pager;
        break missingId;
      }
      // The root is cast here, so a layout whose top element is not a FrameLayout fails with
      // ClassCastException even when every child is present. The arguments must follow the
      // constructor's parameter order exactly.
      return new FragmentHomePageVeldefenBinding((FrameLayout) rootView, btAll, flRoomClose,
          flRoomSettings, flRoomSingle, ivAdd, ivAirHumidity, ivAirQuality, ivLocation, ivMessage,
          ivRoomClose, ivRoomSettings, ivTempIcon, ivTitleExpand, llTitle, smartRefreshLayout,
          smartTabLayout, tvAirHumidityValue, tvAirQualityDesc, tvDate, tvLocation, tvTemp,
          tvTempDesc, tvTitle, viewPager);
    }
    // This point is reached only via a break, so id is always assigned. getResourceName gives the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
