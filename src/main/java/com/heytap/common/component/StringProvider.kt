package com.heytap.common.component

/**
 * Provides a string value
 */
interface StringProvider {
    /**
     * May return null, so callers must handle an absent value.
     */
    fun getValue(): String?
}
