package com.veldefen.smart.heatpump.view.activity.config;

import cn.bertsir.zbar.QRActivity;

/**
 * Scans the brand code at first start; the splash screen handles the result, the skip and a denied
 * camera through QrManager's callback.
 */
public class VeldefenBrandActivity extends QRActivity {
}
