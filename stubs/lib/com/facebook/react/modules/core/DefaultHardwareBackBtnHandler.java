// Stand-in for React Native (com.facebook.react): the host's back handling, used when JS does not take back.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
