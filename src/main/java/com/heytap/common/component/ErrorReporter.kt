/*
 * Callback contract for reporting an exception together with a message.
 */
package com.heytap.common.component

/**
 * Reports error
 */
interface ErrorReporter {
    fun reportException(msg: String, throwable: Throwable)
}
