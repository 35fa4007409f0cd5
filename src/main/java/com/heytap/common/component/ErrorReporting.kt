/*
 * Registers an ErrorReporter on a HeyCenter and later forwards errors to it. If either the center
 * or the registered reporter is null, the report is silently dropped.
 */
package com.heytap.common.component

import com.heytap.nearx.taphttp.core.HeyCenter

fun HeyCenter.setUnexpectedCallback(callback: ErrorReporter) {
    regComponent(ErrorReporter::class.java, callback)
}

fun HeyCenter?.reportUnexpected(msg: String, throwable: Throwable) {
    this?.getComponent(ErrorReporter::class.java)?.reportException(msg, throwable)
}
