package com.heytap.common.component

/**
 * Origin and destination are set by separate calls, each as a latitude/longitude pair.
 */
interface LatLngCallback {
    /**
     * Set origin(our) coordinate
     */
    fun setOrigin(latitude: Double, longitude: Double)


    /**
     * Set destination(external) coordinate
     */
    fun setDestination(latitude: Double, longitude: Double)
}
