// Stand-in for the package of @react-native-community/netinfo: registers nothing, as no JavaScript engine runs here.
package com.reactnativecommunity.netinfo;

import com.facebook.react.ReactPackage;

public class NetInfoPackage implements ReactPackage {
}
