/*
 * Declares an open, empty class that other code can subclass.
 */
package com.heytap.common

open class Task
