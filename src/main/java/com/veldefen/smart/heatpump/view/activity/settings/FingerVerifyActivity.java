/*
 * Empty view-model activity that adds no behaviour to its base.
 */
package com.veldefen.smart.heatpump.view.activity.settings;

import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;

public class FingerVerifyActivity extends BaseVMActivity {
}
