package com.heytap.common.component

/**
 * The transformer both receives and returns non-null String values.
 */
interface ValueTransformer {
    /**
     * The [transformer] will get original value of key, and the return value will be set to value of key
     */
    fun transform(key: String, transformer: (String) -> String)
}
