package com.vallara.kotlinjiraclient

import arrow.core.Either
import com.google.gson.JsonObject

/**
 * Discards both error and headers, so the result is always Right(null).
 */
internal val jqlErrorTicketsHandler: suspend (error: JsonObject, headers: Map<String, String>) -> Either<Nothing, Nothing?> = { _, _ ->
    Either.Right(null)
}
