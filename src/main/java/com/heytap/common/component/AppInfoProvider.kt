/*
 * Contract for supplying the app's identity and version strings.
 */
package com.heytap.common.component

/**
 * Provides app information
 */
interface AppInfoProvider {
    fun getAppId(): String

    fun getAppVersion(): String

    fun getAppKey(): String

    fun getPackageName(): String
}
