/*
 * Extensions that store and read a user agent through HeyCenter's component registry, keyed by the
 * UserAgentProvider class. getUserAgent yields null when the center is null or no provider is
 * registered.
 */
package com.heytap.common.component

import com.heytap.nearx.taphttp.core.HeyCenter

/**
 * Get [HeyCenter]'s [UserAgentProvider]
 *
 * @see setDefaultUserAgent
 */
fun HeyCenter?.getUserAgent(): String? {
    return this?.getComponent(UserAgentProvider::class.java)?.getUserAgent()
}

/**
 * See also [getUserAgent]
 */
fun HeyCenter.setDefaultUserAgent(userAgent: String) {
    // Wraps the fixed string in a provider, so every later getUserAgent call returns that same
    // value.
    regComponent(UserAgentProvider::class.java, object : UserAgentProvider {
        override fun getUserAgent(): String {
            return userAgent
        }
    })
}
