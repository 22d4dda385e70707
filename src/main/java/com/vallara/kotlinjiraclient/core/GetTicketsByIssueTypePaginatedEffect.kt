/*
 * Exposes a caller-supplied delimited scope as an EitherEffect, so bind inside it short-circuits
 * through that scope.
 */
package com.vallara.kotlinjiraclient.core

import arrow.continuations.generic.DelimitedScope
import arrow.core.Either
import arrow.core.computations.EitherEffect

class GetTicketsByIssueTypePaginatedEffect<E, A>(
    private val scope: DelimitedScope<Either<E, A>>
) : EitherEffect<E, A> {
    override fun control(): DelimitedScope<Either<E, A>> = scope
}
