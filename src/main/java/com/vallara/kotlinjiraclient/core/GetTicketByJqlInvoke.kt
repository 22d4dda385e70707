/*
 * Looks up a single ticket by JQL inside an Either computation, so any error from the paginated
 * search is returned early as Left.
 */
package com.vallara.kotlinjiraclient.core

import arrow.continuations.generic.DelimitedScope
import arrow.core.Either
import arrow.core.right
import arrow.core.computations.EitherEffect
import com.google.gson.JsonObject

suspend fun <E, A> getTicketByJqlInvoke(
    jql: String,
    parser: suspend (JsonObject, Map<String, String>) -> Either<E, A>,
    control: DelimitedScope<Either<E, A>>
): Either<E, A?> = EitherEffect<E, A> { control }.run {
    val tickets = IssueOperator.getTicketsByJQLPaginated(jql, 0, 1, parser).bind()
    // An empty result gives Right(null) rather than an error.
    tickets.firstOrNull().right()
}
