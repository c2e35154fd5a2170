/*
 * Pairs a cloud drive's login client with its upload client.
 */
package com.dalterex.base.route.modbaidupan.services

interface ICloudDriverAdapter {

    val cloudDriveLoginClient: ICloudDriveLoginClient

    val cloudDriveUploadClient: ICloudDriveUploadClient
}
