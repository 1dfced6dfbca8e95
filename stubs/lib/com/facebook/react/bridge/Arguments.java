// Stand-in for React Native (com.facebook.react): makes the maps handed to JS (plain Java maps here).
package com.facebook.react.bridge;

public class Arguments {
    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }
}
