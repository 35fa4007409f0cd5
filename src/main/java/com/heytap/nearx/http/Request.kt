/*
 * Declares an open, empty class so other classes can extend it.
 */
package com.heytap.nearx.http

open class Request
