package com.heytap.common.metrics

/**
 * All fields default to null, and the port defaults to 0, so a partial parse still fits.
 */
data class UrlInfo(
    // URI 组成部分
    val scheme: String? = null,     // 协议 (e.g., "https")
    val username: String? = null,   // 用户名
    val password: String? = null,   // 密码
    val host: String? = null,       // 主机名 (e.g., "example.com")
    val port: Int = 0,              // 端口号 (e.g., 8080)
    val pathSegments: List<String>? = null, // 路径段列表 (e.g., ["a","b"])
    val query: String? = null,      // 查询参数
    val fragment: String? = null,   // 锚点 (e.g., "top")

    val url: String? = null        // 完整 URL
)
