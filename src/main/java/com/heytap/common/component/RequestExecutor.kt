/*
 * Contract that turns a Request into a Response and signals transport failures by throwing
 * IOException.
 */
package com.heytap.common.component

import com.heytap.nearx.http.Request
import com.heytap.nearx.http.Response
import java.io.IOException

/**
 * Execute [Request] and returns [Response]
 */
interface RequestExecutor {
    @Throws(IOException::class)
    fun doRequest(request: Request): Response
}
