/*
 * Lists every ticket of one issue type within a project by building JQL from both ids and
 * delegating to the unpaginated search.
 */
package com.vallara.kotlinjiraclient.core

import arrow.continuations.generic.DelimitedScope
import arrow.core.Either
import arrow.core.right
import arrow.core.computations.EitherEffect
import com.google.gson.JsonObject

suspend fun <E, A> getTicketsByIssueTypeInvoke(
    projectId: Int,
    issueTypeId: Int,
    parser: suspend (JsonObject, Map<String, String>) -> Either<E, A>,
    control: DelimitedScope<Either<E, A>>,
): Either<E, List<A>> =
    EitherEffect<E, A> { control }.run {
        // For ids 10 and 3 the query is project=10 AND issueType=3.
        val tickets = IssueOperator.getTicketsByJQL(
            jql = "project=$projectId AND issueType=$issueTypeId",
            parser = parser
        ).bind()

        tickets.right()
    }
