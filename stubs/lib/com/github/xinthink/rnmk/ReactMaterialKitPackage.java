// Stand-in for the package of react-native-material-kit: registers nothing, as no JavaScript engine runs here.
package com.github.xinthink.rnmk;

import com.facebook.react.ReactPackage;

public class ReactMaterialKitPackage implements ReactPackage {
}
