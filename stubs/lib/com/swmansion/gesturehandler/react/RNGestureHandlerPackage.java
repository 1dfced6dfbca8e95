// Stand-in for the package of react-native-gesture-handler: registers nothing, as no JavaScript engine runs here.
package com.swmansion.gesturehandler.react;

import com.facebook.react.ReactPackage;

public class RNGestureHandlerPackage implements ReactPackage {
}
