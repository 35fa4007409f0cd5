/*
 * Contract for supplying the user agent string on demand.
 */
package com.heytap.common.component

/**
 * Provides UserAgent
 */
interface UserAgentProvider {
    fun getUserAgent(): String
}
