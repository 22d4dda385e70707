/*
 * Links TEST-1 and TEST-15 with the "Relates" link type; a failure stays on the Either's left side
 * as HttpDomainError.
 */
package com.vallara.kotlinjiraclient

import arrow.core.Either
import com.vallara.kotlinhttpclient.error.HttpDomainError
import com.vallara.kotlinjiraclient.core.IssueLinkOperator

suspend fun createIssueLinkResponse(): Either<HttpDomainError, Unit> =
    IssueLinkOperator.createIssueLink("TEST-1", "TEST-15", "Relates")
