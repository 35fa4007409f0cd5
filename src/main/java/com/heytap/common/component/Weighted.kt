package com.heytap.common.component

/**
 * Represents an object with weight
 */
interface Weighted {
    /**
     * The weight is a plain Int, and no range is enforced here.
     */
    fun weight(): Int
}
