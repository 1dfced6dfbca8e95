// Stand-in for React Native (com.facebook.react): the core package; registers nothing, as no
// JavaScript engine runs here.
package com.facebook.react.shell;

import com.facebook.react.ReactPackage;

public class MainReactPackage implements ReactPackage {
    public MainReactPackage(MainPackageConfig config) {
    }
}
