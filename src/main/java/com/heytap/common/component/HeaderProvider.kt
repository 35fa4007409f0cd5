package com.heytap.common.component

/**
 * Provide headers about specific url
 */
interface HeaderProvider {
    /**
     * Headers are chosen per url, and the returned map is read-only.
     */
    fun getHeaders(url: String): Map<String, String>
}
