// Stand-in for the package of react-native-smartassets: registers nothing, as no JavaScript engine runs here.
package com.smallnew.smartassets;

import com.facebook.react.ReactPackage;

public class RNSmartassetsPackage implements ReactPackage {
}
