// Stand-in for the package of @react-native-community/art: registers nothing, as no JavaScript engine runs here.
package com.reactnativecommunity.art;

import com.facebook.react.ReactPackage;

public class ARTPackage implements ReactPackage {
}
