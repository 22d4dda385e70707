package com.vallara.kotlinjiraclient

import arrow.core.Either
import com.google.gson.JsonObject

/**
 * Discards both the issue JSON and the field names, so the result is always Right(null).
 */
internal val jqlErrorTicketsHandler: suspend (json: JsonObject, names: Map<String, String>) -> Either<Nothing, Nothing?> = { _, _ ->
    Either.Right(null)
}
