// Stand-in for the package of @react-native-community/masked-view: registers nothing, as no JavaScript engine runs here.
package org.reactnative.maskedview;

import com.facebook.react.ReactPackage;

public class RNCMaskedViewPackage implements ReactPackage {
}
