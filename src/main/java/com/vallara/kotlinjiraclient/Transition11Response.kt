/*
 * Requests transition "11" on issue TEST-1 and returns the Either as is, so callers see any
 * HttpDomainError.
 */
package com.vallara.kotlinjiraclient

import arrow.core.Either
import com.vallara.kotlinhttpclient.error.HttpDomainError
import com.vallara.kotlinjiraclient.api.interfaces.JiraTransitionOperatorInterface
import com.vallara.kotlinjiraclient.core.JiraTransitionOperator

suspend fun transition11Response(): Either<HttpDomainError, Boolean> {
    // Typed as the interface, so only its declared operations are reachable here.
    val transitionOperator: JiraTransitionOperatorInterface = JiraTransitionOperator
    return transitionOperator.doTransition("TEST-1", "11")
}
