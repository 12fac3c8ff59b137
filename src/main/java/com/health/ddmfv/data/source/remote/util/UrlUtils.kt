/*
 * Rebuilds a URL from scheme, host and path only, dropping the query and trimming a trailing slash
 * unless the path is "/".
 */
package com.health.ddmfv.data.source.remote.util

import okhttp3.HttpUrl

private fun stripTrailingSlash(url: String): String =
    if (url.length > 1 && url.endsWith("/")) url.dropLast(1) else url

fun HttpUrl.toBuilderWithoutQuery(): HttpUrl.Builder =
    HttpUrl.Builder().scheme(scheme).host(host).encodedPath(stripTrailingSlash(encodedPath)).query(null)
