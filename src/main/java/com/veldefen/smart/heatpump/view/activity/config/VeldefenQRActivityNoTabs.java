package com.veldefen.smart.heatpump.view.activity.config;

import cn.bertsir.zbar.QRActivity;

/**
 * Scans a device's code for the screen that started it through QrManager.startScan, which gets
 * the result.
 */
public class VeldefenQRActivityNoTabs extends QRActivity {
}
