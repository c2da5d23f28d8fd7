/*
 * Builds a record of the client app and device for Gson, where SerializedName sets the JSON keys.
 * The no-argument constructor keeps the field defaults. The Context constructor fills every field
 * from the given ids, the device adapter, the Android SDK level and the package manager.
 */
package com.tencent.tddiag.protocol

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.google.gson.annotations.SerializedName

class ClientInfo {

    @PlatformType
    @JvmField
    var platform: Int = 1
    @SerializedName("sdk_version")
    @JvmField
    var sdkVersion: String? = "0.4.11"

    @JvmField
    var guid: String? = null
    @SerializedName("app_version")
    @JvmField
    var appVersion: String? = null
    @SerializedName("os_version")
    @JvmField
    var osVersion: String? = null
    @SerializedName("bundle_id")
    @JvmField
    var packageName: String? = null
    @JvmField
    var brand: String? = null
    @JvmField
    var model: String? = null
    @SerializedName("app_instance_id")
    @JvmField
    var appInstanceId: String? = null

    constructor() {}

    /**
     * The guid argument fills guid, while uuid goes to appInstanceId.
     */
    constructor(context: Context, guid: String, uuid: String, deviceInfo: DeviceInfoAdapter, appVersion: String?) {
        var appV = appVersion
        sdkVersion = "0.4.11"
        val packageName = context.packageName

        this.guid = guid

        // Fall back to the installed package's version name when none is given
        if (appVersion.isNullOrEmpty()) {
            // If the package lookup fails, appVersion ends up as an empty string, not null.
            appV = try {
                context.packageManager.getPackageInfo(packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
        }
        this.appVersion = appV
        // This stores the numeric API level, for example "33", not the release name.
        osVersion = Build.VERSION.SDK_INT.toString()
        this.packageName = packageName
        brand = deviceInfo.brand
        model = deviceInfo.model
        appInstanceId = uuid
    }
}
