/*
 * Sink for request statistics: plain events, results, and per-URL request outcomes with retry and
 * cache flags, plus an event-to-error-code lookup.
 */
package com.heytap.common.component

/**
 * Reports request stat
 */
interface StatReporter {
    fun reportEvent(event: String)

    fun reportResult(event: String, code: Int?, message: String, success: Boolean, extra: String)

    fun reportRequest(event: String, url: String, retryCount: Int, success: Boolean, cached: Boolean, extra: String)

    fun getErrorCode(event: String): Int
}
