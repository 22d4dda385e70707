package com.vallara.kotlinjiraclient.core

import arrow.continuations.generic.DelimitedScope
import arrow.core.Either
import arrow.core.computations.EitherEffect

/**
 * Lets bind() in deleteTicketInvoke leave the wrapped scope early with a Left.
 */
class DeleteTicketEffect<E, A>(@PublishedApi internal val scope: DelimitedScope<Either<E, A>>) : EitherEffect<E, A> {

    override fun control(): DelimitedScope<Either<E, A>> = scope

}
