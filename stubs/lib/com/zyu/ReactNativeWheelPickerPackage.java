// Stand-in for the package of react-native-wheel-picker: registers nothing, as no JavaScript engine runs here.
package com.zyu;

import com.facebook.react.ReactPackage;

public class ReactNativeWheelPickerPackage implements ReactPackage {
}
