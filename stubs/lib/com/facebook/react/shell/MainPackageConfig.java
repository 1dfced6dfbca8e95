// Stand-in for React Native (com.facebook.react): options of the core package (none here).
package com.facebook.react.shell;

public class MainPackageConfig {
}
