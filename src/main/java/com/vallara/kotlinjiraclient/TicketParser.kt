package com.vallara.kotlinjiraclient

import arrow.core.Either
import arrow.core.right
import com.google.gson.JsonObject
import com.vallara.kotlinhttpclient.error.HttpDomainError

/**
 * Reads a Story from an issue's JSON; the summary's field id comes from the name map.
 */
suspend fun ticketParser(json: JsonObject, names: Map<String, String>): Either<HttpDomainError, Story> {
    val fields = json["fields"].asJsonObject
    return Story(
        json["key"].asString,
        fields[names.getValue("Summary")].asString,
        fields["status"].asJsonObject["name"].asString
    ).right()
}
