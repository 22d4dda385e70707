// Stand-in for the maker's own HTTP library (not to be had): the errors its calls give.
package com.vallara.kotlinhttpclient.error

interface DomainError

/**
 * A non-2xx answer (statusCode and the response text) or, with statusCode 0, a request that failed.
 */
data class HttpDomainError(val statusCode: Int, val body: String) : DomainError
