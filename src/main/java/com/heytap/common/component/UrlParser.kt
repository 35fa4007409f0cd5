/*
 * Contract for parsing URLs into UrlInfo and checking whether hosts are IP addresses.
 */
package com.heytap.common.component

import com.heytap.common.metrics.UrlInfo

/**
 * Parse url
 */
interface UrlParser {
    fun parse(url: String): UrlInfo?
    fun verifyAsIpAddress(host: String): Boolean
}
