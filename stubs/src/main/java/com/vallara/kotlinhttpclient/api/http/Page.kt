// Stand-in for the maker's own HTTP library (not to be had): a page of a paged REST answer.
package com.vallara.kotlinhttpclient.api.http

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.vallara.kotlinhttpclient.error.HttpDomainError

data class Page<T>(val startAt: Int, val maxResults: Int, val total: Int, val values: List<T>)

/**
 * Asks page after page from startIndex 0 until total is reached and returns every value; the first
 * failed page ends the call with its error.
 */
inline fun <T> recursiveRestCallPaginated(
    pageSize: Int = 50,
    call: (startIndex: Int, pageSize: Int) -> Either<HttpDomainError, Page<T>>
): Either<HttpDomainError, List<T>> {
    val values = mutableListOf<T>()
    do {
        val page = call(values.size, pageSize).fold({ return it.left() }, { it })
        values += page.values
    } while (page.values.isNotEmpty() && values.size < page.total)
    return values.right()
}
