// Stand-in for the package of react-native-svg: registers nothing, as no JavaScript engine runs here.
package com.horcrux.svg;

import com.facebook.react.ReactPackage;

public class SvgPackage implements ReactPackage {
}
