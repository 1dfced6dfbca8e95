// Stand-in for the package of react-native-safe-area-context: registers nothing, as no JavaScript engine runs here.
package com.th3rdwave.safeareacontext;

import com.facebook.react.ReactPackage;

public class SafeAreaContextPackage implements ReactPackage {
}
