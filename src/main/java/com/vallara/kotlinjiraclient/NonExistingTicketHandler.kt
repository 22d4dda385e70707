package com.vallara.kotlinjiraclient

import arrow.core.Either
import com.google.gson.JsonObject

/**
 * Ignores the error body and headers; every call returns Right(null).
 */
internal val nonExistingTicketHandler: suspend (error: JsonObject, headers: Map<String, String>) -> Either<Nothing, Nothing?> = { _, _ ->
    Either.Right(null)
}
