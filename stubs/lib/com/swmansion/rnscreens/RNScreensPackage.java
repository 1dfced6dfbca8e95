// Stand-in for the package of react-native-screens: registers nothing, as no JavaScript engine runs here.
package com.swmansion.rnscreens;

import com.facebook.react.ReactPackage;

public class RNScreensPackage implements ReactPackage {
}
