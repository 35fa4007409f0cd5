/*
 * Stores components in a map keyed by their class and returns them through the ComponentLookup
 * interface.
 */
package com.heytap.nearx.taphttp.core

import com.heytap.common.component.ComponentLookup

/**
 * Keeps the components a caller registers, by class
 */
class HeyCenter : ComponentLookup {
    private val components = mutableMapOf<Class<*>, Any?>()

    fun <T> regComponent(clazz: Class<T>, component: T) {
        // Registering the same class again replaces the earlier component.
        components[clazz] = component
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getComponent(clazz: Class<out T>): T? {
        // The lookup matches the exact class object, so an unregistered class gives null.
        return components[clazz] as T?
    }
}
