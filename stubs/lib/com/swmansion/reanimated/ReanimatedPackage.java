// Stand-in for the package of react-native-reanimated: registers nothing, as no JavaScript engine runs here.
package com.swmansion.reanimated;

import com.facebook.react.ReactPackage;

public class ReanimatedPackage implements ReactPackage {
}
