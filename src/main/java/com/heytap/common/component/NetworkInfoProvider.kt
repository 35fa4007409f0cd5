/*
 * Contract for querying connectivity, network type, operator, carrier and the local IP address.
 */
package com.heytap.common.component

/**
 * Provide network information
 */
interface NetworkInfoProvider {
    fun isNetworkAvailable(): Boolean

    fun getNetworkType(): String?

    fun getOperator(): String

    fun getIpAddress(): String

    fun getCarrier(): String
}
