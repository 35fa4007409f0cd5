package com.heytap.common.component

/**
 * Sink for key to list of values
 */
interface ValueListSink {
    /**
     * putValues binds a list to one key; putAllValues takes values without a key.
     */
    fun putValues(key: String, values: List<String>)
    fun putAllValues(values: List<String>)
}
