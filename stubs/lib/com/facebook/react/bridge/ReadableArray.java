// Stand-in for React Native (com.facebook.react): an array received from JS.
package com.facebook.react.bridge;

public interface ReadableArray {
    int size();

    String getString(int index);
}
