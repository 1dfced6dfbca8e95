// Stand-in for the package of react-native-linear-gradient: registers nothing, as no JavaScript engine runs here.
package com.BV.LinearGradient;

import com.facebook.react.ReactPackage;

public class LinearGradientPackage implements ReactPackage {
}
