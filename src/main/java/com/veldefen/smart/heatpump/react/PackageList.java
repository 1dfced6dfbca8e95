/*
 * Supplies the React Native packages for the host to register: the core package, the app's own
 * TePackage, and third-party view and module packages. getPackages creates fresh package instances
 * on every call and returns a mutable list, so a caller can append further packages. The config
 * passed to the constructor reaches only MainReactPackage.
 */
package com.veldefen.smart.heatpump.react;

import com.BV.LinearGradient.LinearGradientPackage;
import com.veldefen.smart.react.rnpicker.WheelPickerPackage;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainPackageConfig;
import com.facebook.react.shell.MainReactPackage;
import com.github.xinthink.rnmk.ReactMaterialKitPackage;
import com.henninghall.date_picker.DatePickerPackage;
import com.horcrux.svg.SvgPackage;
import com.imagepicker.ImagePickerPackage;
import com.reactnativecolorpickerlight.ColorPickerLightPackage;
import com.reactnativecommunity.art.ARTPackage;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.reactnativecommunity.netinfo.NetInfoPackage;
import com.smallnew.smartassets.RNSmartassetsPackage;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.swmansion.reanimated.ReanimatedPackage;
import com.swmansion.rnscreens.RNScreensPackage;
import com.th3rdwave.safeareacontext.SafeAreaContextPackage;
import com.zyu.ReactNativeWheelPickerPackage;

import java.util.ArrayList;
import java.util.Arrays;

import org.reactnative.maskedview.RNCMaskedViewPackage;

public class PackageList {
    /**
     * Null when the no-argument constructor is used, in which case MainReactPackage is built with
     * a null config.
     */
    private MainPackageConfig mConfig;

    public PackageList() {
    }

    public PackageList(MainPackageConfig config) {
        this.mConfig = config;
    }

    public ArrayList<ReactPackage> getPackages() {
        // Arrays.asList gives a fixed-size list; copying it into an ArrayList lets callers add or
        // remove packages.
        return new ArrayList<>(Arrays.asList(
                new MainReactPackage(mConfig),
                new SvgPackage(),
                new LinearGradientPackage(),
                new TePackage(),
                new RNCMaskedViewPackage(),
                new RNGestureHandlerPackage(),
                new ReanimatedPackage(),
                new SafeAreaContextPackage(),
                new RNScreensPackage(),
                new WheelPickerPackage(),
                new NetInfoPackage(),
                new ReactMaterialKitPackage(),
                new ColorPickerLightPackage(),
                new ARTPackage(),
                new RNSmartassetsPackage(),
                new AsyncStoragePackage(),
                new DatePickerPackage(),
                new ReactNativeWheelPickerPackage(),
                new ImagePickerPackage()
        ));
    }
}
