// Stand-in for the package of react-native-color-picker-light: registers nothing, as no JavaScript engine runs here.
package com.reactnativecolorpickerlight;

import com.facebook.react.ReactPackage;

public class ColorPickerLightPackage implements ReactPackage {
}
