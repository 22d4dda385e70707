package com.vallara.kotlinjiraclient

import arrow.core.Either
import com.google.gson.JsonObject

/**
 * Ignores the issue JSON and the field names; every call returns Right(null).
 */
internal val nonExistingTicketHandler: suspend (json: JsonObject, names: Map<String, String>) -> Either<Nothing, Nothing?> = { _, _ ->
    Either.Right(null)
}
