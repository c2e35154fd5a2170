/*
 * Holds one string path key for the QR-code scanning screen.
 */
package com.dalterex.base.route.modzxxcan.config;

public interface ZXScanModulePaths {

    String PATH_SCAN_QR_CODE = "scan_qr_code";
}
