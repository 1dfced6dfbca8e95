// Stand-in for FastBle (com.clj.fastble): why a BLE operation failed.
package com.clj.fastble.exception;

/**
 * There is no error code, unlike FastBle's, which also has getCode().
 */
public class BleException {
    private final String description;

    public BleException(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
