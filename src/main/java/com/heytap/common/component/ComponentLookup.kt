package com.heytap.common.component

/**
 * Lookup component by class
 */
interface ComponentLookup {
    /**
     * The nullable return type means callers must handle a missing component.
     */
    fun <T> getComponent(clazz: Class<out T>): T?
}
