/*
 * Holds the single upload route path for the modbaidupan package.
 */
package com.dalterex.base.route.modbaidupan.config;

public interface CloudDriveModulePaths {
    String PATH_UPLOAD_FILE = "upload_file_cloud_alvania";
}
