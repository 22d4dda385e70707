/*
 * Exposes a delimited scope as an EitherEffect through control(), so Either values can be bound
 * with early exit on Left.
 */
package com.vallara.kotlinjiraclient.core

import arrow.continuations.generic.DelimitedScope
import arrow.core.Either
import arrow.core.computations.EitherEffect

class GetTicketByJqlEffect<E, A>(@PublishedApi internal val scope: DelimitedScope<Either<E, A>>) : EitherEffect<E, A> {

    override fun control(): DelimitedScope<Either<E, A>> = scope

}
