// Stand-in for the package of @react-native-community/async-storage: registers nothing, as no JavaScript engine runs here.
package com.reactnativecommunity.asyncstorage;

import com.facebook.react.ReactPackage;

public class AsyncStoragePackage implements ReactPackage {
}
